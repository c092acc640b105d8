package app.layout;

/**
 * The text of a DrawingML shape (ShapeParser's txSp, or its txBody, bodyPr and txXfrm children in
 * any order): the text frame its body is read into and the transform of the text (txXfrm), null
 * when the shape gives none.
 */
public class TextShapeInfo {
    public TextFrame textFrame = new TextFrame(0);
    public TransformHolder transform;

    public TextFrame getTextFrame() {
        return this.textFrame;
    }
}
