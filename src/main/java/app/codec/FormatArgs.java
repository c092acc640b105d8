package app.codec;

/**
 * A format argument whose text is a number as PDF content writes it (plain digits, "." decimal point).
 */
public final class FormatArgs {
    private final String text;

    private FormatArgs(String text) {
        this.text = text;
    }

    public static FormatArgs ofFloat(float value) {
        return new FormatArgs(PdfWriter.formatNumber(value));
    }

    @Override
    public String toString() {
        return text;
    }
}
