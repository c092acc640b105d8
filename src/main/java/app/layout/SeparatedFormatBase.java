package app.layout;

import app.codec.DefaultRange;

// Stand-in: the base of the list labels made of numbers joined by a separator character (DotSeparatedFormat passes '.', 3 and the shared grouping pattern); no caller shows how such a label is matched or numbered (neutral results: match finds no label, isFirstNumber false, nextNumber gives the number back, levelLabel gives ""). The int is handed to MarkerHandler as its number format, the base's only int.
public abstract class SeparatedFormatBase extends MarkerHandler {
    public DefaultRange pattern;
    public char separator;

    protected SeparatedFormatBase(DefaultRange pattern, char separator, int numberStyle) {
        super(false, false, numberStyle);
        this.pattern = pattern;
        this.separator = separator;
    }

    @Override
    public MarkerMatch match(String text) {
        return null;
    }

    @Override
    public boolean isFirstNumber(String number) {
        return false;
    }

    @Override
    public String nextNumber(String number) {
        return number;
    }

    @Override
    public String levelLabel(int level) {
        return "";
    }
}
