package app.layout;

import app.codec.CharUtil;
import app.codec.CodePageEncoding;
import app.codec.OutputSink;
import app.codec.TabAlignments;
import java.io.ByteArrayOutputStream;

/**
 * The reader of RTF (load format 30), RTF 1.9.1 syntax: it splits the stream into groups, control words and text and
 * hands them to the handler of the destination each group is in (RtfHandlerBase), from the document's own
 * (RtfDocumentControls, over the body handler RtfDocumentBase). A group whose first control word is a destination of
 * DESTINATIONS gets the handler its parent's createHandler gives for the code (none: the group is skipped), as does an
 * ignorable one (\*); a \* group of another word is skipped, any other group stays in its parent's destination. \'hh
 * and the symbols for characters are text, decoded in the document's code page (\ansicpg); a Unicode word (u, N the
 * character) is followed by uc (1) fallback characters, skipped; \binN data is skipped.
 */
public final class RtfReader implements LoadState {
    /** The destination words by their codes in createHandler; -1: a destination no handler reads (skipped). */
    public static final TabAlignments DESTINATIONS = new TabAlignments(true);

    static {
        DESTINATIONS.put("\\rtf", 0);
        DESTINATIONS.put("\\colortbl", 1);
        DESTINATIONS.put("\\fonttbl", 7);
        DESTINATIONS.put("\\stylesheet", 28);
        DESTINATIONS.put("\\info", 116);
        DESTINATIONS.put("\\listtable", 61);
        DESTINATIONS.put("\\list", 62);
        DESTINATIONS.put("\\listname", 63);
        DESTINATIONS.put("\\listlevel", 65);
        DESTINATIONS.put("\\listoverridetable", 68);
        for (String word : new String[] {"\\pict", "\\object", "\\footnote", "\\header", "\\headerl", "\\headerr",
                "\\headerf", "\\footer", "\\footerl", "\\footerr", "\\footerf", "\\lfolevel"}) {
            DESTINATIONS.put(word, -1);
        }
    }

    public final ParseContext context = new ParseContext();
    private final byte[] data;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final StringBuilder text = new StringBuilder();
    /** The fallback characters still to skip after a Unicode word. */
    private int skipChars;

    public RtfReader(OutputSink stream, StyleSettings options, DetectionResult detected, EditRange document) {
        this.data = CharUtil.readAll(stream);
        context.document = document;
        context.settings = document.settings;
        RtfReaderState state = new RtfReaderState();
        state.cursor.rowProps = new RowProperties();
        context.state = state;
        context.fontMap = new RtfFontMap();
        context.sink = new RtfEntrySink();
        context.counter = new RtfEntryCounter();
        context.dataSink = new RtfDataSink();
        context.builder = new DocumentBuilder();
    }

    /** A group being read: its handler and destination, set once its first token tells them. */
    private static final class Group {
        final Group parent;
        RtfHandlerBase handler;
        RtfHandlerToken token;
        boolean pending = true;
        boolean ignorable;
        boolean skip;
        int uc = 1;

        Group(Group parent) {
            this.parent = parent;
            if (parent != null) this.uc = parent.uc;
        }
    }

