package app.layout;

/** The element under a formula's root (FormulaBuilder makes the root math node over a RootNode and this wrapper's node under it, and appends the parsed nodes to that node): a math element's attribute map (DrawingWriterBase). Not the WrapperNode marker interface of the nodes LabelUtil resolves. */
public class FormulaWrapperNode extends DrawingWriterBase {
}
