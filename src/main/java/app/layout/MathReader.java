// Stand-in: the reader of an Office Math element (ContentParser hands MathRunner one made with the math defaults); here it holds what it was made with (neutral results: nothing read).
package app.layout;

public class MathReader {
    public ReadContext context;
    public Object style;
    public Object font;
    public Object settings;

    public MathReader(ReadContext context, Object style, Object font, Object settings) {
        this.context = context;
        this.style = style;
        this.font = font;
        this.settings = settings;
    }

    // Stand-in: the math object at the reader's element (MathParser.reset adds it to the current math); reading it is the math reader's, so none.
    public static MathElement readMathObject(DocumentContext context) { return null; }

    // Stand-in: a math control's run properties (m:ctrlPr's w:rPr) into props (MathParser); reading them is the run reader's, so none read.
    public static void readRunProperties(PropertySet2 props, DocumentContext context) { }
}
