package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Stack;

public abstract class InlineParagraph extends BaseNode {
    public ArrayList<String> lines;
    public String source;

    public InlineParagraph() {
        this.lines = new ArrayList<>();
    }

    public static String extractText(String text, DelimiterRun run, DelimiterRun lower) {
        int start = run == null ? 0 : run.end + 1;
        int length = (lower == null ? text.length() : lower.start) - start;
        if (length == 0) return "";
        if (length == text.length()) return text;
        return text.substring(start, start + length);
    }

    public final DelimiterRun findOpener(LinkedNode node, DelimiterRun run) {
        int type = run.delimiterKind;
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            while (true) {
                DelimiterRun match = (DelimiterRun) node;
                if (match == null) return null;
                if (!match.hasPartner()) {
                    if (match.isOpener()) return match;
                } else if (match.hasPartnerBefore()
                        && (run.isBacktick() ? match.isBacktick() || match.isGreaterThan() : run.isEmphasisDelimiter() || run.isTilde())) {
                    match = match.partner;
                }
                node = match.prev;
            }
        } else if (type == 5) {
            DelimiterRun candidate = null;
            while (true) {
                DelimiterRun match = (DelimiterRun) node;
                if (match == null) return candidate;
                if (!match.hasPartner()) {
                    if (match.isLessThan() && match.isOpener()) {
                        if (!MailtoLink.isValidEmail(extractText(this.source, match, run))) {
                            if (candidate != null) return candidate;
                            return match;
                        }
                        candidate = match;
                    } else {
                        if (candidate != null) return candidate;
                        if (match.isOpener()) return match;
                    }
                } else if (match.hasPartnerBefore()) {
                    if (match.isGreaterThan()) return candidate;
                    if (match.isBacktick()) match = match.partner;
                }
                node = match.prev;
            }
        } else {
            if (type != 7) return null;
            DelimiterRun link = null;
            DelimiterRun match = (DelimiterRun) node;
            for (; match != null; match = (DelimiterRun) match.prev) {
                if (match.hasPartner()) {
                    if (match.hasPartnerBefore()) {
                        if (!match.isGreaterThan()) {
                            if (!match.isBacktick()) {
                                if (match.isCloseBracket()) {
                                    DelimiterRun opener = match.partner;
                                    if (LinkParser.isLink(extractText(this.source, opener, run))) {
                                        opener.partner.partner = null;
                                        opener.partner = null;
                                        return opener;
                                    }
                                    break;
                                }
                                continue;
                            }
                            if (extractText(this.source, match, run).indexOf("](") < 0) break;
                        }
                        match = match.partner;
                    }
                } else if (match.isOpenBracket() && match.isOpener()) {
                    if (!LinkParser.isLink(extractText(this.source, match, run))) {
                        if (link != null) break;
                        return match;
                    }
                    link = match;
                } else {
                    if (link != null) break;
                    if (match.isOpener()) return match;
                }
            }
            return link;
        }
    }

    public final boolean canCombine(DelimiterRun run, DelimiterRun lower) {
        if (run.hasPartner() || lower.hasPartner()) return false;
        if (run.isLessThan() && lower.isGreaterThan()) {
            return MailtoLink.isValidEmail(extractText(this.source, run, lower));
        }
        if (run.isOpenBracket() && lower.isCloseBracket()) {
            return LinkParser.isLink(extractText(this.source, run, lower));
        }
        if (run.delimiterKind != lower.delimiterKind) return false;
        if (run.isEmphasisDelimiter()) {
            if ((run.flankBits == 3 || lower.flankBits == 3)
                    && (run.length() + lower.length()) % 3 == 0) return false;
        } else if (run.isBacktick()) {
            if (run.length() != lower.length()) return false;
        } else {
            if (run.length() < 2 || lower.length() < 2) return false;
        }
        return true;
    }

    // Non-empty lines are joined with a vertical tab; the result ends with a form feed.
    public String joinLines() {
        StringBuilder append = new StringBuilder();
        for (int i = 0; i < this.lines.size(); i++) {
            if (this.lines.get(i).length() > 0) {
                append.append(this.lines.get(i));
                if (i < this.lines.size() - 1) append.append('\u000b');
            }
        }
        return append.append('\f').toString();
    }

    public void processDelimiters() {
        this.source = joinLines();
        ArrayList<InlineSegment> segments = new ArrayList<>();
        InlineSegment segment;
        for (int i = 0; i < this.source.length(); i += segment.getLength()) {
            segment = new InlineSegment();
            if (!segment.scanAt(this.source, i)) break;
            segments.add(segment);
        }

        IntrusiveList list = new IntrusiveList();
        for (InlineSegment segment1 : segments) {
            ArrayList<DelimiterRun> runs = new ArrayList<>();
            for (int j = 0; j < segment1.text.length();) {
                DelimiterRun run = new DelimiterRun(segment1, j);
                j += run.length();
                runs.add(run);
            }
            for (DelimiterRun run : runs) {
                boolean valid;
                if (run.isEmphasisDelimiter()) {
                    valid = (run.delimiterKind != 1 || !run.intraword) && run.flankBits != 0;
                } else if (run.isTilde()) {
                    valid = run.flankBits != 0;
                } else {
                    valid = true;
                }
                if (valid) {
                    list.insertAfter(run);
                    list.seekTo(run);
                }
            }
        }

        list.reset();
        outer:
        while (list.moveNext()) {
            DelimiterRun run;
            LinkedNode node = list.normalize();
            while (true) {
                run = (DelimiterRun) node;
                if (run == null) {
                    break;
                } else {
                    boolean postfix;
                    if (run.isBacktick() || run.isGreaterThan() || run.isCloseBracket()) {
                        postfix = true;
                    } else if (run.isEmphasisDelimiter() || run.isTilde()) {
                        int flag = run.flankBits;
                        postfix = flag == 2 || flag == 3;
                    } else {
                        postfix = false;
                    }
                    if (postfix) {
                        break;
                    }
                    node = run.next;
                }
            }
            if (run == null) {
                continue;
            }
            list.moveTo(run);
            LinkedNode nextNode = run.prev;
            while (true) {
                DelimiterRun opener = this.findOpener(nextNode, run);
                if (opener == null) {
                    break;
                }
                if (this.canCombine(opener, run)) {
                    DelimiterRun inner = run.matchWith(opener);
                    if (inner != null) {
                        if (inner.end < opener.start) {
                            list.seekTo(opener);
                            list.insertBefore(inner);
                        } else {
                            list.seekTo(run);
                            list.insertAfter(inner);
                        }
                        list.seekTo(run);
                    }
                    if (opener.isBacktick()
                            || opener.isLessThan()
                            || opener.isOpenBracket()) {
                        DelimiterRun first;
                        DelimiterRun second;
                        if (opener.end < run.start) {
                            first = opener;
                        } else {
                            first = run;
                        }
                        if (opener.end < run.start) {
                            second = run;
                        } else {
                            second = opener;
                        }
                        int index = -1;
                        int openerStart = first.start;
                        boolean openBracket = first.isOpenBracket();
                        if (openBracket) {
                            index = extractText(this.source, first, second).indexOf("](");
                        }
                        // Pairs enclosed by the matched span are dissolved, except those inside a link text.
                        LinkedNode scan = first.next;
                        while (true) {
                            DelimiterRun current = (DelimiterRun) scan;
                            if (current == second) {
                                continue outer;
                            }
                            unlink:
                            {
                                if (current.hasPartner()) {
                                    if (openBracket) {
                                        int limit = openerStart + index;
                                        if (current.start <= limit) {
                                            int partnerStart = current.partner.start;
                                            if (partnerStart >= openerStart && partnerStart <= limit) {
                                                break unlink;
                                            }
                                        }
                                    }
                                    DelimiterRun closer = current.partner;
                                    closer.partner = null;
                                    current.partner = null;
                                    DelimiterRun mergedTarget = (DelimiterRun) current.prev;
                                    if ((mergedTarget.isEmphasisDelimiter() || mergedTarget.isTilde()) && current.mergeWith(mergedTarget)) {
                                        mergedTarget.index = Integer.MIN_VALUE;
                                    }
                                    DelimiterRun mergedSource = (DelimiterRun) closer.next;
                                    if ((mergedSource.isEmphasisDelimiter() || mergedSource.isTilde()) && closer.mergeWith(mergedSource)) {
                                        mergedSource.index = Integer.MIN_VALUE;
                                    }
                                }
                            }
                            scan = current.next;
                        }
                    } else if (opener.isEmphasisDelimiter() || opener.isTilde()) {
                        while (opener.length() > 2) {
                            list.seekTo(opener);
                            opener = opener.split(2);
                            list.insertBefore(opener);
                            list.seekTo(run);
                            run = run.split(2);
                            list.insertAfter(run);
                            if (this.canCombine(opener, run)) {
                                opener.matchWith(run);
                            } else {
                                if (opener.prev != null) opener.mergeWith((DelimiterRun) opener.prev);
                                if (run.next != null) run.mergeWith((DelimiterRun) run.next);
                            }
                            list.seekTo(run);
                        }
                    }
                    break;
                } else {
                    nextNode = opener.prev;
                }
            }
        }

        list.reset();
        ObjectList<MarkdownNode> stack = new ObjectList<>();
        byte flag = 0;
        DelimiterRun previous = null;
        while (list.moveNext()) {
            DelimiterRun run = (DelimiterRun) list.normalize();
            if (run.hasPartner()) {
                String text = extractText(this.source, previous, run);
                if (flag != 0) text = Escaper.escape(text, Escaper.ESCAPE_CHARS);
                boolean startFlag;
                if (run.isCloseBracket()) {
                    int value = text.indexOf("](");
                    this.appendText(text.substring(0, value), false);
                    stack.pop().flag = false;
                    flag = 0;
                    text = extractText(this.source, run.partner, run);
                    String[] parse = LinkParser.parseLink(text);
                    this.appendText(parse[1], false);
                    text = parse[2];
                    startFlag = false;
                } else {
                    startFlag = previous == null;
                }
                this.appendText(text, startFlag);
                if (run.isBefore(run.partner)) {
                    int newType;
                    int kind = run.delimiterKind;
                    if (kind == 0 || kind == 1) {
                        int length = run.length();
                        if (length == 1) {
                            newType = 3;
                        } else if (length == 2) {
                            newType = 2;
                        } else {
                            throw new IllegalStateException(MessageFormatter.format("Illegal delimiter length: '{0}'", length));
                        }
                    } else if (kind == 2) {
                        newType = 5;
                    } else if (kind == 3) {
                        newType = 4;
                    } else {
                        if (kind == 4) {
                            newType = 6;
                        } else if (kind == 6) {
                            newType = 7;
                        } else {
                            throw new IllegalStateException(MessageFormatter.format("Unknown delimiter type: {0}", run.delimiterKind));
                        }
                    }
                    MarkdownNode node;
                    if (newType != 4) node = NodeFactory.create((byte) newType);
                    else node = new CodeSpanNode(run.length());
                    if (!addChild(node)) {
                        BitmapUtils.attach(this.children, node);
                        node.parent = this;
                    }
                    stack.push(node);
                    if (run.isOpenBracket()) {
                        flag = 1;
                        node = new LinkParser();
                        if (!addChild(node)) {
                            BitmapUtils.attach(this.children, node);
                            node.parent = this;
                        }
                        stack.push(node);
                    }
                } else {
                    stack.pop().flag = false;
                }
                previous = run;
            }
        }

        this.appendText(extractText(this.source, previous, null), previous == null);

        lines.clear();
        this.prefix = null;
        this.number = null;
        this.content = null;
        this.unit = null;
        this.suffix = null;
    }

    public final void appendText(String text, boolean startFlag) {
        if (!StringUtil.hasContent(text)) return;
        MarkdownNode node = findChildOfKind((byte) 0);
        byte type;
        if (node == null) type = getType();
        else type = node.getType();
        if (type != 19 && type != 20 && type != 4) {
            StringBuilder append = new StringBuilder();
            int startPos = -1;
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch == '\u000b') {
                    append.append(ch);
                    startPos = -1;
                } else if (ch == '\f') {
                    // whitespace before the end marker is dropped
                    startPos = -1;
                    break;
                } else if (BitArrays.isWhitespace(ch)) {
                    if (startPos == -1) startPos = i;
                } else {
                    if ((startPos != 0 || startFlag) && (startPos <= 0 || text.charAt(startPos - 1) == '\u000b')) {
                        startPos = -1;
                    } else {
                        int len = i - startPos;
                        String gap = text.substring(startPos, startPos + len);
                        if (gap != null) append.append(gap);
                    }
                    append.append(ch);
                    startPos = -1;
                }
            }
            if ((startPos != 0 || startFlag) && (startPos <= 0 || text.charAt(startPos - 1) == '\u000b')) {
                text = append.toString();
            } else {
                int len = text.length() - startPos;
                String trailing = text.substring(startPos, startPos + len);
                if (trailing != null) append.append(trailing);
                text = append.toString();
            }
        }
        if (text.length() <= 0) return;
        node = new TextLiteral(text);
        if (!addChild(node)) {
            BitmapUtils.attach(this.children, node);
            node.parent = this;
        }
    }

    @Override
    public boolean addChild(MarkdownNode node) {
        byte type = node.getType();
        if (type == 10) {
            BitmapUtils.attach(this.children, node);
            node.parent = this;
            return true;
        }
        if (type == 11 || type == 19) {
            this.resetFlags();
            BitmapUtils.attach(this.lines, node.content);
            return true;
        }
        return super.addChild(node);
    }

    // Stand-in: the first child of a kind is not looked up here.
    public MarkdownNode findChildOfKind(byte kind) {
        return null;
    }
}
