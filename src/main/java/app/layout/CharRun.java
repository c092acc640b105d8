package app.layout;

import app.codec.TextItem;

/** One character of a CharRunList with the format it is shown in. */
public final class CharRun implements TextItem {
    public char ch;
    public TextFormat format;

    public CharRun(char ch, TextFormat format) {
        this.ch = ch;
        this.format = format;
    }

    @Override
    public String getText() {
        return String.valueOf(this.ch);
    }

    @Override
    public char getChar() {
        return this.ch;
    }
}