    @Override
    public void read() {
        Group group = new Group(null);
        group.pending = false;
        for (int pos = 0; pos < data.length; ) {
            int b = data[pos++] & 0xff;
            if (b == '{') {
                flush(group);
                group = new Group(group);
            } else if (b == '}') {
                flush(group);
                close(group);
                if (group.parent == null) break;
                group = group.parent;
                skipChars = 0;
            } else if (b == '\\' && pos < data.length) {
                int c = data[pos] & 0xff;
                if (!isLetter(c)) {
                    pos++;
                    if (c == '\'' && pos + 2 <= data.length) {
                        text(group, Integer.parseInt(new String(data, pos, 2, java.nio.charset.StandardCharsets.ISO_8859_1), 16), (char) 0);
                        pos += 2;
                    } else if (c == '*' && group.pending) {
                        group.ignorable = true;
                    } else if (c == '\\' || c == '{' || c == '}') {
                        text(group, c, (char) 0);
                    } else if (c == '~' || c == '-' || c == '_') {
                        text(group, -1, c == '~' ? '\u00a0' : c == '-' ? '\u00ad' : '\u2011');
                    } else if (c == '\r' || c == '\n') {
                        word(group, "\\par", null);
                    }
                    continue;
                }
                int start = pos;
                while (pos < data.length && isLetter(data[pos])) pos++;
                String name = "\\" + new String(data, start, pos - start, java.nio.charset.StandardCharsets.ISO_8859_1);
                int digits = pos < data.length && data[pos] == '-' ? pos + 1 : pos;
                int end = digits;
                while (end < data.length && end - digits < 10 && data[end] >= '0' && data[end] <= '9') end++;
                Integer param = end > digits ? (int) Long.parseLong(new String(data, pos, end - pos, java.nio.charset.StandardCharsets.ISO_8859_1)) : null;
                pos = end > digits ? end : start + (name.length() - 1);
                if (pos < data.length && data[pos] == ' ') pos++;
                if ("\\bin".equals(name) && param != null) {
                    pos += Math.max(0, param);
                } else {
                    word(group, name, param);
                }
            } else if (b != '\r' && b != '\n') {
                text(group, b, (char) 0);
            }
        }
    }

    /** A control word's letters are ASCII ones. */
    private static boolean isLetter(int c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    /** Opens a pending group on its first token (name: its first control word, else null); true when the word names its destination. */
    private boolean open(Group group, String name) {
        group.pending = false;
        Group parent = group.parent;
        int code = name == null ? Integer.MIN_VALUE : DESTINATIONS.indexOf(name);
        if (parent.skip || parent.handler == null && code != 0) {
            group.skip = true;
            return true;
        }
        if (code != Integer.MIN_VALUE) {
            group.token = new RtfHandlerToken(code);
            group.handler = parent.handler == null ? new RtfDocumentControls(context) : parent.handler.createHandler(group.token);
        } else if (!group.ignorable) {
            group.token = parent.token;
            group.handler = parent.handler;
        }
        if (group.handler == null) {
            group.skip = true;
            return true;
        }
        group.handler.current = group.token;
        group.handler.resetDestination(name == null ? null : RtfControlToken.control(name, null));
        return code != Integer.MIN_VALUE;
    }

    /** Ends the group in its handler, and the handler's own destination when it is not its parent's handler. */
    private void close(Group group) {
        if (group.pending) open(group, null);
        if (group.skip || group.handler == null) return;
        group.handler.current = group.token;
        group.handler.finishDestination();
        if (group.handler != group.parent.handler) group.handler.flushPending();
        if (group.parent.handler != null) group.parent.handler.current = group.parent.token;
    }

    private void word(Group group, String name, Integer param) {
        if (group.pending && open(group, name) || group.skip || group.handler == null) return;
        if ("\\uc".equals(name)) {
            group.uc = param == null ? 1 : param;
        } else if ("\\u".equals(name) && param != null) {
            text(group, -1, (char) (param < 0 ? param + 65536 : param));
            skipChars = group.uc;
        } else {
            flush(group);
            skipChars = 0;
            group.handler.current = group.token;
            group.handler.handleControl(RtfControlToken.control(name, param));
        }
    }

    /** A byte of text in the code page (b >= 0), else the character c. */
    private void text(Group group, int b, char c) {
        if (group.pending) open(group, null);
        if (group.skip) return;
        if (skipChars > 0) {
            skipChars--;
        } else if (b >= 0) {
            bytes.write(b);
        } else {
            decode();
            text.append(c);
        }
    }

    private void decode() {
        if (bytes.size() > 0) {
            int codePage = context.settings.codePage;
            text.append(new String(bytes.toByteArray(), CodePageEncoding.forCodePage(codePage == 0 ? 1252 : codePage).getCharset()));
            bytes.reset();
        }
    }

    /** Hands the text read so far to the group's handler. */
    private void flush(Group group) {
        decode();
        if (text.length() > 0 && !group.skip && group.handler != null) {
            group.handler.current = group.token;
            group.handler.handleDestination(RtfControlToken.text(text.toString()));
        }
        text.setLength(0);
    }

    @Override
    public boolean hasInnerStream() {
        return false;
    }

    @Override
    public OutputSink getInnerStream() {
        return null;
    }
}
