/*
 * Writes ruby markup: subclasses supply hooks for the start, the end and each text run, and
 * writeRuby produces the element structure around them.
 */
package app.layout;

import app.codec.TabAlignments;

public abstract class RubyWriter {
    public abstract void writeRubyEnd(TextFormat fmt);

    public abstract void writeRubyStart(TextNode span);

    public abstract void writeRubyText(TextNode span);

    /**
     * Writes w:ruby containing rubyPr, rt and rubyBase between writeRubyStart and writeRubyEnd.
     * Each endElement closes the innermost open element, so the order must stay as it is.
     */
    public final void writeRuby(WriteContext formatter, TextNode span) {
        // The span's format must hold a RubyState under attribute 885, since the cast and the
        // field reads below depend on it.
        RubyState rubyProperties = (RubyState) span.format.getAttr(885);
        writeRubyStart(span);
        PropertySink sink = formatter.writer;
        sink.startElement("w:ruby");
        sink.startElement("w:rubyPr");
        int alignment = rubyProperties.alignment;
        TabAlignments alignments = LocaleTable.rubyAlignments;
        // Alignment codes 1 to 5 map to distributeLetter, distributeSpace, left, right and
        // rightVertical; every other value, 0 included, is written as center.
        sink.writeAttribute("w:rubyAlign",
                alignment != 1
                ? alignment != 2 ? alignment != 3 ? alignment != 4 ? alignment != 5 ? "center" : "rightVertical" : "right" : "left" : "distributeSpace"
                : "distributeLetter");
        sink.writeIntAttr("w:hps", rubyProperties.fontSize);
        sink.writeIntAttr("w:hpsRaise", rubyProperties.raise);
        sink.writeIntAttr("w:hpsBaseText", rubyProperties.baseSize);
        // The language code depends on whether the formatter writes strict output.
        sink.writeAttribute("w:lid", LocaleTable.languageCode(rubyProperties.language, formatter.isStrict()));
        sink.endElement(false);
        sink.startElement("w:rt");
        // The rt element takes the ruby text runs, and rubyBase below takes the base runs.
        writeRuns(formatter, rubyProperties.textRuns);
        sink.endElement(false);
        sink.startElement("w:rubyBase");
        writeRuns(formatter, rubyProperties.baseRuns);
        sink.endElement(false);
        sink.endElement(false);
        writeRubyEnd(span.format);
    }

    public final void writeRuns(WriteContext formatter, RubyPartList list) {
        // Each part becomes a run on the formatter's document with the part's own text and format,
        // and is handed to the writeRubyText hook.
        for (RubyPart run : list) {
            writeRubyText(new FormatState(formatter.getDocument(), run.text, run.format));
        }
    }
}
