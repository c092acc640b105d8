package app.layout;

public final class NodeWrapper extends Frame implements ElementHolder {
    public StyleSheet3 styleSheet;
    public Cursor3 cursor;
    public StyleRegistry2 registry;
    public Paragraph paragraph;

    @Override
    public final int getFrameType() {
        return 7;
    }

    @Override
    public final boolean isLocked() {
        // While SeriesCollection is inactive, the getters return false or "" and the setters drop
        // the value.
        return SeriesCollection.isActive() && super.isLocked();
    }

    @Override
    public final void setLocked(boolean z) {
        if (SeriesCollection.isActive()) {
            super.setLocked(z);
        }
    }

    @Override
    public final String getTitle() {
        return SeriesCollection.isActive() ? super.getTitle() : "";
    }

    @Override
    public final void setTitle(String str) {
        if (SeriesCollection.isActive()) {
            super.setTitle(str);
        }
    }

    @Override
    public final String getDescription() {
        return SeriesCollection.isActive() ? super.getDescription() : "";
    }

    @Override
    public final boolean isDecorative() {
        return SeriesCollection.isActive() && super.isDecorative();
    }

    @Override
    public final String getName() {
        return SeriesCollection.isActive() ? super.getName() : "";
    }

    @Override
    public final void setName(String str) {
        if (SeriesCollection.isActive()) {
            super.setName(str);
        }
    }

    @Override
    public final MarkItem getStyleRef() {
        // The style and the element live in the cursor's slots, so they change along with the
        // cursor.
        return this.cursor.styleSlot.getValue();
    }

    @Override
    public final void setStyleRef(MarkItem markItem) {
        this.cursor.styleSlot.value = markItem;
    }

    @Override
    public final ShapeStyleBase getStyle() {
        // Style is always null and setStyle does nothing, so when the element is kind 6, hasValue
        // returns false for this holder.
        return null;
    }

    @Override
    public final void setStyle(ShapeStyleBase shapeStyleBase) {
    }

    @Override
    public final Element2 getElement() {
        return this.cursor.elementSlot.getValue();
    }

    @Override
    public final void setElement(Element2 element2) {
        this.cursor.elementSlot.value = element2;
    }
}
