package app.layout;

/** A token of the HTML tokenizer; type tells its kind (2: a doctype). */
public class HtmlToken {
    public final int type;

    public HtmlToken(int type) {
        this.type = type;
    }
}
