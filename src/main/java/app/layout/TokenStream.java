package app.layout;

import java.util.ArrayList;

/** The value tokens of one declaration still to be read (StyleComputer reads font values from it until none are left); getCount is how many remain. */
public final class TokenStream {
    public ArrayList<Token> items;

    public TokenStream(SelectorBuilder source) {
        this.items = new ArrayList<>(source.items);
    }

    public int getCount() {
        return this.items.size();
    }
}
