package app.layout;

import java.util.ArrayList;

/**
 * A run of CSS tokens, as a selector parser reads them (a function's arguments, for one).
 */
public final class TokenList {
    public ArrayList<Token> items = new ArrayList<>();

    public final int getCount() {
        return this.items.size();
    }

    public final Token getAt(int index) {
        return this.items.get(index);
    }
}
