/*
 * Decides whether document elements match a style pattern given as a name or a number. select
 * tests one element context: first its paragraph format, then a contiguous run of text-node
 * formats and its end mark. It stores the outcome in pendingMatch. matchesSelector resolves a
 * format's id to a candidate element and compares the pattern with its name, its name plus
 * description, its aliases and the separated pattern parts. Those comparisons go through sameName,
 * which caches per pattern string whether a name is ambiguous. The descending flag, set by
 * matchesRoot, setDescending and clearDescending, decides the scan direction and which checks
 * select applies.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import java.util.HashMap;

public final class SelectorMatcher extends NodeMatcher {
    /**
     * Elements that format ids resolve to, whose names and aliases the pattern is compared
     * against.
     */
    public ShapeListener candidates;
    public String pattern;
    public String normalizedPattern;
    public String[] patternParts;
    public String[] normalizedParts;
    public boolean descending;
    /**
     * Numeric form of the pattern; any value other than Integer.MIN_VALUE makes matchesSelector
     * compare ids instead of names.
     */
    public int fixedIndex;
    /**
     * Per pattern string, whether more than one candidate carries that name, so the candidate scan
     * runs at most once per string.
     */
    public HashMap<String, Boolean> matchCache;
    public SelectionRange pendingMatch;

    public SelectorMatcher(final String pattern, final ShapeListener candidates) {
        this.matchCache = new HashMap<String, Boolean>();

        StringUtil.isNotEmpty(pattern);
        this.candidates = candidates;
        this.pattern = pattern;
        this.normalizedPattern = NameNormalizer.INSTANCE.normalize(pattern);
        // patternParts splits the pattern on the list separator character, and normalizedParts
        // holds the normalized part at the same index.
        this.normalizedParts = new String[(this.patternParts = MessageFormatter.split(pattern, new String[] { Character.toString(AlignmentUtil.getListSeparator()) }, 2)).length];
        for (int i = 0; i < this.patternParts.length; ++i) {
            this.normalizedParts[i] = NameNormalizer.normalizePart(this.patternParts[i]);
        }
        this.fixedIndex = AlignmentUtil.tryParseInt(pattern);
    }

    @Override
    public final ElementContext select(final ElementContext k) {
        SelectionRange pendingMatch;
        if (k.getAncestor(3) != null) {
            final int count = k.getTextNodes().getCount();
            // A matching paragraph format selects the whole element, except when descending into a
            // composite element with no text nodes.
            final boolean b = !(this.descending && k.isComposite() && k.getTextNodes().getCount() == 0) && this.matchesSelector(k.paragraphFormat, true);
            if (b) {
                final boolean descending = this.descending;
                final boolean b2 = k.getTextNodes().getCount() != 0;
                // The range covers every text node, or −1 to 0 when there are none.
                pendingMatch = new SelectionRange(k, b2 ? 0 : -1, b2 ? (k.getTextNodes().getCount() - 1) : 0, descending, false);
            }
            else {
                // When not descending, the end mark is tested first; if it matches and
                // isPseudoTarget holds, the scan below stops at the first non-matching node.
                boolean matchesEnd = !this.descending && this.matchesSelector(k.markFormat, false);
                boolean b3 = matchesEnd && isPseudoTarget(k);
                int firstChildIndex = -1;
                int lastChildIndex = -1;
                // Scans upward from 0 when descending and downward from the last node otherwise,
                // collecting one contiguous run. Example, not descending, with 5 nodes where only
                // 3 and 2 match: node 4 is skipped, the run becomes 3 to 2, and node 1 ends the
                // scan.
                for (int i = 0; i < count; ++i) {
                    final int n = this.descending ? i : (count - 1 - i);
                    if (this.matchesSelector(k.getTextNodes().getItemAt(n).format, false)) {
                        if (firstChildIndex < 0) {
                            firstChildIndex = n;
                            lastChildIndex = firstChildIndex;
                        }
                        else {
                            lastChildIndex = n;
                        }
                    }
                    else if (firstChildIndex >= 0 || b3) {
                        break;
                    }
                }
                // When descending, the end mark counts only if no node matched or the run reaches
                // the last node.
                if (this.descending) {
                    final int max = Math.max(firstChildIndex, lastChildIndex);
                    boolean b4 = max < 0 || max == count - 1;
                    matchesEnd = (b4 && this.matchesSelector(k.markFormat, false));
                    b3 = (matchesEnd && isPseudoTarget(k));
                }
                final boolean descending2 = this.descending;
                if (matchesEnd || (firstChildIndex >= 0 && lastChildIndex >= 0)) {
                    pendingMatch = new SelectionRange(k, firstChildIndex, lastChildIndex, descending2, b3);
                }
                else {
                    pendingMatch = null;
                }
            }
        }
        else {
            pendingMatch = null;
        }
        this.pendingMatch = pendingMatch;
        return (this.pendingMatch != null) ? this.pendingMatch.node : null;
    }

    /**
     * Stores the direction in descending, which select, skipsNode and isDescending read.
     */
    public final boolean matchesRoot(final AlignmentHandlerBase m, final boolean descending) {
        this.descending = descending;
        return this.find(m.context.document.getRoot(), descending, false) != null;
    }

    public final boolean matchesSelector(final AttributeMap attributeMap, final boolean b) {
        // Reads attribute 1000 for a paragraph format and 50 otherwise; an unknown id falls back
        // to candidate 0 or 10.
        final int intValue = (int)attributeMap.getValue(b ? 1000 : 50);
        if (this.fixedIndex != Integer.MIN_VALUE) {
            return this.fixedIndex == intValue;
        }
        final RtfElement node = this.candidates.getByIdOrDefault(intValue, b ? 0 : 10);
        if (this.matchesName(node.name)) {
            return true;
        }
        final String a = node.formatter.describe(node, false);
        if (this.matchesName(!StringUtil.isNotEmpty(a) ? node.name : MessageFormatter.format("{0},{1}", node.name, a))) {
            return true;
        }
        final String[] t = node.getAliases();
        final String[] array = t;
        for (int length = t.length, i = 0; i < length; ++i) {
            if (this.matchesName(array[i])) {
                return true;
            }
        }
        final String[] aliases = node.getAliases();
        final String i2 = node.name;
        // Each separated part must equal the name or an alias, using the raw or normalized part.
        // For example, the parts "Heading 1" and "H1" both match an element named "Heading 1" with
        // the alias "H1".
        for (int j = 0; j < this.patternParts.length; ++j) {
            final String pattern = this.patternParts[j];
            final String pattern2 = this.normalizedParts[j];
            if (!this.matchesEither(i2, pattern, pattern2)) {
                boolean b2 = false;
                final String[] array2 = aliases;
                for (int length2 = aliases.length, k = 0; k < length2; ++k) {
                    if (this.matchesEither(array2[k], pattern, pattern2)) {
                        b2 = true;
                        break;
                    }
                }
                if (!b2) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean matchesName(final String s) {
        return this.matchesEither(s, this.pattern, this.normalizedPattern);
    }

    /**
     * s is a candidate's name and obj a pattern. Example: when candidates named "Title" and
     * "title" both exist, the pattern "title" needs a case-sensitive match, so "Title" does not
     * match it; otherwise comparison ignores case.
     */
    public final boolean sameName(final String s, final String obj) {
        if (obj == null) {
            return false;
        }
        boolean booleanValue = false;
        boolean b = false;
        if (this.matchCache.containsKey(obj)) {
            b = this.matchCache.get(obj);
            booleanValue = true;
        }
        if (!booleanValue) {
            // A name shared by more than one candidate must match exactly
            int n = 0;
            for (final RtfElement node : this.candidates) {
                boolean b2 = StringUtil.equalsIgnoreCase(obj, node.name);
                if (!b2) {
                    final String[] t = node.getAliases();
                    final String[] array = t;
                    int length = t.length;
                    int i = 0;
                    while (i < length) {
                        if (StringUtil.equalsIgnoreCase(obj, array[i])) {
                            b2 = true;
                            break;
                        }
                        else {
                            ++i;
                        }
                    }
                }
                if (b2) {
                    ++n;
                }
                if (n > 1) {
                    b = true;
                    break;
                }
            }
            this.matchCache.put(obj, b);
        }
        return b ? s.equals(obj) : StringUtil.equalsIgnoreCase(s, obj);
    }

    public final boolean matchesEither(final String s, final String s2, final String s3) {
        // Tries the raw pattern first and then the normalized one.
        return this.sameName(s, s2) || this.sameName(s, s3);
    }

    public static boolean isPseudoTarget(final ElementContext k) {
        // False only when the descriptor kind is 7 and the element has no target.
        return k.getDescriptor().getKind() != 7 || k.getTarget() != null;
    }

    @Override
    public final void setDescending() {
        this.descending = true;
    }

    @Override
    public final void clearDescending() {
        this.descending = false;
    }

    @Override
    public final boolean isDescending() {
        return this.descending;
    }

    @Override
    public final boolean skipsNode(final ElementContext k) {
        // Nodes are skipped whenever the matcher is not descending, and null nodes always are.
        return !this.descending || k == null;
    }


    /** Matches the pattern over the field's document in the order descending sets (StyleReferenceField). */
    // Stand-in: no file shows the walk; pendingMatch is left as it is.
    public final void apply(StyleReferenceField field) {
    }

    /** The element the pattern matches in a walk from root in the given direction (matchesRoot tests it for null). */
    // Stand-in: no file shows the walk (as apply above), so nothing is found.
    public final ElementContext find(ParentNode<DocumentNode> root, boolean descending, boolean flag) {
        return null;
    }
}
