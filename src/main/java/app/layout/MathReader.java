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
}
