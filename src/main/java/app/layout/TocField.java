/*
 * Builds the result of a table-of-contents or table-of-figures field from its switches.
 * updateResult first removes bookmarks named by page-reference, hyperlink and sequence fields
 * found in range 1, then runs buildTable with the update scope suspended. buildTable parses the
 * level, identifier and style switches into a TocContext that stays linked to context only until
 * it is disposed, so the getters that read context work only during a build. It collects entry
 * sources and passes them to insertEntries, which writes each source as an entry with a generated
 * _Toc bookmark, copied text, a computed tab stop and an optional PAGEREF field. restoreSection
 * sets tocInserted, which makes updateResult remove the paragraph after the separator's paragraph
 * once the build succeeds.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.AlignmentUtil;
import app.codec.ArrayUtil;
import app.codec.BitArrays;
import app.codec.ContentTypeTable;
import app.codec.RegexMatch;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.Renderable;
import app.codec.StringIntMap;
import app.codec.StringUtil;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import app.util.BitmapUtils;

public class TocField extends AlignmentHandlerBase implements FieldHandler, AlignmentRule {
    /**
     * Per-build switch state; set by the TocContext constructor and reset to null by its dispose
     * at the end of buildTable.
     */
    public TocContext context;
    /**
     * Set in buildTable when the field start is not in the main story; it then keeps
     * restoreSection from running.
     */
    public boolean deferred;
    /**
     * Set by restoreSection and read by updateResult to remove the paragraph following the
     * separator's paragraph.
     */
    public boolean tocInserted;

    /**
     * Parsed switch state for one buildTable call: the three level ranges, the \f identifier in
     * separator, whether \x is present, and the style-to-level map filled from \t.
     */
    public static final class TocContext implements Renderable {
        public boolean invalidRange;
        public int separator;
        public boolean sequenceSwitch;
        public TocField owner;
        public DigitRange outlineLevels;
        public DigitRange entryLevels;
        public DigitRange pageNumberLevels;
        public StringIntMap styleLevels;

        public TocContext(TocField field) {
            this.owner = field;
            this.outlineLevels = new DigitRange();
            this.entryLevels = new DigitRange();
            this.pageNumberLevels = new DigitRange();
            this.styleLevels = new StringIntMap(false);
            // The constructor publishes itself on the field, so the field's getters see this
            // instance without it being passed around.
            field.context = this;
        }

        @Override
        public final void dispose() {
            // Unlinking here is what leaves context null outside buildTable, which calls this in
            // its finally block.
            this.owner.context = null;
        }
    }

    /**
     * Passes the entry visitor chosen in insertEntries to ChangeTracker as a ChartVisitor.
     */
    public static final class TabHolder implements ChartVisitor {
        public EntryVisitor tab;

        public TabHolder(EntryVisitor tab) {
            this.tab = tab;
        }
    }

    /**
     * Handler registered for kind 33 whose removeChild hands the node to removeAll; onAdd ignores
     * parents that are not eligible.
     */
    public static final class ElementRemover extends KindHandler {
        // Keeps only the children of kind 21 when the node carries no formatting of its own.
        public static void removeAll(ParentNode documentNode) {
            // A fresh empty chunk supplies the default formatting that the node's run properties
            // are compared against.
            TextChunk textChunk = new TextChunk(documentNode.getEditContext(), "");
            boolean unformatted = ((MathTreeNode) documentNode).runProps.sameAs(textChunk.format);
            int index = 0;
            if (unformatted) {
                DocumentNode[] children = new ChildList<>(documentNode, 21, true).toNodeArray();
                // All children are detached first, then only the saved kind-21 nodes are appended
                // back in the order ChildList returned them.
                documentNode.removeAllChildren();
                int length = children.length;
                for (; index < length; index++) {
                    documentNode.appendChild(children[index]);
                }
                return;
            }
            // Formatted node: its children stay in place and the same check runs on each child of
            // kind 33, recursing to any depth.
            ChildList nodeIterator = new ChildList<>(documentNode, 33, false);
            ElementIterator elementIterator = new ElementIterator<>(nodeIterator);
            while (elementIterator.hasNext()) {
                removeAll((ParentNode) elementIterator.next());
            }
        }

        public ElementRemover() {
            super(33);
        }

        @Override
        public final void onAdd(DocumentNode parent, DocumentNode child) {
            if (!parent.isEligible()) {
                return;
            }
            super.onAdd(parent, child);
        }

        @Override
        public final void removeChild(DocumentNode child) {
            removeAll((ParentNode) child);
        }
    }

    /**
     * Parses the argument of switch str as "from-to" into digitRange and records failure in
     * tocContext.invalidRange. A switch without an argument changes nothing, and once invalidRange
     * is true it stays true because later calls set invalid without parsing. For example "1-3"
     * sets start 1 and end 3, while "3-1" fails the from <= to test and marks the range invalid.
     */
    public static void applyLevelRange(TocContext tocContext, AlignmentHandlerBase field, DigitRange digitRange, String str) {
        FieldEntry fieldEntry = field.getSwitches().find(str);
        boolean invalid = false;
        if (fieldEntry != null) {
            FieldEntry fieldEntry2 = field.getSwitches().find(str);
            FieldResult argument = fieldEntry2 != null ? fieldEntry2.argument : null;
            if (argument != null) {
                if (!tocContext.invalidRange) {
                    String text = argument.getText(true);
                    Objects.requireNonNull(digitRange);
                    boolean parsed;
                    if (StringUtil.hasText(text)) {
                        RegexMatch match = DigitRange.PATTERN.match(text);
                        if (match.success) {
                            int from = AlignmentUtil.parseInt(match.groups().get(1).value);
                            int to = AlignmentUtil.parseInt(match.groups().get(2).value);
                            // Both bounds must pass DigitRange.isValid and be in order; digitRange
                            // changes only on success, so a bad value leaves its previous bounds.
                            if (from <= to && DigitRange.isValid(from) && DigitRange.isValid(to)) {
                                digitRange.start = from;
                                digitRange.end = to;
                                parsed = true;
                            } else {
                                parsed = false;
                            }
                        } else {
                            parsed = false;
                        }
                    } else {
                        parsed = false;
                    }
                    if (!parsed) {
                        invalid = true;
                    }
                } else {
                    invalid = true;
                }
                tocContext.invalidRange = invalid;
            }
        }
    }

    /**
     * First mapping wins: a style name already in styleLevels keeps its earlier level, so a name
     * repeated across \t switches is assigned once.
     */
    public static void addStyleLevel(TocContext tocContext, String str, int i) {
        if (tocContext.styleLevels.indexOf(str) < 0) {
            tocContext.styleLevels.put(str, i, true);
        }
    }

    /**
     * Order matters to classifySwitch: entries 0 to 4 are reported as 1, the other eleven as 2.
     */
    public static final ContentTypeTable SWITCHES = new ContentTypeTable("\\h", "\\u", "\\w", "\\x", "\\z", "\\a", "\\b", "\\c", "\\d", "\\f", "\\l", "\\n", "\\o", "\\p", "\\s", "\\t");

    /**
     * Picks the text of the error result used when no entries were written. Bookmark errors are
     * reported only when \b is present and getBookmarkRange finds nothing; an absent or empty \b
     * argument gives the missing-name message, otherwise the bookmark is reported as undefined.
     */
    public final String getEmptyResultMessage() {
        if (!hasBookmarkSwitch() || getBookmarkRange() != null) {
            return !isTableOfFigures() ? "No table of contents entries found." : "No table of figures entries found.";
        }
        FieldEntry fieldEntry = getSwitches().find("\\b");
        FieldResult fieldResult = fieldEntry != null ? fieldEntry.argument : null;
        return (fieldResult == null || fieldResult.text.isEmpty()) ? "Error! No bookmark name given." : "Error! Bookmark not defined.";
    }

    /**
     * Inserts a paragraph right after the field separator, gives it a copy of the current block's
     * properties, resets and updates the section settings, then transfers the new paragraph to the
     * block the cursor lands on. Does nothing when the separator has no next sibling.
     */
    public final void restoreSection(NodeCursor documentWriter) {
        DocumentNode next = nodes.separator.nextSibling;
        if (next == null) {
            return;
        }
        documentWriter.moveToNode(next);
        // Copied before insertParagraph so the new block gets the properties the cursor's block
        // had at the insertion point.
        ByteBuffer2 properties = (ByteBuffer2) documentWriter.getCurrentBlock().properties.copy();
        documentWriter.insertParagraph();
        documentWriter.getCurrentBlock().properties = properties;
        ElementContext paragraph = documentWriter.getCurrentBlock();
        documentWriter.moveToNode(documentWriter.getCurrentBlock().getFirstChild());
        documentWriter.getSectionNode().settings.reset();
        documentWriter.getCurrentBlock().getSection().settings.update();
        paragraph.transferTo(documentWriter.getCurrentBlock());
        this.tocInserted = true;
    }

    @Override
    public final UpdateResult updateResult() {
        // Collects the page-reference, hyperlink and sequence fields (types 37, 88 and 12) inside
        // range 1 of this field.
        ReaderContext reader = getRange(1);
        FieldCollector collector = new FieldCollector(true, new int[]{37, 88, 12});
        collector.collect(reader);
        ArrayList<AlignmentHandlerBase> fields = collector.fields;
        if (fields.size() != 0) {
            int size = fields.size();
            NameTree names = new NameTree<>(size, false);
            for (AlignmentHandlerBase field : fields) {
                int fieldType = field.getFieldType();
                String bookmarkName;
                if (fieldType != 12) {
                    if (fieldType != 37) {
                        if (fieldType != 88) {
                            // Only the three requested types are expected from the collector; any
                            // other type is treated as an error.
                            throw new IllegalArgumentException();
                        }
                        bookmarkName = ((HyperlinkField) field).getSubAddress();
                    } else {
                        bookmarkName = ((PageRefField) field).getBookmarkName();
                    }
                } else {
                    bookmarkName = ((SequenceField) field).getBookmarkName();
                }
                if (!MessageFormatter.isNullOrEmpty(bookmarkName)) {
                    String key;
                    if (bookmarkName != null) {
                        key = bookmarkName;
                    } else {
                        key = "{62C5CE33-64E0-4EEC-9E16-1CA57A484BD2}";
                    }
                    int added;
                    // The NameTree lookup deduplicates names, so a bookmark shared by several
                    // fields is looked up and removed once.
                    if ((names.indexOf(key) >= 0 ? 1 : 0) != 0) {
                        added = 0;
                    } else {
                        names.put(key, bookmarkName, true);
                        added = 1;
                    }
                    // Bookmarks referenced by the old result are removed so their names can be reused.
                    if (added != 0) {
                        BookmarkRange range = getSession().findBookmark(bookmarkName);
                        if (range != null) {
                            range.remove();
                        }
                    }
                }
            }
        }
        // The update scope stays suspended for the whole build and is resumed on every exit path:
        // error result, success, or an exception rethrown from buildTable.
        Renderable token = updateScope.suspend();
        UpdateResult result;
        try {
            result = buildTable();
        } catch (Throwable e) {
            ((UpdateScope.Handle) token).owner.resume();
            throw e;
        }
        UpdateScope.Handle handle = (UpdateScope.Handle) token;
        // A non-null result from buildTable is an error result and is returned as is; null means
        // entries were written.
        if (result != null) {
            handle.owner.resume();
            return result;
        }
        handle.owner.resume();
        // Removes the paragraph restoreSection left after the separator's paragraph, through
        // NodeRemover when it is the last paragraph and by a plain remove otherwise.
        if (tocInserted && nodes.separator.getParagraph().nextSibling != null) {
            ElementContext paragraph = (ElementContext) nodes.separator.getParagraph().getNextSibling();
            if (paragraph.isLast()) {
                NodeRemover.removeParagraph(paragraph, true, paragraph.getDocument(), false, 2);
            } else {
                paragraph.remove();
            }
        }
        return new SuccessResult(this);
    }

    /**
     * Writes one entry per source and returns true if at least one source accepted a bookmark.
     * Existing bookmark names are gathered and sorted once so each new _Toc name can be checked
     * against them; a source whose insertBookmark returns null produces no output.
     */
    public final boolean insertEntries(NodeCursor documentWriter, ArrayList<ChartDataSource> arrayList) {
        BaseDocument editContext = nodes.start.getEditContext();
        Objects.requireNonNull(editContext);
        // Nodes of kinds 9 and 10 are cast to NamedNode; their names are the ones a generated
        // bookmark must not reuse.
        ChildList nodeIterator = new ChildList<>(editContext, new KindFilter(new int[]{9, 10}), true);
        int count = nodeIterator.getCount();
        String[] names = new String[count];
        int inserted = 0;
        for (int i = 0; i < nodeIterator.getCount(); i++) {
            names[i] = ((NamedNode) nodeIterator.get(i)).getName();
        }
        // Sorted with the default-locale Collator before ArrayUtil.searchSortedStrings searches
        // the array.
        Collator collator = Collator.getInstance();
        Arrays.sort(names, collator);
        boolean anyInserted = false;
        for (ChartDataSource source : arrayList) {
            int exists;
            String bookmarkName;
            do {
                // The counter nextTocBookmarkId advances on every attempt, so if the name built
                // from 5 is taken, the one built from 6 is tried next.
                bookmarkName = MessageFormatter.format("_Toc{0}", nodes.start.getEditRange().nextTocBookmarkId++);
                exists = ArrayUtil.searchSortedStrings(names, count, bookmarkName) >= 0 ? 1 : 0;
                BitArrays.update(names, bookmarkName, count);
            } while (exists != 0);
            ReaderContext reader = source.insertBookmark(bookmarkName);
            if (reader != null) {
                int styleId = getEntryStyleId(source.getLevel(), isTableOfFigures());
                // The separator paragraph's properties are saved before the entry style is applied
                // and restored afterwards, so styling the entry leaves the separator paragraph
                // unchanged.
                ByteBuffer2 properties = (ByteBuffer2) nodes.separator.getParagraph().properties.copy();
                TocBuilder.applyEntryStyle(this, documentWriter, styleId);
                TocBuilder.finishParagraph(nodes.start.getEditRange(), documentWriter.getCurrentBlock());
                nodes.separator.getParagraph().properties = properties;
                documentWriter.currentRunContainer.clear();
                // The anchor marks where the entry is written; it is removed once the entry, tab
                // and page number are in place.
                DocumentNode anchor = TocBuilder.insertEntryAnchor(documentWriter);
                DocumentNode editNode;
                // With \h the entry text goes into the result of a HYPERLINK \l field pointing at
                // the new bookmark; otherwise it is written at the anchor.
                if ((getSwitches().find("\\h") != null ? 1 : 0) != 0) {
                    documentWriter.moveToNode(anchor);
                    editNode = documentWriter.createFieldWithValue(MessageFormatter.format(" HYPERLINK \\l \"{0}\" ", bookmarkName), "").nodes.separator;
                } else {
                    editNode = anchor;
                }
                // Visitors run on copied content in this order: paragraph copier for paragraph
                // sources, whitespace collapser, then an entry visitor that is hyperlink-aware
                // under \h.
                VisitorList visitors = new VisitorList();
                ParagraphEntry paragraphEntry = (ParagraphEntry) (ParagraphEntry.class.isInstance(source) ? source : null);
                if (paragraphEntry != null) {
                    ParagraphCopier copier = new ParagraphCopier(paragraphEntry.paragraph, true);
                    BitmapUtils.addTo(visitors.items, copier);
                }
                WhitespaceCollapser collapser = new WhitespaceCollapser(getSwitches().find("\\w") != null, context.sequenceSwitch, source.getLevel(), isTableOfFigures());
                BitmapUtils.addTo(visitors.items, collapser);
                // Recomputed with the table-of-figures flag off, so the visitor gets a level style
                // 19 to 27 even in a table of figures, where the paragraph itself uses 35.
                int plainStyleId = getEntryStyleId(source.getLevel(), false);
                EntryVisitor entryVisitor;
                if ((getSwitches().find("\\h") != null ? 1 : 0) != 0) {
                    entryVisitor = new HyperlinkEntryVisitor(plainStyleId, nodes.start.getEditContext().styles);
                } else {
                    entryVisitor = new PlainEntryVisitor(plainStyleId, nodes.start.getEditContext().styles);
                }
                BitmapUtils.addTo(visitors.items, entryVisitor);
                ReaderContext labelReader = source.getLabelReader();
                if (labelReader != null) {
                    // Label text, when the source has one, is copied ahead of the body with the
                    // same visitors but no handlers.
                    ContentCopier.copyWithVisitors(labelReader, editNode, visitors, null, 6);
                }
                HandlerList handlers = new HandlerList();
                ChangeTracker changeTracker = new ChangeTracker(this, new TabHolder(entryVisitor));
                BitmapUtils.addTo(handlers.items, changeTracker);
                KindMapping kindMapping = new KindMapping(28, 27);
                BitmapUtils.addTo(handlers.items, kindMapping);
                ElementRemover elementRemover = new ElementRemover();
                BitmapUtils.addTo(handlers.items, elementRemover);
                // The body copy is bounded by KindBoundary(84) and runs through handlers for
                // change tracking, a KindMapping of 28 and 27, and ElementRemover for kind-33
                // nodes.
                ContentCopier.copy(reader, editNode, visitors, handlers, new KindBoundary(84), 6);
                // Runs held back by the collapser are cleaned up: the first is clipped at
                // firstSpaceIndex when that is non-zero, every other one is removed.
                for (int i = 0; i < collapser.pendingRuns.size(); i++) {
                    TextChunk textChunk = collapser.pendingRuns.get(i);
                    int leading;
                    if (i == 0 && (leading = collapser.firstSpaceIndex) != 0) {
                        textChunk.clipStart(leading);
                    } else {
                        textChunk.remove();
                    }
                }
                DocumentNode tabNode = collapser.tabRun;
                if (tabNode != null && tabNode.getParentNode() != null) {
                    // Cuts the tab run down to the single separator character; clipping the end at
                    // index + 1 first keeps the index valid for the clipStart that follows.
                    int separatorIndex = collapser.tabRun.text.indexOf(Separators.ENTRY_SEPARATOR);
                    collapser.tabRun.clipEnd(separatorIndex + 1);
                    collapser.tabRun.clipStart(separatorIndex);
                    if (collapser.tabRun.getFormat().getInfo().kind == 85) {
                        collapser.tabRun.format.remove(50);
                    }
                    // Place the page-number tab stop after the entry text.
                    TextChunk chunk = collapser.tabRun;
                    // level and tableOfFigures are read from the collapser's spaceLimit and
                    // collapseSpaces fields.
                    int level = collapser.spaceLimit;
                    boolean tableOfFigures = collapser.collapseSpaces;
                    MessageFormatter.areEqual(chunk.text, Separators.ENTRY_SEPARATOR);
                    String entryText = TextExtractor.extract(new ReaderContext(chunk.getParagraph().getDocument(), true, chunk, false));
                    EditRange editRange = chunk.getEditRange();
                    LineFormat format = new LineFormat(chunk.getFormat(), chunk.getDocument());
                    // textEnd is where the entry text ends: left indent plus first-line indent
                    // plus the width measured in the run's font. For left indent 36, first-line
                    // indent -18 and width 50, textEnd is 68.
                    double textWidth = editRange.getFontFactory().getFont(format.getFontName(), format.getFontSize(), format.getFontStyle()).measureString(entryText);
                    ParagraphStyle2 levelFormat = TocBuilder.getLevelFormat(level, editRange, tableOfFigures);
                    double firstLineIndent = levelFormat.getFirstLineIndent();
                    double textEnd = levelFormat.getLeftIndent() + firstLineIndent + textWidth;
                    ParagraphStyle2 levelFormat2 = TocBuilder.getLevelFormat(level, editRange, tableOfFigures);
                    double firstLineIndent2 = levelFormat2.getFirstLineIndent();
                    double leftIndent2 = levelFormat2.getLeftIndent();
                    double hangingGap;
                    // With a hanging indent, hangingGap is the distance from the text end to the
                    // left indent, negative when the text already runs past it.
                    if (firstLineIndent2 < 0.0) {
                        hangingGap = leftIndent2 - textEnd;
                    } else {
                        hangingGap = 0.0;
                    }
                    TabStopList tabStops = levelFormat2.getTabStops();
                    int textEndRounded = GeometryUtil.round(textEnd);
                    int index = 0;
                    TabStop tabStop;
                    // Finds the first tab stop past the rounded text end, skipping stops with
                    // alignment 4; tabStop is null when none qualifies.
                    while (true) {
                        if (index >= tabStops.tabStops.count) {
                            tabStop = null;
                            break;
                        }
                        if (tabStops.getTabStop(index).getPositionPoints() > textEndRounded) {
                            tabStop = tabStops.getTabStop(index);
                            if (tabStop.alignment != 4) {
                                break;
                            }
                        }
                        index++;
                    }
                    // -Double.MAX_VALUE marks that no tab position was found.
                    double tabPosition;
                    // Only an alignment-0 stop is used. The hanging gap wins if it is positive and
                    // shorter than the gap to the stop, otherwise the stop's gap is taken. In the
                    // example above hangingGap is 36 - 68 = -32, so a stop at 100 gives gap 32 and
                    // tabPosition 100.
                    if ((tabStop != null && tabStop.alignment == 0 ? 1 : 0) != 0) {
                        double gap = tabStop.getPositionPoints() - textEnd;
                        if (!(hangingGap > 0.0) || !(hangingGap < gap)) {
                            hangingGap = gap;
                        }
                        if (hangingGap > 0.0) {
                            tabPosition = hangingGap + textEnd;
                        } else {
                            tabPosition = -1.7976931348623157E308;
                        }
                    } else {
                        tabPosition = -1.7976931348623157E308;
                    }
                    // Fallback without a usable stop starts 11.0 past the text end. If the level's
                    // non-figure format has a hanging indent still ahead, the position jumps to
                    // it; otherwise levels are stepped up one at a time and the first left indent
                    // beyond the position is taken, and at level 9 the position itself is kept.
                    if (MathUtil.isUnset(tabPosition)) {
                        double position = textEnd + 11.0;
                        while (true) {
                            ParagraphStyle2 levelFormat3 = TocBuilder.getLevelFormat(level, editRange, false);
                            double firstLineIndent3 = levelFormat3.getFirstLineIndent();
                            double leftIndent3 = levelFormat3.getLeftIndent();
                            double gap;
                            if (firstLineIndent3 < 0.0) {
                                gap = leftIndent3 - position;
                            } else {
                                gap = 0.0;
                            }
                            if (!(gap > 0.0)) {
                                gap = 0.0;
                            }
                            if (gap > 0.0) {
                                position += gap;
                            } else if (level < 9) {
                                level++;
                                tabPosition = TocBuilder.getLevelFormat(level, editRange, false).getLeftIndent();
                                if (tabPosition - position > 0.0) {
                                    break;
                                }
                                continue;
                            }
                            tabPosition = position;
                            break;
                        }
                    }
                    // With a hanging first line, a tab at or before the hanging amount is dropped;
                    // first-line indent -18 rejects any position up to 18.
                    if (firstLineIndent < 0.0) {
                        double minimum = -firstLineIndent;
                        if (tabPosition < minimum || MathUtil.nearlyEquals(tabPosition, minimum)) {
                            tabPosition = -1.7976931348623157E308;
                        }
                    }
                    if (!MathUtil.isUnset(tabPosition)) {
                        TocBuilder.addTabStop(chunk.getParagraph(), tabPosition, 0, 0);
                    }
                    TocBuilder.finishParagraph(chunk.getEditRange(), chunk);
                }
                documentWriter.moveToNode(editNode);
                documentWriter.currentRunContainer.clear();
                // The page number is written unless \n is present and covers this level, or the
                // source omits its page number.
                if ((((getSwitches().find("\\n") != null ? 1 : 0) != 0 && context.pageNumberLevels.contains(source.getLevel()) ? 1 : 0) == 0 && !source.omitsPageNumber() ? 0 : 1) == 0) {
                    TocBuilder.copyFormatting(documentWriter, nodes.start.getParagraph());
                    // The separator is the first character of the \p value if it has text, else
                    // Separators.ENTRY_SEPARATOR.
                    documentWriter.writeText(StringUtil.hasText(getSwitches().getValue("\\p", false)) ? Character.toString(getSwitches().getValue("\\p", false).charAt(0)) : Separators.ENTRY_SEPARATOR, false);
                    if (!MessageFormatter.isNullOrEmpty(getSwitches().getValue("\\s", false))) {
                        // With a non-empty \s, a SEQ field for the bookmark and a \d separator
                        // character, "-" by default, come before the page reference.
                        documentWriter.createFieldWithValue(MessageFormatter.format(" SEQ {0} {1} \\* ARABIC ", getSwitches().getValue("\\s", false), bookmarkName), "?");
                        documentWriter.writeText(StringUtil.hasText(getSwitches().getValue("\\d", false)) ? Character.toString(getSwitches().getValue("\\d", false).charAt(0)) : "-", false);
                        UpdateHandler handler = null;
                        // There is no break, so the last handler whose class is exactly
                        // PageNumberTracker is used.
                        for (UpdateHandler candidate : getSession().handlers.items) {
                            if (candidate.getClass() == PageNumberTracker.class) {
                                handler = candidate;
                            }
                        }
                        PageNumberTracker tracker = (PageNumberTracker) handler;
                        if (tracker != null) {
                            PageNumberTracker.State state = tracker.state;
                            // Caches the bookmark's page span once: the end page is searched from
                            // the current page, then the start page from that end page.
                            if (state != null && state.bookmarkPages.get(bookmarkName) == null) {
                                BookmarkRange range = state.session.findBookmark(bookmarkName);
                                int endPage = state.findPage(range.findEnd(), state.getCurrentPage());
                                int startPage = state.findPage(range.start, endPage);
                                state.bookmarkPages.put(bookmarkName, new IntSize(startPage, endPage), false);
                            }
                        }
                    }
                    // The page reference is a PAGEREF field to the new bookmark with placeholder
                    // text "?", and the name is recorded in the session's bookmarkNames.
                    documentWriter.createFieldWithValue(MessageFormatter.format(" PAGEREF {0} \\h ", bookmarkName), "?");
                    BitmapUtils.addTo(getSession().bookmarkNames.items, bookmarkName);
                }
                anchor.remove();
                inserted = 1;
            }
            // anyInserted becomes true on the first inserted source and never goes back; inserted
            // is reset for the next source.
            if (inserted == 0 && !anyInserted) {
                anyInserted = false;
            } else {
                anyInserted = true;
            }
            inserted = 0;
        }
        return anyInserted;
    }

    /**
     * Parses the switches into a fresh TocContext, collects the entry sources and inserts them.
     * Returns null on success, or an ErrorResult for an invalid level range or when nothing was
     * written; the context is disposed in every case.
     */
    public final UpdateResult buildTable() {
        TocContext tocContext = new TocContext(this);
        // \l, \n and \o fill the entry, page-number and outline ranges; the first bad range makes
        // the build fail at the invalidRange check below.
        applyLevelRange(tocContext, this, tocContext.entryLevels, "\\l");
        applyLevelRange(tocContext, this, tocContext.pageNumberLevels, "\\n");
        applyLevelRange(tocContext, this, tocContext.outlineLevels, "\\o");
        FieldSwitches switches = getSwitches();
        int disabled = 0;
        tocContext.separator = TocBuilder.parseIdentifier(switches.getValue("\\f", false));
        if (!hasIdentifierSwitch()) {
            FieldEntry fieldEntry = getSwitches().find("\\l");
            if ((fieldEntry != null ? fieldEntry.argument : null) == null) {
                DigitRange entryLevels = tocContext.entryLevels;
                entryLevels.start = 9;
                entryLevels.end = 1;
            }
        }
        Objects.requireNonNull(nodes.start.getEditRange().getSettings());
        String listSeparator = !StringUtil.hasText(null) ? Character.toString(AlignmentUtil.getListSeparator()) : null;
        FieldSwitches switches2 = getSwitches();
        Objects.requireNonNull(switches2);
        ArrayList styleSpecs = new ArrayList<>();
        ArrayList arguments = new ArrayList<>();
        // Each \t switch with an argument contributes its text as a style specification; switch
        // names are matched ignoring case.
        for (FieldEntry fieldEntry : switches2.entries) {
            if (StringUtil.equalsIgnoreCase(fieldEntry.name, "\\t") && fieldEntry.hasArgument()) {
                arguments.add(fieldEntry.argument);
                arguments.size();
            }
        }
        for (FieldResult fieldResult : (ArrayList<FieldResult>) arguments) {
            String text = fieldResult.getText(true);
            if (text != null) {
                styleSpecs.add(text);
                styleSpecs.size();
            }
        }
        // Each specification lists style names, each optionally followed by a level. With "," as
        // list separator, "A,2,B,3" maps A to 2 and B to 3 when both numbers pass
        // DigitRange.isValid, and a final name with nothing after it gets level 1. An existing
        // style followed by a non-level keeps the current level and the next name gets one more,
        // while an unknown style followed by a non-level is skipped.
        for (String styleSpec : (ArrayList<String>) styleSpecs) {
            if (StringUtil.hasText(styleSpec)) {
                String[] parts = MessageFormatter.split(styleSpec, new String[]{listSeparator}, 2);
                int i = 0;
                int level = 1;
                while (i < parts.length) {
                    String styleName = MessageFormatter.trim(parts[i]);
                    String alternateName = StyleNames.getAlternateName(styleName);
                    if (i == parts.length - 1) {
                        addStyleLevel(tocContext, styleName, 1);
                        if (alternateName != null) {
                            addStyleLevel(tocContext, alternateName, 1);
                        }
                        break;
                    }
                    int nextIndex = i + 1;
                    int parsedLevel = AlignmentUtil.parseLevel(MessageFormatter.trim(parts[nextIndex]));
                    int nextLevel;
                    if (DigitRange.isValid(parsedLevel)) {
                        i = nextIndex;
                        level = parsedLevel;
                        nextLevel = 9;
                    } else if (nodes.start.getEditContext().styles.getByName(styleName) == null && (alternateName == null || nodes.start.getEditContext().styles.findByName(alternateName, true) == null)) {
                        nextLevel = level;
                        level = parsedLevel;
                    } else {
                        nextLevel = level < 9 ? level + 1 : level;
                    }
                    if (DigitRange.isValid(level)) {
                        addStyleLevel(tocContext, styleName, level);
                        if (alternateName != null) {
                            addStyleLevel(tocContext, alternateName, level);
                        }
                    }
                    i++;
                    level = nextLevel;
                }
            }
        }
        tocContext.sequenceSwitch = getSwitches().find("\\x") != null;
        try {
            NodeCursor documentWriter = TocBuilder.createWriter(this);
            // Outside the main story the field is marked deferred, which later keeps
            // restoreSection from running.
            if (!nodes.start.isInMainStory()) {
                this.deferred = true;
            }
            // context is tocContext here, linked by its constructor.
            if (context.invalidRange) {
                return new ErrorResult(this, "Error! Not a valid heading level range.");
            }
            ElementContext paragraph = nodes.separator.getParagraph();
            RtfElement style = paragraph.getStyle(1);
            // levelSwitches is 1 when \l or \f is present.
            int levelSwitches = hasLevelSwitch() || hasIdentifierSwitch() ? 1 : disabled;
            boolean outline = hasOutlineSwitch();
            int level = -1;
            // The separator paragraph's own level is looked up only with \o or without \l and \f:
            // its style's outline level if inside the outline range, else its \t style level.
            if (outline || levelSwitches == 0) {
                DigitRange outlineLevels = context.outlineLevels;
                if (style.getParagraphFormat() != null) {
                    int styleLevel = NoteNumberResolver.mapIndex(style.getParagraphFormat().getOutlineLevel());
                    if (outlineLevels.contains(styleLevel)) {
                        level = styleLevel;
                    } else if (hasStyleSwitch()) {
                        level = getStyleLevel(paragraph, style);
                    }
                }
            }
            // restoreSection runs only when the field spans more than one paragraph, the separator
            // paragraph's level is in the outline range and the field is in the main story.
            if (nodes.start.getParagraph() != nodes.separator.getParagraph() && context.outlineLevels.contains(level) && !this.deferred) {
                restoreSection(documentWriter);
            }
            EditRange editRange = nodes.start.getEditRange();
            EntryCollector entryCollector = new EntryCollector(editRange, this);
            entryCollector.collect();
            ArrayList<ChartDataSource> sources = entryCollector.entries;
            if (sources.size() == 0) {
                return new ErrorResult(this, getEmptyResultMessage());
            }
            FieldUpdateSession session = getSession();
            // Range update and finish tasks are registered before entries are written; the finish
            // task uses order 3.
            session.register(new RangeUpdateTask(nodes.start.getEditRange()), session.order);
            getSession().register(new RangeFinishTask(nodes.start.getEditRange()), 3);
            // insertEntries returning false means every source declined a bookmark, which is
            // reported with the same message as having no sources.
            if (insertEntries(documentWriter, sources)) {
                return null;
            }
            return new ErrorResult(this, getEmptyResultMessage());
        } finally {
            tocContext.dispose();
        }
    }

    /**
     * Maps an entry level to a style id: 35 for any table of figures, 20 to 27 for levels 2 to 9,
     * and 19 for level 1 or any other value; level 4 gives 22.
     */
    public static int getEntryStyleId(int i, boolean z) {
        if (z) {
            return 35;
        }
        if (i == 2) {
            return 20;
        }
        if (i == 3) {
            return 21;
        }
        if (i == 4) {
            return 22;
        }
        if (i == 5) {
            return 23;
        }
        if (i == 6) {
            return 24;
        }
        if (i == 7) {
            return 25;
        }
        if (i == 8) {
            return 26;
        }
        return i == 9 ? 27 : 19;
    }

    @Override
    public String getSequenceName() {
        return getSwitches().getValue("\\c", false);
    }

    @Override
    public String getCaptionName() {
        return getSwitches().getValue("\\a", false);
    }

    @Override
    public boolean usesOutlineLevels() {
        return getSwitches().find("\\u") != null;
    }

    @Override
    @Deprecated
    public boolean isTableOfFigures() {
        // \a or \c makes the field a table of figures, which changes the entry style id and the
        // empty-result message.
        return getSwitches().find("\\a") != null || getSwitches().find("\\c") != null;
    }

    @Override
    @Deprecated
    public boolean hasStyleSwitch() {
        return getSwitches().find("\\t") != null;
    }

    @Override
    @Deprecated
    public boolean hasLevelSwitch() {
        return getSwitches().find("\\l") != null;
    }

    @Override
    @Deprecated
    public boolean isRestricted() {
        return false;
    }

    @Override
    @Deprecated
    public boolean hasBookmarkSwitch() {
        return getSwitches().find("\\b") != null;
    }

    @Override
    @Deprecated
    public boolean hasIdentifierSwitch() {
        return getSwitches().find("\\f") != null;
    }

    @Override
    @Deprecated
    public boolean hasOutlineSwitch() {
        return getSwitches().find("\\o") != null;
    }

    @Override
    @Deprecated
    public DigitRange getOutlineLevels() {
        // Reads context, so this and the other context getters work only while buildTable is
        // running; at other times context is null.
        return this.context.outlineLevels;
    }

    @Override
    @Deprecated
    public DigitRange getEntryLevels() {
        return this.context.entryLevels;
    }

    @Override
    @Deprecated
    public int getEntryIdentifier() {
        return this.context.separator;
    }

    @Override
    @Deprecated
    public BookmarkRange getBookmarkRange() {
        // Finds the first kind-9 bookmark start in the edit range whose name equals the \b value
        // ignoring case; a bookmark whose start or end has no ancestor of kind 3 is treated as not
        // found.
        EditRange editRange = nodes.start.getEditRange();
        FieldSwitches switches = getSwitches();
        String bookmarkSwitch = switches.getValue("\\b", false);
        BookmarkRange bookmarkRange = null;
        if (bookmarkSwitch != null) {
            Objects.requireNonNull(editRange);
            ChildList nodeIterator = new ChildList<>(editRange, 9, true);
            String bookmarkName = getSwitches().getValue("\\b", false);
            Objects.requireNonNull(bookmarkName, "bookmarkName");
            Objects.requireNonNull(nodeIterator);
            ElementIterator elementIterator = new ElementIterator<>(nodeIterator);
            while (elementIterator.hasNext()) {
                BookmarkStart bookmark = (BookmarkStart) elementIterator.next();
                if (StringUtil.equalsIgnoreCase(bookmarkName, bookmark.name)) {
                    bookmarkRange = new BookmarkRange(bookmark);
                    break;
                }
            }
        }
        if (bookmarkRange != null && (bookmarkRange.start.getAncestor(3) == null || bookmarkRange.findEnd().getAncestor(3) == null)) {
            return null;
        }
        return bookmarkRange;
    }

    @Override
    @Deprecated
    public int classifySwitch(String str) {
        int index = SWITCHES.indexOf(str);
        if (index < 0 || index > 15) {
            return 0;
        }
        return (index == 0 || index == 1 || index == 2 || index == 3 || index == 4) ? 1 : 2;
    }

    @Override
    @Deprecated
    public int getStyleLevel(ElementContext paragraph, RtfElement run) {
        if (usesOutlineLevels() && !DigitRange.isValid(NoteNumberResolver.mapFromNode(paragraph))) {
            return -1;
        }
        // The style's own name is tried first, then each alias in order; the first mapped level
        // wins, and -1 means none matched.
        int level = this.context.styleLevels.get(run.name);
        if (!StringIntMap.isMissing(level)) {
            return level;
        }
        for (String alias : run.getAliases()) {
            int aliasLevel = this.context.styleLevels.get(alias);
            if (!StringIntMap.isMissing(aliasLevel)) {
                return aliasLevel;
            }
        }
        return -1;
    }

    @Override
    public final int getUpdateOrder() {
        return 2;
    }

    // Stand-in: the update session is not kept by this field yet.
    public FieldUpdateSession getSession() {
        return null;
    }
}
