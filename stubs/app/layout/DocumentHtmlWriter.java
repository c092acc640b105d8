package app.layout;

import app.codec.ByteAccumulator;
import java.util.ArrayList;

/**
 * Stand-in for the document's HTML writer (EpubSaver writes the book's pages through it; ParagraphBreakWriter
 * writes page breaks with its element writer and style list; CssStyleBuilder asks it a style's element name).
 * Done for real it is the whole HTML writer, larger than all its callers, so it stays a stand-in: it writes
 * nothing and knows no element names.
 */
public class DocumentHtmlWriter {
    public HtmlElementWriter elementWriter;
    public final ArrayList<CssRuleSet> styles = new ArrayList<CssRuleSet>();

    public DocumentHtmlWriter(EditRange document, ByteAccumulator stream, Object target, FontTable options,
            PlotState saveContext, ItemList2 items, NavContext nav) {}

    public void writeDocument() {}

    public static String elementName(int styleIndex) { return null; }
}
