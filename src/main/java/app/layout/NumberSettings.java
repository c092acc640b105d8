package app.layout;

/**
 * What a page number field is made with and its copies share (PageNumberField): its numbering kind
 * (2 reads the note numbering properties, any other the page ones), its text and whether it is
 * hidden (a hidden field shows its text).
 */
public class NumberSettings {
    public int numberingKind;
    public String text;
    public boolean hidden;

    public int getNumberingKind() {
        return this.numberingKind;
    }
}
