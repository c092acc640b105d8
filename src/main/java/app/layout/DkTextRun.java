package app.layout;

/** A laid-out DrawingML run that holds text (TextFrameLayout reads the text's last character). */
public class DkTextRun extends DkLayoutBox {
    public String text = "";

    public String getText() {
        return text;
    }
}
