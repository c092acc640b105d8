/*
 * Sorts files by name without regard to case, using the default locale. A null first name compares
 * equal to anything, and a null second name counts as an empty string.
 */
package app.files.actions;

import app.model.PdfFile;

import java.util.Comparator;
import java.util.Locale;

public final class NameComparator implements Comparator<PdfFile> {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(PdfFile pdfFile, PdfFile pdfFile2) {
        int result = 0;
        if (pdfFile.name != null) {
            String lowerCase = pdfFile.name.toLowerCase(Locale.getDefault());
            if (lowerCase != null) {
                String otherName = "";
                String name2 = pdfFile2.name;
                if (name2 != null) {
                    String lowerCase2 = name2.toLowerCase(Locale.getDefault());
                    if (lowerCase2 != null) {
                        otherName = lowerCase2;
                    }
                }
                // Example: "b" against a null name is "b" against "", which gives 1, so "b" sorts
                // after it.
                result = lowerCase.compareTo(otherName);
            }
        }
        return result;
    }
}
