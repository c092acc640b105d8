/*
 * Counts link references in a cell title and adds each call's count to kind. Matches ending in ")"
 * are always counted. Matches ending in ">" define a label, and the definition itself is not
 * counted. Other matches are counted only when their label already has a definition; otherwise
 * they wait in counts until one arrives. counts and seenTargets persist across calls, so a
 * definition in one title settles references left pending by earlier titles.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.MessageFormatter;
import app.codec.NodeSet;
import app.codec.RegexMatch;
import app.codec.StringIntMap;

public final class LinkReferenceRule extends NodeSpec {
    public DefaultRange pattern = new DefaultRange("\\[[^\\[\\]]+\\]\\([^\\(\\)]+\\) |  \r\n              (\\[[^\\[\\]]+\\]){1,2}(?!:) |\r\n              (\\[[^\\[\\]]+\\]):\\<.*\\>", 4);
    public StringIntMap counts = new StringIntMap();
    public NodeSet<String> seenTargets = new NodeSet<>();

    @Override
    public final int getKindCode() {
        return 4;
    }

    @Override
    public final boolean matches(CellSpec context) {
        int found = 0;
        for (RegexMatch match : this.pattern.findAll(context.title)) {
            if (!match.getValue().endsWith(")")) {
                String s = match.getValue();
                // 91 and 93 are the codes for '[' and ']'. The substring's end works out to close,
                // so the label is the text between the last pair of brackets, with whitespace
                // collapsed and letters lowercased. "[Foo  Bar]" becomes "foo bar".
                int open = s.lastIndexOf(91);
                int close = s.lastIndexOf(93);
                int start = open + 1;
                String label = MessageFormatter.toLower(MessageFormatter.collapseWhitespace(s.substring(start, close - open - 1 + start)));
                int count = this.counts.get(label);
                if (match.getValue().endsWith(">")) {
                    // A definition resolves the references counted so far
                    this.seenTargets.add(label);
                    // Pending references to this label are added all at once. For example, two
                    // earlier "[foo]" matches and then "[foo]:<u>" add 2 to found, and the count
                    // is reset to 0.
                    if (!StringIntMap.isAbsent(count)) {
                        found += count;
                        this.counts.put(label, 0, false);
                    }
                    continue;
                }
                // An undefined label is held back: an absent count starts at 1, and an existing
                // count is raised by one.
                if (!this.seenTargets.contains(label)) {
                    this.counts.put(label, StringIntMap.isAbsent(count) ? 1 : count + 1, false);
                    continue;
                }
            }
            found++;
        }
        this.kind += found;
        return found > 0;
    }

    @Override
    public final int getSize() {
        return 3;
    }
}
