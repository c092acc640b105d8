package app.layout;

import app.codec.IntMap;
import app.codec.NameTree;

/** What imports into a document keep between them (DocumentImporter: the list id map of each target part, made on the first import into that part). */
public class ImportCache {
    public NameTree<IntMap> listMaps = new NameTree<>();
}
