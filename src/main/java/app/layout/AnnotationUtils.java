// Stand-in: annotation helpers: attaching a node's annotations before it is visited (TextBlock) and applying a comment's original text to its layout style (AnnotationHandler type 6); no change here (neutral results: the targets are left as they are).
package app.layout;

import app.codec.Annotation;
import app.codec.GroupNode;
import java.util.Collection;

public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    public static void attachAnnotations(GroupNode node, Collection<Annotation> annotations) {
    }

    public static void applyText(LayoutStyle style, String original) {
    }
}
