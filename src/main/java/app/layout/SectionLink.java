package app.layout;

/** The link of a section (SectionBox.link) to the section whose properties it takes (MetricsPage.getProperties), or null. */
public class SectionLink {
    public SectionBox linkedSection;
}
