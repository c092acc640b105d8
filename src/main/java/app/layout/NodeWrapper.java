/*
 * Diagram frame of kind 7 that acts as an ElementHolder. Its fill element and style reference sit
 * in the slots of a DiagramCursor. getStyle always returns null, so FillBase code that reads a
 * style from this holder sees none. Title, name, description, lock and decorative state pass
 * through to Frame only while isActive holds.
 */
package app.layout;

public final class NodeWrapper extends Frame implements ElementHolder {
    public DiagramStyleDefinition styleSheet;
    /**
     * Built with the frame, so getElement and getStyleRef can read the cursor's slots right away.
     */
    public DiagramCursor cursor = new DiagramCursor();
    /** The diagram's layout definition (GraphicFrameParser reads it, LabelUtil writes it back). */
    public DiagramLayoutDefinition layoutDefinition;
    public DiagramColorsDefinition registry;
    public Paragraph paragraph;

    @Override
    public final int getKind() {
        return 7;
    }

    @Override
    public final boolean isLocked() {
        // While the frame is inactive (not in a document), the getters return false or "" and the setters drop
        // the value.
        return isActive() && super.isLocked();
    }

    @Override
    public final void setLocked(boolean z) {
        if (isActive()) {
            super.setLocked(z);
        }
    }

    @Override
    public final String getTitle() {
        return isActive() ? super.getTitle() : "";
    }

    @Override
    public final void setTitle(String str) {
        if (isActive()) {
            super.setTitle(str);
        }
    }

    @Override
    public final String getDescription() {
        return isActive() ? super.getDescription() : "";
    }

    @Override
    public final boolean isDecorative() {
        return isActive() && super.isDecorative();
    }

    @Override
    public final String getName() {
        return isActive() ? super.getName() : "";
    }

    @Override
    public final void setName(String str) {
        if (isActive()) {
            super.setName(str);
        }
    }

    @Override
    public final MarkItem getStyleRef() {
        // Reads the value of the cursor's style slot, which setStyleRef writes.
        return this.cursor.styleSlot.getValue();
    }

    @Override
    public final void setStyleRef(MarkItem markItem) {
        this.cursor.styleSlot.value = markItem;
    }

    @Override
    public final ShapeStyleBase getStyle() {
        // Always null, and setStyle below discards its argument, so a style cannot be stored on
        // this holder.
        return null;
    }

    @Override
    public final void setStyle(ShapeStyleBase shapeStyleBase) {
    }

    @Override
    public final FillBase getElement() {
        return this.cursor.elementSlot.getValue();
    }

    @Override
    public final void setElement(FillBase element2) {
        this.cursor.elementSlot.value = element2;
    }
}
