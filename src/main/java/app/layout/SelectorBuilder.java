package app.layout;

import java.util.ArrayList;

/** The value tokens of one declaration, as CssParser collects them after the colon. */
public final class SelectorBuilder {
    public ArrayList<Token> items = new ArrayList<>();

    /** Drops the whitespace tokens at the end. */
    public void finish() {
        while (!items.isEmpty() && items.get(items.size() - 1).type == 18) items.remove(items.size() - 1);
    }

    public int getCount() {
        return items.size();
    }
}
