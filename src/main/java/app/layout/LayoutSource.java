package app.layout;

/**
 * The text a chart lays out in a frame (a legend entry, a title): its text body, handed to a
 * FrameLayout2 as the section to lay out (LegendLayout.layoutLabel; ChartContext.layoutSource).
 */
public class LayoutSource extends SectionLayout {
    public Session textBody;

    public Session getTextBody() {
        return this.textBody;
    }
}
