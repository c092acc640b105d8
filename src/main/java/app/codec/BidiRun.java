package app.codec;

/**
 * A run of a paragraph that goes one way: its text in logical order and whether it is right to left
 * (WmfRecordPlayer then reverses the run's characters and displacements).
 */
public final class BidiRun {
    public final String text;
    public final boolean rtl;

    public BidiRun(String text, boolean rtl) {
        this.text = text;
        this.rtl = rtl;
    }

    public boolean isRtl() {
        return rtl;
    }
}
