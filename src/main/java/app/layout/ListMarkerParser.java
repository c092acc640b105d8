/*
 * Detects where a list starts or changes in a sequence of cells by matching each cell title
 * against a list-marker pattern. The pattern takes an optional indent and quote prefix, then
 * either a number with a dot or one of * + -. The last level, the last marker char and whether a
 * list is open carry over between calls, so cells must be passed in document order. Each start or
 * change increments kind and returns true.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.MessageFormatter;
import app.codec.NodeSet;
import app.codec.RegexMatch;
import app.codec.StringUtil;

public final class ListMarkerParser extends NodeSpec {
    public DefaultRange pattern;
    public int lastMarkerLevel;
    public char lastMarkerChar;
    public boolean inList;

    public ListMarkerParser() {
        pattern = new DefaultRange("(^(\\s{0,3}([>]+\\s{0,4})?)?) ((\\d+\\.|[*+-])$ | (\\d+\\.|[*+-])\\s+)", 4);
    }

    @Override
    public final int getKindCode() {
        return 5;
    }

    @Override
    public final int getSize() {
        return 2;
    }

    @Override
    public final boolean matches(CellSpec matchingCell) {
        NodeSet<Integer> secondaryIds = matchingCell.secondaryIds;
        // A cell without secondary ids, or whose ids contain markers, closes any open list, so the
        // next match counts as a new list.
        if (secondaryIds == null || CellSpec.containsMarkers(secondaryIds)) {
            inList = false;
        }

        RegexMatch matchResult = pattern.match(matchingCell.title);
        if (matchResult.found) {
            int lastLevel = lastMarkerLevel;
            lastMarkerLevel = MarkerUtil.getLevel(matchResult.group());

            // Bullet character of the marker, or '1' for a numbered marker
            String markerValue = matchResult.group();
            StringUtil.checkNotNull(markerValue);
            int position = MessageFormatter.indexOfAny(markerValue, new char[] { '*', '-', '+' }, 0, markerValue.length());

            char lastChar = lastMarkerChar;
            // A numbered marker is stored as '1', so every numbered marker compares equal: '1.'
            // followed by '2.' at the same level returns false.
            lastMarkerChar = position == -1 ? '1' : markerValue.charAt(position);

            // We're not already in a List
            if (!inList) {
                kind++;
                inList = true;
                return true;
            }

            // Check if the current hierarchy level is different
            if (lastLevel != lastMarkerLevel) {
                kind++;
                return true;
            }

            // Marker char is different, e.g. '*' vs '-'.
            if (lastChar != lastMarkerChar) {
                kind++;
                return true;
            }
        }

        return false;
    }
}
