package app.codec;

/** A marked-content sequence of a page's content stream (its /MCID, mcid) and the structure element it belongs to. */
public class MarkedContent {
    public int mcid;
    public PdfObject element;
}
