package app.codec;

import java.util.ArrayList;

/** The tagged content of one page: its /StructParents key and its marked-content sequences. */
public class PageStructure {
    public int structParents;
    public final ArrayList<MarkedContent> items = new ArrayList<>();
}
