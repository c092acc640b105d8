package app.layout;

/** A section of the laid-out document: its own properties and the link to a section whose properties take precedence (MetricsPage). */
public class SectionBox {
    /** The link to the section this one follows; its linkedSection, when set, wins over this section's properties. */
    public SectionLink link;
    /** The section's own properties. */
    public SpanComment properties;

    public SpanComment getOwnProperties() {
        return this.properties;
    }

    // Stand-in: the section's page properties, which MetricsPage.getDefaultWidth casts to a PageSize when a root link has this section as its linked one; no file keeps them (nor links a section), so none.
    public Object getProperties() {
        return null;
    }
}
