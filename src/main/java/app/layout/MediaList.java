package app.layout;

import java.util.ArrayList;

/** The media names of an @import or @media rule. */
public final class MediaList {
    public ArrayList<Token> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }
}
