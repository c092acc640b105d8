/*
 * Writes a PDF URI action dictionary whose /URI entry is the inherited target as a literal string.
 */
package app.codec;

/**
 * Opens a web address: &lt;&lt;/S/URI/URI(address)&gt;&gt;.
 */
public final class UriAction extends Action {
    public UriAction(String uri, int options) {
        super(uri, options);
    }

    @Override
    public void write(PdfWriter writer) {
        writer.write("<</S/URI/URI" + PdfWriter.toLiteral(target) + ">>");
    }
}
