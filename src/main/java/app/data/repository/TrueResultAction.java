package app.data.repository;

import l.m_2;
import l.s.a.l_2;
import l.s.b.g_2;
import l.s.b.h_2;

/**
 * Runs once the repository step finishes and reports true.
 */
public final class TrueResultAction extends h_2 implements l_2 {

    public final l_2<Boolean, m_2> callback;

    public TrueResultAction(l_2<? super Boolean, m_2> callback) {
        super(1);
        this.callback = (l_2<Boolean, m_2>) callback;
    }

    /**
     * The repository argument is only cast; the callback always receives TRUE.
     */
    @Override
    public Object h(Object o) {
        g_2.e((DataRepository) o, "it");
        this.callback.h(Boolean.TRUE);
        return m_2.a;
    }

}
