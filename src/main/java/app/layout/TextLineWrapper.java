package app.layout;

import app.codec.BidiClass;
import app.codec.BitArrays;
import app.codec.CharUtil;
import app.codec.ColorPalette;
import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.FontInfo;
import app.codec.StringUtil;
import app.codec.TokenSource;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class TextLineWrapper implements FontCollector {
    public Encoder segments;
    public ArrayList<String> chunks;
    public TokenIterator tokens;
    public boolean hyphenate;
    public boolean rtl;
    public int indent;
    public int script;
    public int spacing;
    public FontRunWriter writer;
    public int cursor;
    public int maxLength;
    public WrapContext context;
    public TextToken lineState;
    public boolean allDigits;
    public boolean forced;
    public boolean needsRebreak;
    public boolean hasBreaks;
    public ColorPalette palette;

    public TextLineWrapper(TextNode node, TextFormat format, String text, WrapOptions options) {
        this.segments = new Encoder();
        this.chunks = new ArrayList<>();
        this.lineState = new TextToken("", false, false, 0, 4);

        StringUtil.hasText(text);
        ThemeData theme = (ThemeData) (this.palette = node.getDocument().getEditor());
        this.context = new WrapContext(format, node, theme);
        Objects.requireNonNull(options.owner);
        this.tokens = new TokenIterator(Constants.EMPTY_TOKEN, this.context);
        this.hyphenate = options.hyphenate;
        int nodeType = node.getNodeType();
        int lastBoundary = 0;
        if (nodeType == 21) {
            String styleText = ((FormatState) node).text;
            boolean allBlank = styleText.length() != 0;
            for (int i = 0; i < styleText.length(); i++) {
                if (!StringUtil.isBlankChar(styleText.charAt(i))) {
                    allBlank = false;
                    break;
                }
            }
            this.allDigits = allBlank;
        }
        this.rtl = format.getTopBorder().isSet();
        boolean rtlFlag = this.rtl || format.getBottomBorder().isSet();
        this.needsRebreak = rtlFlag && ((Integer) format.getOption(400)).intValue() != 1;

        this.indent = format.getPageWidth();
        this.script = format.getPageHeight();
        this.spacing = format.getPageMargin();
        int zoom = format.getZoomPercent();
        ContentTypeTable contentTypes = DefaultTables.contentTypes;
        this.maxLength = zoom <= 0 || zoom > 600 ? 100 : zoom;

        this.writer = new FontRunWriter(this, options.writerOptions, 1);

        boolean smallCaps = this.context.smallCaps;
        int option220;
        if (((Integer) format.getOption(220)).intValue() > 0) {
            option220 = 1;
        } else {
            option220 = 0;
        }
        int fallbackMode;
        if (!this.rtl && !useFallback()) {
            fallbackMode = 0;
        } else {
            fallbackMode = 1;
        }
        int layoutMode = node.getDocument().settings.characterSpacingControl;
        int layoutFlag;
        if (layoutMode != 1 && layoutMode != 2) {
            layoutFlag = 0;
        } else {
            layoutFlag = 1;
        }
        final boolean writerEnabled = options.writerOptions.isEnabled();
        final boolean hyph = this.hyphenate;
        final int scriptInt = this.script;
        boolean flagsHit = options.forced;
        final LineFormat lineFormat = this.context.format;
        StringUtil.hasText(text);
        // Split the text into parts at whitespace, control characters and script or direction changes.
        ArrayList<String> parts = new ArrayList<>();
        if (text.length() == 1) {
            parts.add(text);
            parts.size();
            flagsHit = BidiClass.isRtlChar(text.charAt(0)) | flagsHit;
        } else {
            int i = 0;
            int partLen = 0;
            int lastClass = 0;
            int prevLineRule = 0;
            boolean prevHyphen = false;
            int prevNull = 0;
            boolean prevNested = false;
            boolean prevLower = false;
            boolean prevRtl = false;
            int prevOpening = 0;
            // sentinel: no character class recorded for the current run yet
            int runClass = 1517976186;
            while (i < text.length()) {
                flagsHit |= BidiClass.isRtlChar(text.charAt(i));
                partLen++;
                int lineRule;
                scan: {
                    boolean lowerCase;
                    boolean nested;
                    int isNull;
                    boolean hyphenChar;
                    int opening;
                    split: {
                        if (partLen < 16382) {
                            char current = text.charAt(i);
                            restart: {
                                join: {
                                    special: {
                                        switch (current) {
                                            case '\u0002':
                                            case '\u0005':
                                            case '\n':
                                            case '\u00a0':
                                            case '\u061c':
                                            case '\u2005':
                                            case '\u3000':
                                            case '\ufeff':
                                            case '\u2002':
                                            case '\u2003':
                                            case '\u2013':
                                            case '\u2014':
                                            case '\u001e':
                                            case '\u001f':
                                            case '\u200b':
                                            case '\u200c':
                                            case '\u200d':
                                            case '\u200e':
                                            case '\u200f':
                                            case '\u202a':
                                            case '\u202b':
                                            case '\u202c':
                                            case '\u202d':
                                            case '\u202e':
                                            case '\u2066':
                                            case '\u2067':
                                            case '\u2068':
                                            case '\u2069':
                                                break;
                                            case ' ':
                                                if (lastClass == 0 || lastClass == 2) {
                                                    lastClass = 2;
                                                    break special;
                                                }
                                                lastClass = 2;
                                                break restart;
                                            default: {
                                                char nextChar = text.charAt(i);
                                                int charClass = CharClassUtil.classOf(nextChar);
                                                boolean isRtl = BidiClass.isRtlChar(nextChar);
                                                if (smallCaps) {
                                                    lowerCase = Character.isLowerCase(nextChar);
                                                } else {
                                                    lowerCase = false;
                                                }
                                                if (hyph) {
                                                    hyphenChar = CharSets.contains(lineFormat.getCharSet(), nextChar);
                                                } else {
                                                    hyphenChar = false;
                                                }
                                                int openOrBracket;
                                                if (option220 == 0 && layoutFlag == 0) {
                                                    opening = 0;
                                                    openOrBracket = 0;
                                                } else {
                                                    if (!LabelUtil.isIdeographChar(nextChar)) {
                                                        int clsOpen = MathUtil.scriptClassOf(Character.toString(nextChar));
                                                        if (clsOpen == 1 || clsOpen == 2 || clsOpen == 4 || clsOpen == 5
                                                                || clsOpen == 6 || clsOpen == 7) {
                                                            opening = 1;
                                                        } else {
                                                            opening = 0;
                                                        }
                                                    } else {
                                                        opening = 1;
                                                    }
                                                    if (opening != 0 || "〈《「『【〔（［｛‘“・；".indexOf(nextChar) >= 0) {
                                                        openOrBracket = 1;
                                                    } else {
                                                        openOrBracket = 0;
                                                    }
                                                }
                                                if (!lineFormat.hasFlag() && LineRules.classify(nextChar, lineFormat) == 1) {
                                                    lineRule = 1;
                                                } else {
                                                    lineRule = 0;
                                                }
                                                nested = LabelUtil.isNestingChar(nextChar);
                                                if (nextChar == '\0') {
                                                    isNull = 1;
                                                } else {
                                                    isNull = 0;
                                                }
                                                int inRun;
                                                if (lastClass != 0 && lastClass != 1) {
                                                    inRun = 0;
                                                } else {
                                                    inRun = 1;
                                                }
                                                int breakHere = inRun ^ 1;
                                                decide: {
                                                    if (inRun != 0 && i > 0) {
                                                        char prevChar = text.charAt(i - 1);
                                                        if ((!smallCaps || lowerCase == prevLower)
                                                                && (!hyph || hyphenChar == prevHyphen)
                                                                && lineRule == prevLineRule && isNull == prevNull
                                                                && (!writerEnabled || nested == prevNested)
                                                                && (option220 == 0 || prevOpening == 0 || openOrBracket == 0)
                                                                && (layoutFlag == 0 || opening == 0 && prevOpening == 0)) {
                                                            if (fallbackMode != 0 || flagsHit) {
                                                                boolean sameKind;
                                                                if (BitArrays.charGroupOf(prevChar) == BitArrays.charGroupOf(nextChar)
                                                                        && Character.isDigit(prevChar) == Character.isDigit(nextChar)) {
                                                                    int prevDirection = BidiClass.directionOf(prevChar);
                                                                    int direction = BidiClass.directionOf(nextChar);
                                                                    sameKind = (prevDirection >= 13 && prevDirection <= 17)
                                                                            == (direction >= 13 && direction <= 17);
                                                                } else {
                                                                    sameKind = false;
                                                                }
                                                                if (!sameKind
                                                                        || BitArrays.isSplitChar(nextChar, LayoutUtil.isSpecialScript(scriptInt))
                                                                        || BitArrays.isSplitChar(prevChar, LayoutUtil.isSpecialScript(scriptInt))) {
                                                                    breakHere = 1;
                                                                    break decide;
                                                                }
                                                            }
                                                            boolean sameRun;
                                                            if ((runClass != charClass || prevRtl != isRtl)
                                                                    && !CharClassUtil.isStrongClass(charClass)) {
                                                                if (!CharClassUtil.isStrongClass(runClass)
                                                                        || CharClassUtil.isStrongClass(charClass)) {
                                                                    boolean weak = CharClassUtil.isWeakClass(runClass)
                                                                            || CharClassUtil.isWeakClass(charClass);
                                                                    sameRun = prevRtl == isRtl && weak;
                                                                } else {
                                                                    sameRun = false;
                                                                }
                                                            } else {
                                                                sameRun = true;
                                                            }
                                                            if (sameRun) {
                                                                breakHere = 0;
                                                            } else {
                                                                breakHere = 1;
                                                            }
                                                        } else {
                                                            breakHere = 1;
                                                        }
                                                    }
                                                }
                                                if (breakHere == 0 && i != 0) {
                                                    if (CharClassUtil.isWeakClass(runClass) && !CharClassUtil.isWeakClass(charClass)) {
                                                        runClass = charClass;
                                                    }
                                                } else {
                                                    prevRtl = isRtl;
                                                    runClass = charClass;
                                                }
                                                lastClass = 1;
                                                if (breakHere != 0) {
                                                    break split;
                                                }
                                                break join;
                                            }
                                        }
                                        if (i != 0) {
                                            lastClass = 3;
                                            break restart;
                                        }
                                        lastClass = 3;
                                    }
                                    opening = 0;
                                    lineRule = 0;
                                    isNull = 0;
                                    hyphenChar = false;
                                    nested = false;
                                    lowerCase = false;
                                    prevRtl = false;
                                    runClass = 1517976186;
                                }
                                prevOpening = opening;
                                prevNull = isNull;
                                prevNested = nested;
                                prevLower = lowerCase;
                                prevHyphen = hyphenChar;
                                break scan;
                            }
                            hyphenChar = false;
                            lineRule = 0;
                            isNull = 0;
                            opening = 0;
                            nested = false;
                            lowerCase = false;
                            prevRtl = false;
                            runClass = 1517976186;
                        } else {
                            hyphenChar = prevHyphen;
                            nested = prevNested;
                            lowerCase = prevLower;
                            opening = prevOpening;
                            isNull = prevNull;
                            lineRule = prevLineRule;
                        }
                    }
                    TextRanges.addRange(text, parts, lastBoundary, i - 1);
                    prevNull = isNull;
                    prevOpening = opening;
                    prevNested = nested;
                    prevLower = lowerCase;
                    lastBoundary = i;
                    partLen = 0;
                    prevHyphen = hyphenChar;
                }
                i++;
                prevLineRule = lineRule;
            }
            TextRanges.addRange(text, parts, lastBoundary, text.length() - 1);
        }
        this.hasBreaks = flagsHit;

        for (String segment : parts) {
            StringUtil.hasText(segment);
            char first = segment.charAt(0);
            if (first != '\u0002'
                    && first != '\u0005'
                    && first != ' '
                    && first != '\u2002'
                    && first != '\u200e'
                    && first != '\u200f') {
                TextToken lined = this.lineState;
                boolean rtlFlag2 = this.rtl;
                int scriptInt3 = this.script;
                // lineState is reused: reset it, then shape once.
                lined.text = segment;
                lined.spaceLike = rtlFlag2;
                lined.rtl = rtlFlag2;
                lined.script = scriptInt3;
                lined.minLength = 0;
                lined.forced = false;
                TokenShaper.shape(lined);
                TextToken shaped = this.lineState;
                this.forced = shaped.forced;
                this.writer.write(shaped.text, this.context.format);
                continue;
            }
            this.onFontRun(this.context.format, segment, 3);
        }
        this.cursor = -1;
        this.writer = null;
    }

    public final String lookupAlias(String text, FontInfo box) {
        FontInfo hit = this.palette.lookupGlyph(box, CharUtil.codePointAt(text, 0), true);
        if (hit != null) {
            return hit.name;
        }
        return null;
    }

    public final void addRun(int kind, String text, int level, boolean smallCaps, String alias, boolean flags) {
        String resolved = this.context.styleAt(level);
        String resolvedAlias;
        if (alias == null) {
            resolvedAlias = resolved;
        } else {
            resolvedAlias = alias;
        }
        String marker;
        if (flags) {
            marker = resolved;
        } else {
            marker = null;
        }
        boolean startsWithLetter = this.hyphenate && CharSets.contains(resolvedAlias, text.charAt(0));
        LineFormat format = this.context.format;
        int zoomPercent = this.maxLength;
        int factor = GeometryUtil.scaleOf(DefaultTables.resolveFont(level == 2 ? format.getWideFont() : format.getNarrowFont()));
        int chunkLength = Integer.MAX_VALUE / (app.doc.layout.LabelUtil.reduceFactor(zoomPercent) * factor);
        this.chunks.clear();
        int start = 0;
        while (true) {
            int end = start + chunkLength;
            if (end >= text.length()) {
                break;
            }
            BitmapUtils.addChunk(this.chunks, text.substring(start, end));
            start = end;
        }
        BitmapUtils.addChunk(this.chunks, text.substring(start));
        for (int i = 0; i < this.chunks.size(); i++) {
            Encoder encoder = this.segments;
            Segment seg = new Segment(kind, this.chunks.get(i), level, marker, resolvedAlias, smallCaps, this.rtl, this.forced, startsWithLetter);
            int required = encoder.count + 1;
            Segment[] items = encoder.items;
            if (items.length < required) {
                int newCap;
                if (items.length == 0) {
                    newCap = 4;
                } else {
                    newCap = items.length * 2;
                }
                if (newCap >= required) {
                    required = newCap;
                }
                if (required != items.length) {
                    BitArrays.checkNonNegative(required, "value");
                    int count = encoder.count;
                    if (required < count) {
                        throw new IllegalArgumentException("The specified capacity is less than the current size.\r\n" + "Parameter name: value");
                    }
                    if (required > 0) {
                        Segment[] newItems = new Segment[required];
                        if (count > 0) {
                            BitArrays.copyArrayGeneric(encoder.items, 0, newItems, 0, count);
                        }
                        encoder.items = newItems;
                    } else {
                        encoder.items = Encoder.EMPTY;
                    }
                }
            }
            encoder.items[encoder.count++] = seg;
        }
    }

    public final Segment lastRun() {
        Encoder encoder = this.segments;
        int index = this.cursor;
        BitArrays.checkRange(index, 0, encoder.count - 1, "index");
        return encoder.items[index];
    }

    @Override
    public final void onFontRun(LineFormat format, String text, int styleId) {
        if (text.length() <= 0) {
            return;
        }
        // Map the leading character to its run kind.
        int docChar;
        switch (text.charAt(0)) {
            case '\u0003':
                docChar = 9244;
                break;
            case '\u0004':
                docChar = 9245;
                break;
            case '\n':
            case '\u2003':
                docChar = 10768;
                break;
            case '\r':
                docChar = 21537;
                break;
            case ' ':
                docChar = 10754;
                break;
            case '\u00a0':
                docChar = 9747;
                break;
            case '\u061c':
            case '\u200e':
            case '\u200f':
            case '\u202a':
            case '\u202b':
            case '\u202c':
            case '\u202d':
            case '\u202e':
            case '\u2066':
            case '\u2067':
            case '\u2068':
            case '\u2069':
                docChar = 9754;
                break;
            case '\u2005':
                docChar = 10770;
                break;
            case '\u3000':
                docChar = 10782;
                break;
            case '\ufeff':
                docChar = 10784;
                break;
            case '\u2002':
                docChar = 10769;
                break;
            case '\u2013':
                docChar = 11285;
                break;
            case '\u2014':
                docChar = 11284;
                break;
            case '\u200b':
                docChar = 10783;
                break;
            case '\u200c':
                docChar = 9752;
                break;
            case '\u200d':
                docChar = 9753;
                break;
            default:
                docChar = 9217;
                break;
        }
        boolean controlChar;
        if (text.charAt(0) == 5 || text.charAt(0) == 2) {
            controlChar = true;
        } else {
            controlChar = false;
        }
        if (styleId == 2) {
            if (this.needsRebreak || (useFallback() && Character.isDigit(text.charAt(0)))) {
                styleId = 2;
            } else {
                styleId = 3;
            }
        } else {
            if (!this.allDigits) {
                StringUtil.hasText(text);
                boolean digit = Character.isDigit(text.charAt(0));
                boolean specialScript = LayoutUtil.isSpecialScript(this.script);
                if (this.needsRebreak && (!digit || specialScript) || digit && specialScript && useFallback()) {
                    styleId = 2;
                }
            }
        }
        if (docChar == 9217 && !controlChar) {
            TokenIterator tokenizer = this.tokens;
            WrapContext wrapContext = this.context;
            tokenizer.text = text;
            tokenizer.pos = 0;
            tokenizer.mark = 0;
            tokenizer.aliasBox = null;
            tokenizer.aliasEnabled = false;
            tokenizer.flagged = false;
            tokenizer.context = wrapContext;
            tokenizer.mode = styleId;
            while (this.tokens.hasMore()) {
                String token = this.tokens.nextToken();
                TokenSource source = this.tokens;
                String alias;
                if (source.aliasEnabled) {
                    alias = lookupAlias(token, source.aliasBox);
                } else {
                    alias = null;
                }
                this.addRun(9217, token, styleId, this.context.smallCaps && Character.isLowerCase(token.charAt(0)), alias, this.tokens.flagged);
            }
            return;
        } else {
            boolean smallCapsEnabled = docChar == 10754 && this.context.smallCaps;
            char ch = text.charAt(0);
            FontInfo glyphBox = this.context.glyphFor(ch, styleId);
            String alias = null;
            boolean flags = false;
            if (!controlChar && BitArrays.matchesSlot(ch, glyphBox)) {
                alias = this.lookupAlias(text, glyphBox);
                flags = glyphBox.glyphTable.glyphs.containsKey((int) ch);
            }
            this.addRun(docChar, ch == '\n' ? Character.toString('\u2003') : text, styleId, smallCapsEnabled, alias, flags);
            return;
        }
    }

    @Override
    public final void onParagraphBreak(LineFormat format, boolean enabled) {
    }

    @Override
    public final void onNbsp(LineFormat format) {
        this.addSimpleRun(9747, Constants.NBSP_TOKEN, 0);
    }

    public final void addSimpleRun(int kind, String text, int styleId) {
        addRun(kind, text, styleId, false, null, false);
    }

    @Override
    public final void onCell(LineFormat format) {
        this.addSimpleRun(12803, Constants.ELEMENT_TOKEN, 3);
    }

    @Override
    public final void onBreak() {
        this.addSimpleRun(21788, Constants.PAGE_TOKEN, 3);
    }

    public final boolean useFallback() {
        return false;
    }

    @Override
    public final void onPageBreak(LineFormat format) {
        this.addSimpleRun(21515, Constants.LINE_TOKEN, 3);
    }

    @Override
    public final void onSection() {
        this.addSimpleRun(21514, Constants.LINE_TOKEN, 3);
    }

    @Override
    public final void onFootnote() {
        this.addSimpleRun(21779, Constants.CR_TOKEN, 3);
    }

    @Override
    public final void onEndPage(LineFormat format) {
        this.addSimpleRun(11799, Constants.FIELD_TOKEN, 3);
    }

    @Override
    public final void onField(LineFormat format) {
        this.addSimpleRun(9238, Constants.SPACE_TOKEN, 3);
    }

    public static final class TokenIterator extends TokenSource {
        public WrapContext context;
        public int mode;

        public TokenIterator(String text, WrapContext context) {
            super(text);
            this.context = context;
            this.mode = 3;
        }

        @Override
        public final FontInfo glyphAt(int index) {
            return this.context.glyphFor(index, this.mode);
        }

        // Stand-in: splitting the text into tokens (by font runs, through glyphAt) is not written; the rest of the text is given as one token, so the caller's hasMore loop ends.
        public final String nextToken() {
            String token = this.text.substring(this.pos);
            this.mark = this.pos;
            this.pos = this.text.length();
            return token;
        }
    }
}
