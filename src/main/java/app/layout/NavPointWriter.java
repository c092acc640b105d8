/*
 * Writes navigation points as XML into the NCX file named from the book id, using the element
 * helpers of XmlWriterBase.
 */
package app.layout;

import app.codec.StringUtil;
import java.util.ArrayList;

public final class NavPointWriter extends XmlWriterBase {
	public ArrayList<NavPoint> navPoints;
	public String identifier;
	/** The page a nav point without its own href goes to (the whole-document page). */
	public String defaultHref;

    public final void writeLabel(String name, String value) {
        // A missing or empty label writes nothing, so a nav point can lack a label element.
        if (StringUtil.hasText(value)) {
            startElement(name);
            startElement("text");
            writeText(value);
            endElement(true);
            endElement(true);
        }
    }

	public final void writeNavPoint(String id, int playOrder, String label,
			String src) {
		// Only content is closed here; the navPoint element stays open, so the caller must end it
		// after any nested points.
		startElement("navPoint");
		writeAttribute("id", id);
		writeIntAttribute("playOrder", playOrder);
		writeLabel("navLabel", label);
		startElement("content");
		writeAttribute("src", src);
		endElement(false);
	}
	
	public NavPointWriter(String bookId, PlotState context, ArrayList<NavPoint> navPoints) {
		super(EpubNames.getNcxFileName(bookId, false), bookId, context);
		this.navPoints = navPoints;
	}
}
