package app.layout;

/**
 * The span of a form field character (ParagraphWalker): the form field it lays out. A field of
 * kind 1 (a check box) is emitted as a flow root, whose source TextLineRenderer draws as a
 * ShapeSpan.
 */
public abstract class FormFieldSpan extends ShapeSpan {
    public FormField fieldInfo;
}
