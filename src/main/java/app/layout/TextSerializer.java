/*
 * Writes a document tree as plain text while a visitor walks it. Text goes through appendText,
 * which splits it into line breaks, page breaks and plain runs and escapes each plain character;
 * tables push a LayoutContext linked to the enclosing one. runStack holds, per open paragraph, the
 * list label still to be written, or null once written or for non-list paragraphs, and text is
 * written only while hasRunStack() is false, which field callbacks change by pushing and popping
 * runs.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.FontNames;

import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.RegexMatch;
import app.codec.StringUtil;

public final class TextSerializer extends TextVisitorBase {
    /**
     * Three alternatives in order: a line-break token, a page-break token, or a run of characters
     * that are neither; groups 1, 2 and 3 tell which one matched.
     */
    public static DefaultRange tokenPattern = new DefaultRange("(" + Constants.LINE_BREAK + ")|(" + Constants.PAGE_BREAK + ")|([^" + MessageFormatter.format("{0}{1}", Constants.LINE_BREAK, Constants.PAGE_BREAK) + "]*)", 0);
    public static char[] markerChars = {'*', '>', '+', '-', 'o', '>', '+', '-', 'o'};
    public ObjectList<LayoutContext> contextStack = new ObjectList<>();
    public ObjectList<ListLabel> runStack;

    public final LayoutContext peekContext() {
        if (this.contextStack.size() > 0) {
            // Returns null on an empty stack, so the outermost table's context has no parent.
            return this.contextStack.peek();
        }
        return null;
    }

    public final String buildRunPrefix(ListLabel textMetrics) {
        textMetrics.getList().getStyle();
        // The label text is returned with an empty prefix.
        return MessageFormatter.format("{0}{1}", "", textMetrics.getText());
    }

    public final void appendEscaped(String str) {
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            this.builder.append(FontNames.escape(charAt));
        }
    }

    public final void appendText(String str) {
        int i;
        if (MessageFormatter.isEmpty(str)) {
            return;
        }
        for (RegexMatch match : tokenPattern.findAll(str)) {
            RegexMatch.Groups groups = match.getGroups();
            if (groups != null) {
                groups.size();
            }
            // the last group that matched wins; the final group holds plain text
            int i3 = 0;
            for (int i4 = 1; i4 < groups.size(); i4++) {
                if (groups.get(i4).success) {
                    i3 = i4;
                }
            }
            // When no group succeeded, the plain-text group is used, as for an empty match.
            if (i3 <= 0) {
                i3 = groups.size() - 1;
            }
            if (i3 == groups.size() - 1) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                appendTextIfNotBlank(groups.get(groups.size() - 1).value);
            } else {
                String str2 = groups.get(i3).value;
                if (StringUtil.isNotEmpty(str2)) {
                    char charAt = str2.charAt(0);
                    // A break token writes a line separator for char 11, nothing for char 12, and
                    // logs a warning for any other character, which is then dropped.
                    if (charAt != 11) {
                        if (charAt != 12) {
                            app.doc.layout.LabelUtil.logFormatted(this.source.warningCallback, 16777216, 11, "Unexpected break, ignored.");
                        }
                    } else {
                        appendTextIfNotBlank(Constants.LINE_SEPARATOR);
                    }
                }
            }
        }
    }

    public final void appendTextIfNotBlank(String str) {
        if (StringUtil.isNotEmpty(str)) {
            appendEscaped(str);
        }
    }

    @Override
    public final int visitTableStart(TableNode docNode) {
        contextStack.push(new LayoutContext(docNode, peekContext(), this.settings));
        return 0;
    }

    @Override
    public final int visitTableEnd(TableNode docNode) {
        contextStack.pop();
        return 0;
    }

    @Override
    public final int visitFieldSeparator(FieldSeparator bookmarkEnd) {
        // A field with a separator pops its run here, and visitFieldEnd pops only when there is no
        // separator, so each run pushed by visitBlockFinder is popped once.
        if (hasRunStack()) {
            popRun();
        }
        return 0;
    }

    @Override
    public final int visitBlockFinder(BlockFinder blockFinder) {
        // Field type 51 writes its argument at index 1 as text before the run is pushed.
        if (blockFinder.fieldType == 51) {
            appendText(blockFinder.getField().getArguments().getArgument(1));
        }
        pushRun();
        return 0;
    }

    @Override
    public final int visitParagraphEnd(ElementContext elementContext) {
        // A label still pending means the paragraph wrote no text; it is written anyway before the
        // separator. The pop runs even when nothing is written, keeping the push from
        // visitParagraphStart balanced.
        if (!hasRunStack()) {
            ListLabel peek = this.runStack.peek();
            if (peek != null) {
                appendText(buildRunPrefix(peek));
            }
            appendText(this.settings.paragraphSeparator);
        }
        this.runStack.pop();
        return 0;
    }

    @Override
    public final int visitParagraphStart(ElementContext elementContext) {
        this.runStack.push(elementContext.isListItem() ? elementContext.getListLabel() : null);
        return 0;
    }

    @Override
    public final int visitFieldEnd(FieldEnd bookmarkStart) {
        if (!bookmarkStart.hasSeparator && hasRunStack()) {
            popRun();
        }
        return 0;
    }

    @Override
    public final int visitTextChunk(TextChunk textChunk) {
        // Example: with label "1." pending and text "Item", the output is "1. Item" and the label
        // is replaced by null, so later chunks of the same paragraph are written without it.
        if (!hasRunStack()) {
            ListLabel peek = this.runStack.peek();
            String text = TextVisitorBase.getChunkText(textChunk);
            if (peek != null) {
                // leading break characters are written before the list label
                int i;
                for (i = 0; i < text.length(); i++) {
                    char charAt = text.charAt(i);
                    if (charAt != 12 && charAt != 14) {
                        break;
                    }
                }
                if (i > 0) {
                    appendText(text.substring(0, i + 0));
                }
                if (i < text.length()) {
                    appendText(buildRunPrefix(peek));
                    appendText(" ");
                    text = text.substring(i);
                    this.runStack.pop();
                    this.runStack.push(null);
                }
            }
            appendText(text);
        }
        return 0;
    }

    @Override
    public final int visitCellEnd(CellNode cell) {
        // Returns 1 only for a cell whose properties are flagged; every other visit method here
        // returns 0.
        if (cell.properties.isFlagged()) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int visitCellStart(CellNode cell) {
        return 0;
    }

    @Override
    public final int visitRowEnd(ElementNode row) {
        return 0;
    }

    @Override
    public final int visitRowStart(ElementNode row) {
        return 0;
    }

    public TextSerializer() {
        this.runStack = new ObjectList<>();
        // The base null entry makes peek return null before any paragraph starts and leaves one
        // entry after each paragraph's start and end.
        this.runStack.push(null);
    }
}
