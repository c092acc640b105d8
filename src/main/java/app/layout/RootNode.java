package app.layout;

/** The root element of a formula (FormulaBuilder makes the root math node over one, with a wrapper node under it): a math element's attribute map (DrawingWriterBase). Not the codec's RootNode, which a text source attaches. */
public class RootNode extends DrawingWriterBase {
}
