/*
 * Decides whether a word that overflows a line can be split with a hyphen inside the available
 * width. canBreakHere first checks isHyphenationAllowed, then fills a throwaway wrapper with the
 * text node, layout context, text position and width, and calls hyphenateWord on it. hyphenateWord
 * walks back from the cursor to the word's start, gathers the word's text forward across spans,
 * looks up the locale's hyphen dictionary and returns per-character points. canBreakHere scans
 * those points backwards from the cursor, stepping the caller's CharPosition back one character at
 * a time; on success that position is left at the chosen break, otherwise it is restored.
 */
package app.layout;

import app.codec.MathUtil;
import app.codec.StringUtil;
import app.layout.refs.IntRef;

public final class HyphenatedLineWrapper {

    /**
     * These instance fields are set only by canBreakHere before it calls hyphenateWord, which
     * reads textNode and layoutContext from them.
     */
    public Frameable textNode;
    public ExtentCalculator layoutContext;
    public CharPosition textContext;
    /**
     * Holds the availableWidth argument of canBreakHere rather than a character offset; it is
     * added to the node's lineOffset when widths are compared.
     */
    public int startOffset;

    /**
     * Returns false unless the character type counts as a word, auto hyphenation is on, flag
     * 0x80000 of the frame is clear and the node is not excluded. A consecutiveHyphenLimit of zero
     * means no limit. Otherwise it follows the parent link back through preceding frameables in
     * the same parent part, counting those whose span text ends with '-', and refuses once the
     * count reaches the limit. Example: limit 2 with the two preceding nodes both ending in '-'
     * gives false; if the second one back ends in a letter, it gives true.
     */
    public static boolean isHyphenationAllowed(Frameable textNode, int nodeCharCount) {
        if (!StyleUtil.isWordType(nodeCharCount) || !textNode.getHyphenation().autoHyphenation) {
            return false;
        }
        boolean suppressHyphenation = (((LayoutFrame) textNode.frame).mathFrame.flags & 0x80000) != 0;
        if (suppressHyphenation || textNode.isExcluded()) {
            return false;
        }
        int hangingPunctuationCount = textNode.getHyphenation().consecutiveHyphenLimit;
        if (hangingPunctuationCount == 0) {
            return true;
        }
        ParentPart parentPart = textNode.getParent();
        int collectedHyphens = 0;
        Frameable previousFrameable = (Frameable) textNode.parent;

        // Disallowed once the limit of consecutive hyphen-ended nodes is reached
        while (true) {
            if (collectedHyphens >= hangingPunctuationCount) {
                return false;
            }
            // A missing predecessor, or one under a different parent part, ends the run of
            // hyphen-ended nodes, so hyphenation is allowed.
            if (previousFrameable == null) {
                return true;
            }
            if (previousFrameable.getParent() != parentPart) {
                return true;
            }
            // The span found from the preceding node's style decides whether that node ended with
            // a hyphen; text without content does not count.
            Span2 span = Cursor2.findPrevious((Span2) (previousFrameable.style));
            boolean found;
            if (StringUtil.hasText(span.getText()) && span.getText().endsWith("-")) {
                found = true;
            } else {
                found = false;
            }
            if (!found) {
                return true;
            }
            previousFrameable = (Frameable) previousFrameable.parent;
            collectedHyphens++;
        }
    }
    /**
     * Returns true when a hyphen break fits before the available offset, which is lineOffset plus
     * availableWidth. wordSoFarWidth is the width of the word up to the current character and
     * shrinks by one character's width at each step back.
     */
    public static boolean canBreakHere(Frameable textNode, ExtentCalculator ctx, int availableWidth, CharPosition textInfo, int wordSoFarWidth) {
        boolean allowed = isHyphenationAllowed(textNode, textInfo.getNode().getType());
        boolean canBreak = false;
        if (!allowed) {
            return false;
        }
        // textInfo is stored in the wrapper as is, so the step-backs below move the caller's
        // position.
        HyphenatedLineWrapper wrapper = new HyphenatedLineWrapper();
        wrapper.textContext = textInfo;
        wrapper.textNode = textNode;
        wrapper.layoutContext = ctx;
        wrapper.startOffset = availableWidth;

        IntRef index = new IntRef(0);
        IntRef insertionPointForBaseChars = new IntRef(0);
        IntRef numBaseCharsFound = new IntRef(0);
        // index receives the count of word characters up to and including the cursor,
        // insertionPointForBaseChars the count taken after the walk entered an isolated part.
        HyphenPoints score = wrapper.hyphenateWord(textInfo.cursor, index, insertionPointForBaseChars, numBaseCharsFound);
        int firstLength = index.value;
        int secondLength = insertionPointForBaseChars.value;
        if(score != null){
            Span2 span = wrapper.textContext.getNode();
            // The starting span and index are saved so a failed search can put the position back.
            int savedOffset = wrapper.textContext.getIndex();
            int nodeTextOffset = wrapper.textNode.lineOffset + wrapper.startOffset;
            // Scans candidate points from the cursor's character back to the first character after
            // any isolated-part prefix. Example: firstLength 5 and secondLength 0 visit x = 4, 3,
            // 2, 1, 0.
            for (int x = (firstLength + secondLength) - 1; x >= secondLength; x--) {
                // An odd point value marks a place where the dictionary allows a break.
                if (MathUtil.isOdd(score.points[x])) {
                    Frameable textNode1 = wrapper.textNode;
                    SpanStyle style = wrapper.textContext.getNode().style;
                    // The DashRun is built in the current span's style only to measure the width
                    // the inserted hyphen would take.
                    DashRun dashRun = new DashRun();
                    dashRun.setOwner(textNode1.getFrame());
                    dashRun.setStyle(style);

                    // The hyphen plus the word so far must fit strictly inside the offset; lenient
                    // hyphenation accepts that at once, otherwise the next character's width must
                    // fit too. Example: offset 300, word so far 280, hyphen 8 passes since 300 >
                    // 288; a next character 25 wide then fails 300 >= 305 and the scan moves back.
                    if (nodeTextOffset > (dashRun.getWidth() + wordSoFarWidth)) {
                        if(wrapper.textNode.getHyphenation().isLenient()){
                            canBreak = true;
                            break;
                        }
                        // The probe measures the character after the current one, taking zero when
                        // there is none.
                        CharPosition probe = new CharPosition(wrapper.textContext);

                        int trailingOverhangWidth;
                        if (probe.moveNext()) {
                            trailingOverhangWidth = probe.currentWidth();
                        } else {
                            trailingOverhangWidth = 0;
                        }
                        if (nodeTextOffset >= (wordSoFarWidth + trailingOverhangWidth)) {
                            canBreak = true;
                            break;
                        }
                    }
                }
                // Stepping back removes the current character from the running width before moving
                // to the previous one; reaching the start of the text ends the scan.
                wordSoFarWidth -= wrapper.textContext.currentWidth();
                wrapper.textContext.stepBack();
                if (wrapper.textContext.isAtStart()) {
                    break;
                }
            }
            // Only a failed search restores the saved position; a success leaves it at the break
            // found.
            if (!canBreak) {
                wrapper.textContext.moveTo(span, savedOffset);
            }
            return canBreak;
        }
        return canBreak;
    }
    /**
     * Returns dictionary points for the word around the cursor, or null when the span has style
     * flag 0x4000, when a '-' precedes the cursor in non-lenient mode, when no word text is found,
     * when the locale has no dictionary, or when text already placed before the word leaves no
     * room under the hyphenation zone. outStartPosition counts word characters up to the cursor
     * met before entering an isolated part, outBaseCharLength those met after, and
     * outFullWordLength gets the collected word's length.
     */
    public final HyphenPoints hyphenateWord(SpanCursor cursor, IntRef outStartPosition, IntRef outBaseCharLength, IntRef outFullWordLength) {
        outFullWordLength.value = 0;
        Span2 span = cursor.current();
        int hyphenIndex = cursor.getIndex();
        outStartPosition.value = 0;
        outBaseCharLength.value = 0;
        Frameable initialParentPart = (Frameable) span.getParent();
        Span2 hyphenTextStart = null;
        boolean crossedPart = false;
        int initialHyphenIndex = 0;
        String word;
        short localeId;

        // Walk back to the start of the word, then collect its text forward
        while (true) {
            StringUtil.hasText(span.getText());
            // The labelled blocks act as jumps: break noWord yields no word, break wordStart
            // collects from the current span starting at initialHyphenIndex, and break fallBack
            // collects from hyphenTextStart, the earliest span known to lie wholly inside the
            // word.
            noWord: {
                if ((span.style.flags & 0x4000) == 0) {
                    wordStart: {
                        fallBack: {
                            if (!(span instanceof DashRun)) {
                                // Looks for the last '-' at or before hyphenIndex; in non-lenient
                                // mode any such hyphen stops hyphenation of this word.
                                int foundHyphenIndex = span.getText().substring(0, hyphenIndex + 1).lastIndexOf('-');
                                if (foundHyphenIndex >= 0 && !this.textNode.getHyphenation().isLenient()) {
                                    break noWord;
                                }
                                // A cursor standing on a hyphen gives no characters from this
                                // span, so collection starts from the span already known to be
                                // inside the word.
                                if (foundHyphenIndex == hyphenIndex) {
                                    break fallBack;
                                }
                                // Characters from just after the hyphen, or from index 0, through
                                // hyphenIndex are counted. Example: text "co-op" with hyphenIndex
                                // 4 gives initialHyphenIndex 3 and adds 2, and since 3 > 0 the
                                // word starts in this span.
                                initialHyphenIndex = foundHyphenIndex + 1;
                                if (crossedPart) {
                                    outBaseCharLength.value = outBaseCharLength.value + hyphenIndex - initialHyphenIndex + 1;
                                } else {
                                    outStartPosition.value = outStartPosition.value + hyphenIndex - initialHyphenIndex + 1;
                                }
                                if (initialHyphenIndex > 0) {
                                    break wordStart;
                                }
                                hyphenTextStart = span;
                            }
                            // With no word start in this span the walk moves to the previous span;
                            // DashRun spans are passed over uncounted, and a non-word span or the
                            // text's start ends the walk.
                            span = Cursor2.findPrevious((Span2) (span.parent));
                            if (span != null && StyleUtil.isWordType(span.getType())) {
                                // Entering a different parent part switches counting to
                                // outBaseCharLength only if that part is isolated; a non-isolated
                                // part just becomes the new reference part.
                                if (!crossedPart && initialParentPart != (Frameable) span.getParent()) {
                                    if (((Frameable) span.getParent()).isIsolated) {
                                        crossedPart = true;
                                    } else {
                                        initialParentPart = (Frameable) span.getParent();
                                    }
                                }
                                // The previous span is scanned from its last character.
                                hyphenIndex = span.getText().length() - 1;
                                continue;
                            }
                        }
                        span = hyphenTextStart;
                    }
                    // Collects forward from the word's first span, stopping at the next '-', at a
                    // non-word span or at the end; DashRun spans add no text, and localeId comes
                    // from the first span.
                    if (span != null) {
                        localeId = span.localeId;
                        int lastCharIndex2 = span.getText().length() - 1;
                        StringBuilder sb = new StringBuilder();

                        Span2 span2 = span;
                        while (true) {
                            StringUtil.hasText(span2.getText());
                            if (!(span2 instanceof DashRun)) {
                                // The substring covers initialHyphenIndex through lastCharIndex2,
                                // so a hyphen ends the word just before it and the loop stops
                                // there.
                                int foundHyphenIndex = span2.getText().substring(initialHyphenIndex, lastCharIndex2 - initialHyphenIndex + 1 + initialHyphenIndex).indexOf('-');
                                if (foundHyphenIndex >= 0) {
                                    lastCharIndex2 = (initialHyphenIndex + foundHyphenIndex) - 1;
                                }
                                sb.append(span2.getText(), initialHyphenIndex, (lastCharIndex2 - initialHyphenIndex + 1) + initialHyphenIndex);
                                if (lastCharIndex2 < span2.getText().length() - 1) {
                                    break;
                                }
                            }
                            span2 = Cursor2.findNext((Span2) (span2.next));
                            if (span2 == null || !StyleUtil.isWordType(span2.getType())) {
                                break;
                            }
                            // Later spans are read from index 0 to their end.
                            lastCharIndex2 = span2.getText().length() - 1;
                            initialHyphenIndex = 0;
                        }
                        word = sb.toString();
                        break;
                    }
                    hyphenTextStart = span;
                }
            }
            // Reached through break noWord or when no starting span was found.
            word = null;
            span = hyphenTextStart;
            localeId = 0;
            break;
        }
        if (word == null) {
            return null;
        }
        DocumentLayouter ctx = this.textNode.getLayoutContext();
        HyphenDictionary dictionary;
        // The shared dictionary cache is read under HyphenDictionaries.lock; a missing entry and
        // NONE are treated alike.
        synchronized (HyphenDictionaries.lock) {
            dictionary = HyphenDictionaries.cache.get(localeId);
        }
        if (dictionary == null || dictionary == HyphenDictionary.NONE) {
            boolean alreadyReported;
            // The warning is recorded by its text in the layouter's reportedWarnings, so each
            // layouter reports it at most once, and the callback fires only when one is set.
            if (!ctx.reportedWarnings.entries.containsKey("Missing hyphenation dictionary. Lines of text can wrap differently.")) {
                ctx.reportedWarnings.add("Missing hyphenation dictionary. Lines of text can wrap differently.");
                alreadyReported = false;
            } else {
                alreadyReported = true;
            }
            if (!alreadyReported) {
                LayoutCallbacks callbacks = ctx.callbacks;
                if ((callbacks == null ? null : callbacks.warningCallback) != null) {
                    (callbacks == null ? null : callbacks.warningCallback)
                            .onWarning(Warnings.create("Missing hyphenation dictionary. Lines of text can wrap differently.", null));
                }
            }
            dictionary = null;
        }
        if (dictionary == null) {
            return null;
        }

        // The room check runs only when no isolated part was crossed and hyphenation is not
        // lenient.
        if(outBaseCharLength.value == 0) {
            boolean hasNoWidth = false;
            if(!this.textNode.getHyphenation().isLenient()) {
                // Available space is the parent's width, less both paddings when the parent's kind
                // is 16 and it is read as a TableCell, then less the frame's indent.
                int availableSpace = this.textNode.getParent().getWidth();
                if (this.textNode.getParent().getKind() == 16) {
                    TableCell cell = (TableCell) this.textNode.getParent();
                    int a = cell.getLeftPadding();
                    int b = cell.getRightPadding();
                    availableSpace = availableSpace - (b + a);
                }

                Frameable node = this.textNode;
                int paddedSpace = availableSpace - ((LayoutFrame) node.frame).mathFrame.indent;
                Part part = node.boundsPlaceholder;
                Span2 f = (Span2) part;
                if (f != span) {
                    MathSpanHelper.ensureReachable(f, span);
                }

                // Sums the widths of spans from the node's boundsPlaceholder up to, not including,
                // the word's span by following next links; markup elements are measured through
                // layoutContext.
                int usedSpace = 0;
                Part part2 = this.textNode.boundsPlaceholder;

                while (part2 != span) {
                    f = (Span2) part2;
                    MarkupElement e = (MarkupElement) (f instanceof MarkupElement ? f : null);
                    usedSpace += e == null ? f.getWidth() : layoutContext.measure(e);
                    part2 = f.next;
                }

                boolean useSpaceWidth;
                if (usedSpace <= 0) {
                    useSpaceWidth = true;
                } else {
                    useSpaceWidth = false;
                }
                // Hyphenation is refused when text placed before the word is wider than the padded
                // space minus hyphenationZone. Example: padded space 500, zone 50 and used 460
                // give null; used 0 always proceeds.
                availableSpace = paddedSpace - this.textNode.getHyphenation().hyphenationZone;
                boolean spaceIsLimited = true;
                if (!useSpaceWidth && usedSpace > availableSpace) {
                    spaceIsLimited = false;
                }
                if(!spaceIsLimited){
                    hasNoWidth = true;
                }
            }
            if(hasNoWidth){
                return null;
            }
        }
        // The full word length is reported even when only part of the word is sent to the
        // dictionary below.
        outFullWordLength.value = word.length();
        boolean lenient = this.textNode.getHyphenation().isLenient();
        boolean alwaysHyphenate = this.textNode.getHyphenation().alwaysHyphenate;
        // Non-lenient mode hyphenates one segment: leading characters other than letters and
        // apostrophes are skipped and counted, then letters and apostrophes are taken until the
        // next other character. The skipped count is passed in the position argument that the
        // lenient branch fills with each run's start. Example: "(don't)" skips 1 and hyphenates
        // don't.
        if (!lenient) {
            int[] values2 = new int[word.length()];
            StringBuilder sb = new StringBuilder(word.length());
            boolean atLetterWord = false;
            int nonLetterCount2 = 0;
            int i5 = 0;
            while (i5 < word.length()) {
                char c2 = word.charAt(i5);
                boolean isLetterOrQuote = Character.isLetter(c2) || c2 == '\'';
                if (isLetterOrQuote) {
                    sb.append(c2);
                    atLetterWord = true;
                } else if (atLetterWord) {
                    break;
                } else {
                    nonLetterCount2++;
                }
                i5++;
            }
            HyphenDictionary.hyphenate(sb, values2, nonLetterCount2, alwaysHyphenate);
            return new HyphenPoints(word, values2);
        }
        // Lenient mode hyphenates each run of letters separately into the same points array,
        // passing each run's start index; apostrophes and other characters split runs. Example:
        // "e.g" gives runs e at 0 and g at 2.
        StringBuilder sb = new StringBuilder();
        int[] values = new int[word.length()];
        int i5 = 0;
        int wordStart = 0;
        while (i5 < word.length()) {
            char c = word.charAt(i5);
            boolean letter = Character.isLetter(c);
            if (letter) {
                if (sb.length() == 0) {
                    wordStart = i5;
                }
                sb.append(c);
            }
            if (!letter || (i5 == word.length() - 1)) {
                HyphenDictionary.hyphenate(sb, values, wordStart, alwaysHyphenate);
                sb.setLength(0);
            }
            i5++;
        }
        return new HyphenPoints(word, values);
    }
}
