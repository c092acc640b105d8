package app.files.actions;

import app.model.PdfFile;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders files by name, ignoring case in the default locale. A null first name compares equal to
 * anything. A null second name counts as "", so it sorts first.
 */
public final class NameComparator implements Comparator<PdfFile> {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(PdfFile pdfFile, PdfFile pdfFile2) {
        PdfFile pdfFile3 = pdfFile;
        PdfFile pdfFile4 = pdfFile2;
        int defaultPosition = RecentFilesFragment.DEFAULT_POSITION;
        int result = 0;
        if (pdfFile3.name != null) {
            String lowerCase = pdfFile3.name.toLowerCase(Locale.getDefault());
            if (lowerCase != null) {
                String str = "";
                String str2 = pdfFile4.name;
                if (str2 != null) {
                    String lowerCase2 = str2.toLowerCase(Locale.getDefault());
                    if (lowerCase2 != null) {
                        str = lowerCase2;
                    }
                }
                result = lowerCase.compareTo(str);
            }
        }
        return result;
    }
}
