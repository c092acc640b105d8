package app.layout;

/** The link of a section (SectionBox.link; MetricsPage.getRootSection) to the section whose properties it takes (linkedSection, or null), with its own page size (MetricsPage reads it when there is no linked section). ElementOrderComparator also reads node.labelWidth; no caller names node's type, so it is not written here. */
public class SectionLink {
    public SectionBox linkedSection;
    public PageSize pageSize;
}
