package app.codec;

/**
 * Opens another document at its first page: &lt;&lt;/S/GoToR/F(file)/D[0/Fit]&gt;&gt;; option bit 1 opens it in a
 * new window.
 */
public final class GotoAction extends Action {
    public GotoAction(String file, int options) {
        super(file, options);
    }

    @Override
    public void write(PdfWriter writer) {
        writer.write("<</S/GoToR/F" + PdfWriter.toLiteral(target) + "/D[0/Fit]" + ((options & 1) != 0 ? "/NewWindow true" : "") + ">>");
    }
}
