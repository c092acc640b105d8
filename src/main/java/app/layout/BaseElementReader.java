package app.layout;

/** Reads a run's properties (rPr, one property, the rFonts attributes) into a TextFormat. */
public abstract class BaseElementReader {
    public abstract void readRunProperties(ReadContext context, TextFormat format);

    public abstract void readRunProperty(ReadContext context, TextFormat format, boolean formattedRun);

    public abstract void readFonts(XmlReader reader, TextFormat format);
}
