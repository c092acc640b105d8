/*
 * Normalises whitespace in text nodes as they are combined into a sequence. Leading whitespace is
 * stripped until the first visible character; after that, chunks ending in whitespace collect in
 * pendingRuns, with firstSpaceIndex marking where the trailing run began, and both reset when
 * visible text or a non-text node arrives. Each kept chunk is also rewritten: characters 12 and 14
 * are dropped, and tabs and character 11 become spaces unless the matching preserve flag is set.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import java.util.ArrayList;
import app.util.BitmapUtils;

public final class WhitespaceCollapser implements ValueCombiner {
    public boolean collapseSpaces;
    public int firstSpaceIndex = -1;
    public boolean leadingDone;
    public ArrayList<TextChunk> pendingRuns = new ArrayList<>();
    public boolean preserveLineBreaks;
    public boolean preserveTabs;
    public int spaceLimit;
    public TextChunk tabRun;

    @Override
    public final DocumentNode combine(DocumentNode docNode, DocumentNode docNode2, boolean merging, MergeListener mergeListener) {
        TextChunk textChunk = null;
        TextNode textChunk2;
        if (TextNode.class.isInstance(docNode)) {
            textChunk2 = (TextNode) docNode;
        } else {
            textChunk2 = null;
        }
        // A skippable text node before the incoming one makes the result null.
        if (textChunk2 != null && textChunk2.isSkippable()) {
            return null;
        }
        switch (docNode2.getNodeType()) {
            // These node types yield null, dropping the node without resetting any state.
            case 19:
            case 20:
            case 31:
            case 32:
                return textChunk;
            case 21:
                TextChunk textChunk3 = (TextChunk) docNode2;
                // Example: "  ab" before any visible text loses 2 characters and becomes "ab"; an
                // all-whitespace chunk returns null and leaves leadingDone false, so the next
                // chunk is trimmed too.
                if (!this.leadingDone) {
                    // drop leading whitespace until the first visible character
                    int i = 0;
                    for (int i2 = 0; i2 < textChunk3.text.length(); i2++) {
                        if (!StringUtil.isWhitespace(textChunk3.text.charAt(i2))) {
                            resetPending();
                            break;
                        }
                        i++;
                    }
                    if (i != textChunk3.text.length()) {
                        if (i > 0) {
                            textChunk3.setText(MessageFormatter.remove(textChunk3.text, 0, i));
                        }
                        textChunk = textChunk3;
                    }
                } else {
                    textChunk = textChunk3;
                }
                // leadingDone being true here means textChunk is non-null, since an all-whitespace
                // chunk keeps it false. Example: "ab  " sets firstSpaceIndex to 2 and adds the
                // chunk to pendingRuns; "a b" ends on a letter, so both are reset.
                if (this.leadingDone) {
                    boolean endsWithSpace = false;
                    for (int i3 = 0; i3 < textChunk.text.length(); i3++) {
                        if (StringUtil.isWhitespace(textChunk.text.charAt(i3))) {
                            if (this.firstSpaceIndex == -1) {
                                this.firstSpaceIndex = i3;
                            }
                            endsWithSpace = true;
                        } else {
                            resetPending();
                            endsWithSpace = false;
                        }
                    }
                    if (endsWithSpace) {
                        BitmapUtils.addToList(this.pendingRuns, textChunk);
                    }
                }
                if (textChunk != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i4 = 0; i4 < textChunk.text.length(); i4++) {
                        char charAt = textChunk.text.charAt(i4);
                        if (charAt != 12 && charAt != 14) {
                            boolean isTab;
                            // The first tab met while tabs are not preserved is kept and its chunk
                            // stored in tabRun; every later tab, in any chunk, becomes a space,
                            // since resetPending does not clear tabRun.
                            if (charAt == 9 && !this.preserveTabs) {
                                if (this.tabRun != null) {
                                    isTab = true;
                                } else {
                                    this.tabRun = textChunk;
                                    isTab = false;
                                }
                            } else {
                                isTab = false;
                            }
                            boolean isLineBreak = charAt == 11 && !this.preserveLineBreaks;
                            if (isTab || isLineBreak) {
                                charAt = ' ';
                            }
                            sb.append(charAt);
                        }
                    }
                    textChunk.setText(sb.toString());
                    return textChunk;
                }
                break;
            default:
                // Any other node type ends the leading phase and clears pending whitespace, then
                // passes through unchanged.
                resetPending();
                return docNode2;
        }
        return textChunk;
    }

    /**
     * Called when visible text or a non-text node arrives: leading stripping stops and collected
     * trailing whitespace is forgotten.
     */
    public final void resetPending() {
        this.leadingDone = true;
        this.pendingRuns.clear();
        this.firstSpaceIndex = -1;
    }

    public WhitespaceCollapser(boolean preserveTabs, boolean preserveLineBreaks, int spaceLimit, boolean collapseSpaces) {
        this.preserveTabs = preserveTabs;
        this.preserveLineBreaks = preserveLineBreaks;
        this.spaceLimit = spaceLimit;
        this.collapseSpaces = collapseSpaces;
    }
}
