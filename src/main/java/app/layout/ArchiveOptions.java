// Stand-in: the order of the parts of one content type in a written package (OoxmlPackage's content type comparer, DocumentSaver case 23); it orders nothing here (neutral results: every pair compares equal, so the parts keep their order).
package app.layout;

import java.util.Comparator;

public class ArchiveOptions implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return 0;
    }
}
