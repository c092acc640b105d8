/*
 * Orders files newest first by their `date` field, counting a null date as 0, so undated files
 * sort after any file with a positive timestamp.
 */
package app.files.actions;

import app.model.PdfFile;

import java.util.Comparator;

public final class DateDescComparator2 implements Comparator<PdfFile> {
    public static final DateDescComparator2 INSTANCE = new DateDescComparator2();

    @Override
    public final int compare(PdfFile pdfFile, PdfFile pdfFile2) {
        Long firstDate = pdfFile.date;
        long secondValue = 0;
        long firstValue = firstDate == null ? 0 : firstDate.longValue();
        Long secondDate = pdfFile2.date;
        if (secondDate != null) {
            secondValue = secondDate.longValue();
        }
        // Newest first
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
