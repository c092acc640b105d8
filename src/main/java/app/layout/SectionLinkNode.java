package app.layout;

// Stand-in: result type of SectionLink.node, written from its one caller (ElementOrderComparator:14 compares the labelWidth of two pages' root-section nodes); no file sets it.
public class SectionLinkNode {
    // Stand-in: no file sets the width; 0 on every page leaves the comparator's tie (result 0).
    public int labelWidth;
}
