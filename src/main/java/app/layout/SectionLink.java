package app.layout;

/** The link of a section (SectionBox.link; MetricsPage.getRootSection) to the section whose properties it takes (linkedSection, or null), with its own page size (MetricsPage reads it when there is no linked section). ElementOrderComparator also reads node.labelWidth. */
public class SectionLink {
    public SectionBox linkedSection;
    public PageSize pageSize;
    // Stand-in: no file sets it; an empty node (labelWidth 0) rather than null, so ElementOrderComparator ties instead of throwing.
    public SectionLinkNode node = new SectionLinkNode();
}
