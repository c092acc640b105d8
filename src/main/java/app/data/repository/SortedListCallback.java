package app.data.repository;

import app.model.PdfFile;
import i.l.a.b.j_2;

import java.util.ArrayList;

import l.m_2;
import l.s.a.l_2;
import l.s.b.g_2;
import l.s.b.h_2;

/**
 * Passes a file list on to its callback after running j_2.s0 on that same list.
 */
public final class SortedListCallback extends h_2 implements l_2 {

    public final ArrayList<PdfFile> files;
    public final l_2<ArrayList<PdfFile>, m_2> callback;

    public SortedListCallback(ArrayList<PdfFile> files, l_2<? super ArrayList<PdfFile>, m_2> callback) {
        super(1);
        this.files = files;
        this.callback = (l_2<ArrayList<PdfFile>, m_2>) (l_2) callback;
    }

    /**
     * The callback receives the same list instance given to the constructor, not a copy, once
     * j_2.s0 has run on it.
     */
    @Override
    public Object h(Object o) {
        g_2.e((DataRepository) o, "it");
        j_2.s0(this.files);
        this.callback.h(this.files);
        return m_2.a;
    }

}
