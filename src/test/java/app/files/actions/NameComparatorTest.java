/*
 * Checks the two comparators used to sort PdfFile lists by name. NameComparator orders names
 * ignoring case. CaseInsensitiveNameComparator also ignores leading spaces.
 */
package app.files.actions;

import static org.junit.Assert.assertEquals;

import app.model.PdfFile;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The recent and bookmark lists' sort by name: case ignored, the bookmark list also trims. */
public class NameComparatorTest {

    private static List<PdfFile> files(String... names) {
        List<PdfFile> list = new ArrayList<>();
        for (String n : names) list.add(new PdfFile("/d/" + n, n, "/d", 0L, 0L, false));
        return list;
    }

    private static String names(List<PdfFile> list) {
        StringBuilder sb = new StringBuilder();
        // Names are trimmed only when building the expected string, so sorting sees the raw names.
        for (PdfFile f : list) sb.append(f.name.trim()).append(',');
        return sb.toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsSortByNameIgnoringCase() {
        List<PdfFile> recent = files("beta.pdf", "Alpha.pdf", "gamma.pdf", "ALPHA2.pdf");
        recent.sort(NameComparator.INSTANCE);
        // After case is ignored, "Alpha.pdf" comes before "ALPHA2.pdf" because '.' sorts before
        // '2'.
        assertEquals("Alpha.pdf,ALPHA2.pdf,beta.pdf,gamma.pdf,", names(recent));

        List<PdfFile> bookmarks = files("  zeta.pdf", "Beta.pdf", " alpha.pdf");
        bookmarks.sort(CaseInsensitiveNameComparator.INSTANCE);
        // Without trimming, the leading spaces would put "  zeta.pdf" first.
        assertEquals("alpha.pdf,Beta.pdf,zeta.pdf,", names(bookmarks));
    }
}
