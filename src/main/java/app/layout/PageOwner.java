package app.layout;

/** The owner of a page box: it gives the section the page belongs to (MetricsPage reads the section's properties and link through it). */
public interface PageOwner {
    SectionBox getSection();
}
