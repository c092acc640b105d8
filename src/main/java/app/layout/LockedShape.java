/*
 * A drawing writer of kind 20 that always reports itself as not editable and carries a selected
 * flag.
 */
package app.layout;

public final class LockedShape extends DrawingWriterBase {
    public boolean selected;

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final int getKind() {
        return 20;
    }
}
