package app.files.actions;

import app.model.PdfFile;

import java.util.Comparator;

/**
 * Orders files by dateModified, newest first. A null date counts as 0, so undated files sort after
 * dated ones.
 */
public final class DateDescComparator2 implements Comparator<PdfFile> {
    public static final DateDescComparator2 INSTANCE = new DateDescComparator2();

    @Override
    public final int compare(PdfFile pdfFile, PdfFile pdfFile2) {
        PdfFile pdfFile3 = pdfFile;
        PdfFile pdfFile4 = pdfFile2;
        int defaultPosition = RecentFilesFragment.DEFAULT_POSITION;
        Long l = pdfFile3.date;
        long j = 0;
        long longValue = l == null ? 0 : l.longValue();
        Long l2 = pdfFile4.date;
        if (l2 != null) {
            j = l2.longValue();
        }
        // Newest first
        return longValue > j ? -1 : (longValue < j ? 1 : 0);
    }
}
