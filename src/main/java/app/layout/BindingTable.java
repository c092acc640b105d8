/*
 * Looks up a shape's RunStyle in the shared entries map and copies its inset source, optional
 * computed inset and flags into a ShapeLayoutInfo, returning the style's content. collect walks a
 * shape tree depth-first and passes every shape with the map to BitmapUtils.update.
 */
package app.layout;
import app.util.BitmapUtils;

import app.util.BitmapUtils;
import app.codec.BitArrays;
import app.codec.DocumentSource;
import java.util.Map;

public abstract class BindingTable {
  public DocumentLogger logger;
  public Map<Shape, RunStyle> entries;

  public final DocumentSource resolve(ShapeLayoutInfo info, boolean includeInset) {
    RunStyle style = BitArrays.getIfPresent(entries, info.shape);

    // On a miss, info is left untouched and null is returned.
    if (style != null) {
      info.insetSource = style.insetSource;
      if (includeInset) {
        info.inset = info.insetSource.compute();
      }
      info.styleFlags = style.flags;
      return style.content;
    }
    return null;
  }

  public BindingTable(DocumentLogger logger, Map<Shape, RunStyle> fontFaceEntries) {
    this.logger = logger;
    entries = fontFaceEntries;
  }

  public final void collect(Shape shape) {
    if (shape.hasChildren()) {
      for (int i = 0; i < shape.childNodes().getCount(); i++) {
        DocumentNode child = shape.childNodes().get(i);
        if (child instanceof Shape) {
          collect((Shape) child);
        }
      }
    }

    // This runs after the child loop, so descendants are handed over before their parent.
    BitmapUtils.update(entries, shape);
  }
}
