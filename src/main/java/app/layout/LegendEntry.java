package app.layout;

/** A legend entry read from a chart extension (DrawingReader, LegendEntryReader.read). No file uses a member of it yet; its members come when the files that use them land. */
public class LegendEntry {
}
