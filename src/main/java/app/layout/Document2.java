package app.layout;

/**
 * A second name of the main document, EditRange, which holds the real work and every member; the callers name
 * EditRange. The same constructors: (boolean) and (stream, options, boolean).
 */
public class Document2 extends EditRange {
    public Document2(boolean p0) { super(p0); }
    public Document2(app.codec.OutputSink p0, StyleSettings p1, boolean p2) { super(p0, p1, p2); }
}
