package app.layout;

import java.util.ArrayList;

/** The tokens of one selector, as CssParser collects them up to a comma or an opening bracket. */
public final class DeclarationList {
    public ArrayList<Token> items = new ArrayList<>();

    /** Drops the whitespace tokens at the end. */
    public void finish() {
        while (!items.isEmpty() && items.get(items.size() - 1).type == 18) items.remove(items.size() - 1);
    }
}
