package app.codec;

import java.util.ArrayList;

/** The matches of one search, left to right (DefaultRange.matchAll). */
public final class MatchList {
    public final ArrayList<RegexMatch> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public RegexMatch get(int index) {
        return items.get(index);
    }
}
