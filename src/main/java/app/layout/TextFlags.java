/*
 * Sets four on/off text attributes, each by its own id, through setAttribute, passing the flag as
 * both value arguments. getKind reports 4.
 */
package app.layout;

public final class TextFlags extends DrawingWriterBase {

    public final void setShadow(boolean z) {
        setAttribute(15080, z, z);
    }

    public final void setOutline(boolean z) {
        setAttribute(15070, z, z);
    }

    public final void setUnderline(boolean z) {
        setAttribute(15060, z, z);
    }

    public final void setStrikethrough(boolean z) {
        setAttribute(15050, z, z);
    }

    @Override
    public final int getKind() {
        return 4;
    }
}
