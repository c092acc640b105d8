/*
 * Matches a node when its text properties exist and are default or have content. Failing that, it
 * matches a merged element context or one whose marker has content. Failing that, it matches a
 * content control whose start or end marker is empty or whose end marker has content. allowsEmpty
 * returns false.
 */
package app.layout;

public final class HasRunFilter extends FilterBase {

    @Override
    public final boolean matches(DocumentNode node) {
        AttributeBase props = DrawingWriter2.getTextProperties(node);
        boolean hasRun = false;
        if (props != null && (props.isDefault() || props.hasContent())) {
            hasRun = true;
        }

        boolean result = hasRun;
        if (!result && node instanceof ElementContext) {
            ElementContext childNode = (ElementContext) node;
            boolean merged = childNode.isMerged();
            result = childNode.marker.hasContent() | merged;
        }

        if (!result && node instanceof ContentControl) {
            ContentControl removeNode = (ContentControl) node;
            hasRun = removeNode.startMarker.isEmpty() || removeNode.endMarker.isEmpty();
            result = hasRun | removeNode.endMarker.hasContent();
        }

        return result;
    }

    @Override
    public final boolean allowsEmpty() {
        return false;
    }
}
