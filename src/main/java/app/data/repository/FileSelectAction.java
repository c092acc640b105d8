package app.data.repository;

import app.model.PdfFile;
import l.m_2;
import l.s.a.l_2;
import l.s.b.g_2;
import l.s.b.h_2;

/**
 * Delivers a file fixed at construction to its callback.
 */
public final class FileSelectAction extends h_2 implements l_2 {

    public final l_2<PdfFile, m_2> callback;
    public final PdfFile file;

    public FileSelectAction(l_2<? super PdfFile, m_2> callback, PdfFile file) {
        super(1);
        this.callback = (l_2<PdfFile, m_2>) callback;
        this.file = file;
    }

    /**
     * The repository argument is only cast; the callback always gets the stored file, even if it
     * is null.
     */
    @Override
    public Object h(Object o) {
        g_2.e((DataRepository) o, "it");
        this.callback.h(this.file);
        return m_2.a;
    }

}
