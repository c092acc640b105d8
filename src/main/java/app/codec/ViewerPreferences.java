package app.codec;

/**
 * The catalog's /ViewerPreferences. With the document opening full screen, /NonFullScreenPageMode says
 * what the viewer shows on leaving full screen: the pages alone.
 */
public class ViewerPreferences extends PdfObject {
    public boolean fullScreen;

    public ViewerPreferences(DocumentContext context) {
        super(context);
    }

    @Override
    public void writeTo(PdfWriter writer) {
        writer.write("<<");
        if (fullScreen) {
            writer.writeEntry("/NonFullScreenPageMode", "/UseNone");
        }
        writer.write(">>");
    }
}
