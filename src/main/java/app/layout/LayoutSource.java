package app.layout;

/**
 * The text a chart lays out in a frame (a legend entry, a title): its text body, handed to a
 * TextFrameLayout as the section to lay out (LegendLayout.layoutLabel; ChartContext.layoutSource).
 */
public class LayoutSource extends SectionLayout {
    public Session textBody;

    public Session getTextBody() {
        return this.textBody;
    }

    /**
     * The laid-out body's properties are its text body's own: LegendLayout sets the fit mode and the
     * chart's defaults on getTextBody().getProperties() and reads the rotation there, and TextFrameLayout
     * reads and rotates the same text by getContent().getSettings().
     */
    @Override
    public Content getContent() {
        this.content.settings = this.textBody.getProperties();
        return this.content;
    }
}
