package app.codec;

import java.util.ArrayList;
import java.util.regex.MatchResult;

/**
 * One match of a regular expression, or a failed one (found false, empty value, index -1). It also
 * stands for each of its groups: group 0 is the whole match, a group that took part in no match is
 * a failed one. found, success and matched say the same; so do value, text and their getters.
 */
public class RegexMatch {
    public static final RegexMatch EMPTY = new RegexMatch(false, "", -1, null);

    public final boolean found;
    public final boolean success;
    public final boolean matched;
    public final String value;
    public final String text;
    public final int index;
    public final int length;
    private final Groups groupList;

    private RegexMatch(boolean found, String value, int index, Groups groups) {
        this.found = this.success = this.matched = found;
        this.value = this.text = value;
        this.index = index;
        this.length = value.length();
        this.groupList = groups;
    }

    /** The match that result holds, with all its groups. */
    public RegexMatch(MatchResult result) {
        this(true, result.group(), result.start(), new Groups());
        groupList.items.add(this);
        for (int i = 1; i <= result.groupCount(); i++) {
            String g = result.group(i);
            groupList.items.add(g == null ? EMPTY : new RegexMatch(true, g, result.start(i), null));
        }
    }

    public String value() { return value; }
    public String getValue() { return value; }
    public String getText() { return value; }
    public String text() { return value; }
    /** The index just past the match. */
    public int end() { return index + length; }
    public String group() { return value; }
    public int index() { return index; }
    public int length() { return length; }
    public int getIndex() { return index; }

    public Groups groups() { return groupList == null ? new Groups() : groupList; }
    public Groups getGroups() { return groups(); }

    /** The groups of a match by number. */
    public static final class Groups {
        final ArrayList<RegexMatch> items = new ArrayList<>();

        public RegexMatch get(int i) { return i < items.size() ? items.get(i) : EMPTY; }
        public RegexMatch group(int i) { return get(i); }
        public RegexMatch getGroup(int i) { return get(i); }
        public int getCount() { return items.size(); }
        public int size() { return items.size(); }
    }
}
