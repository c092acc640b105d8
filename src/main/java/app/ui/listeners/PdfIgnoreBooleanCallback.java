package app.ui.listeners;

/**
 * Shared callback that does nothing; its argument must be a Boolean, and a null argument throws on
 * unboxing.
 */
public final class PdfIgnoreBooleanCallback extends l.s.b.h_2 implements l.s.a.l_2 {
    public static final PdfIgnoreBooleanCallback INSTANCE = new PdfIgnoreBooleanCallback();

    public PdfIgnoreBooleanCallback() {
        super(1);
    }

    @Override
    public Object h(Object bool) {
        ((Boolean) bool).booleanValue();
        return l.m_2.a;
    }
}
