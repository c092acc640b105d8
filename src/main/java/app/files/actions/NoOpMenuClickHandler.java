package app.files.actions;

/**
 * One shared, stateless instance serves as the three-argument menu handler for the all files list.
 */
public final class NoOpMenuClickHandler extends l.s.b.h_2 implements l.s.a.q_2 {
    public static final NoOpMenuClickHandler INSTANCE = new NoOpMenuClickHandler();

    public NoOpMenuClickHandler() {
        super(3);
    }

    @Override
    public Object e(Object pdfFile, Object position, Object iconView) {
        // Menu clicks are ignored on this list
        return l.m_2.a;
    }
}
