// Stand-in: result type of ElementContext.getBaseStyle(), written from its one caller LabelUtil (:7469: a list paragraph's unset bullet colour and font come from the base style's run properties when there is a base style, else from the paragraph's mark format); no file keeps a paragraph's base style, so ElementContext gives none.
package app.layout;

public final class BaseStyle {
    /** The base style's run properties (LabelUtil reads keys 830 and 230 from them). */
    public ByteBuffer2 runProperties;
}
