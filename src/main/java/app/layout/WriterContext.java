package app.layout;

/** The context a record writer (RecordWriterBase, ChartWriter) is built with. No file uses a member of it yet. */
public interface WriterContext {
}
