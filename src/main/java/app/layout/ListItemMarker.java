package app.layout;

/**
 * Looks up list marker level properties for a node. It keeps two lazy caches: cachedListMarker
 * through the resolved properties of a ElementContext, and cachedMarker through the raw properties.
 */
public class ListItemMarker {

    public ListTable document;
    public IndexedStore styles;

    public ParagraphAttributeSource node;
    public LevelProperties cachedMarker;

    public final LevelProperties getCachedMarker() {
        // A null result is not cached, so the lookup repeats while no style is found. The setters
        // clear this cache along with cachedMarker.
        if (cachedListMarker == null) {
            ShapeState style = findListStyle();

            LevelProperties sm = (style != null) ? style.getStyleAt(getListType()) : null;

            cachedListMarker = (sm != null) ? new LevelProperties(sm, styles) : null;
        }
        return cachedListMarker;
    }

    public LevelProperties cachedListMarker;

    public ListItemMarker(ParagraphAttributeSource listNode, IndexedStore styles, ListTable document) {
        super();
        node = listNode;
        this.styles = styles;
        this.document = document;
    }

    /** The list id (attribute 1120), as getListNumId. */
    public int getListId() {
        return getListNumId();
    }

    /** The list level (attribute 1110), as getListType. */
    public int getLevel() {
        return getListType();
    }

    /** The list the node is in, as findList. */
    public ShapeState getList() {
        return findList();
    }

    public ShapeState findList() {
        final int listNumId = getListNumId();

        // List id 0 means the node is in no list.
        return (listNumId != 0) ? document.getListForId(listNumId) : null;
    }

    public final ShapeState findListStyle() {
        final int listNumId;

        if (node instanceof ElementContext) {
            // A ElementContext uses the resolved value of property 1120; other nodes read it directly.
            listNumId = ((Integer) ((ElementContext) node).getResolvedProperty(1120, 1));
        } else {
            listNumId = getListNumId();
        }

        return (listNumId != 0) ? document.getListForId(listNumId) : null;
    }

    public LevelProperties getMarker() {
        try {
            final EditRange owner = (document.document instanceof EditRange) ? (EditRange) document.document : null;

            try {
                if (cachedMarker == null) {
                    ShapeState list = findList();

                    LevelProperties sm = (list != null) ? list.getStyleAt(getRawListType()) : null;

                    cachedMarker = (sm != null) ? new LevelProperties(sm, styles) : null;
                }

                return cachedMarker;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the type of the list
     */
    public final int getListType() {
        final int intVal;
        if (node instanceof ElementContext) {
            intVal = (Integer) ((ElementContext) node).getResolvedProperty(1110, 1);
        } else {
            intVal = getRawListType();
        }
        return intVal;
    }

    /**
     * Get the type of the list
     */
    public int getRawListType() {
        return (Integer) node.getProperty(1110);
    }

    public void setList(ShapeState list) {
        if (list == null) {
            setListNumId(0);
            setListType(0);
        } else {
            // Both checks run before any property changes, so a rejected list leaves the node
            // untouched.
            if (list.context != document.document) {
                throw new IllegalArgumentException("The list belongs to a different document.");
            }

            if (list.getDefinition().isMergeHead()) {
                throw new IllegalArgumentException("The list is a definition of a list style.");
            }

            setListNumId(list.index);
        }
        // Cleared on both paths so getMarker rebuilds from the new id.
        cachedMarker = null;
    }

    public void setListType(int value) {
        node.setProperty(1110, value);

        // Clear the configured marker details
        cachedMarker = null;
        cachedListMarker = null;
    }

    public final int getListNumId() {
        return (Integer) node.getProperty(1120);
    }

    public final void setListNumId(int value) {
        Object override = node.findProperty(1160);

        int aVal = (override != null) ? (int) override : 0;

        int newOverride = 0;

        // Reads the old marker's text start before the id changes. With start 720 and hanging 360
        // it is 1080, so an override of 1200 gives newOverride 1080.
        if ((aVal != 0) && (value != 0) && getMarker() != null) {
            int startBeforeText = getMarker().getLevelFormat().getStartIndent();
            int firstLineTextStart = startBeforeText + getMarker().getLevelFormat().getHangingIndent();

            if (aVal >= firstLineTextStart)
                newOverride = firstLineTextStart;
        }

        // The id must change and the cache be cleared before getMarker below returns the new
        // list's marker.
        node.setProperty(1120, value);

        // Clear the configured marker details
        cachedMarker = null;
        cachedListMarker = null;

        if (value != 0 && override != null && getMarker() != null) {
            if (aVal == 0) {
                // Remove the override value
                node.removeProperty(1160);
            } else {
                // Attempt to keep the same position of the counter.
                int splithangingIndent = getMarker().getLevelFormat().getStartIndent();
                // Keeps the override's distance from the text start. Continuing the example with
                // new start 1440 and hanging 360: offset 1560, stored value 1920.
                int offset = aVal - newOverride + splithangingIndent;
                int ff = offset + getMarker().getLevelFormat().getHangingIndent();
                node.setProperty(1160, ff);
            }
        }
    }
}
