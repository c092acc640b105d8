/*
 * Pushes mapped values from XML data into content controls of a document tree. The stack holds the
 * controls being processed, and getCurrent, its top, is the control that every method acts on.
 * updateBoundValue is the recursive driver. For a non-repeating control it reads the mapped nodes
 * and writes their text by control type: list item, date, image, plain or rich text, or checkbox.
 * For a repeating control it resizes the list of repeated items to the number of mapped nodes,
 * rewrites each child's XPath with a 1-based index, and recurses into each item by pushing it.
 * applyTextValue, setText and processPendingItems insert the resulting content through
 * DrawingWriter2.insertContent.
 */
package app.layout;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.codec.AlignmentUtil;
import app.codec.AppEnvironment;
import app.codec.BitmapCodec;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.DateFormatter;
import app.codec.DefaultRange;
import app.codec.FaxParams;
import app.codec.FontLogger;
import app.codec.JsonFormattable;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.RegexMatch;
import app.codec.StringUtil;
import app.codec.SystemLocale;
import app.util.BitmapUtils;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SdtUpdater {
    // Content controls being processed; the top one is the current control
    public ObjectList<ContentControl> stack = new ObjectList<>();

    /**
     * Counts the nodes that a ChildList of type 28 under sdt yields (third argument false) whose
     * isBound is true. updateBoundValue compares this count with mapped node counts.
     */
    public static int countNodesWithFlag(ContentControl sdt) {
        int count = 0;
        ChildList childList = new ChildList<>(sdt, 28, false);
        ElementIterator iterator = new ElementIterator<>(childList);

        while (iterator.hasNext()) {
            ContentControl item = (ContentControl) iterator.next();
            if (item.isBound())
                count++;
        }

        return count;
    }

    /**
     * The root becomes the first current control, and it stays at the bottom because every later
     * push is paired with a pop.
     */
    public SdtUpdater(final ContentControl root) {
        new HashMap<>();
        this.stack.push(root);
    }

    /**
     * Acts only on a current control with markupLevel 1 whose ownerPart is set and which is not
     * locked. Its children are cleared first, so the content is replaced rather than appended.
     * Each child of the ownerPart's text block (arguments 3, 0, true) is then inserted in order.
     */
    public final void processPendingItems() {
        if (getCurrent().markupLevel != 1)
            return;

        if (getCurrent().ownerPart != null && !getCurrent().locked) {
            ParentNode body = (BodyNode) getCurrent().ownerPart.getTextBlock(3, 0, true);
            getCurrent().removeAllChildren();

            ChildList items = body.childNodes();
            ElementIterator iterator = new ElementIterator<>(items);

            while (iterator.hasNext()) {
                DocumentNode node = iterator.next();
                DrawingWriter2.insertContent(getCurrent(), node);
            }
        }
    }

    /**
     * Returns true when nothing needs doing or the value was applied, and false when there is no
     * XPath, the mapped text is empty or unusable, or the control type is not handled. It always
     * works on getCurrent, so callers push the target control before calling it.
     */
    public final boolean updateBoundValue() {
        // When props.hasAllFields() is true, or the control is outermost, the whole update is
        // skipped and the final return true is reached.
        if (!getCurrent().props.hasAllFields() && !this.isOutermost()) {
            if (!StringUtil.hasText(getCurrent().props.xPath))
                return false;

            // A control bound to the same node as its parent control is left as it is
            if (getCurrent().getParentNode().getNodeType() == 28) {
                ContentControl parent = (ContentControl) getCurrent().getParentNode();
                if (MessageFormatter.areEqual(getCurrent().props.xPath, parent.props.xPath) && MessageFormatter.areEqual(getCurrent().props.mapXml, parent.props.mapXml))
                    return true;
            }

            boolean isStructured;
            // Only these types are processed; every other type reaches the final else and returns
            // false.
            switch (getCurrent().getSdtType()) {
                case 4:
                case 5:
                case 6:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    isStructured = true;
                    break;
                default:
                    isStructured = false;
            }

            // Repeating controls of these types take the resizing branch below instead of a direct
            // value write.
            if (isStructured)
                if (!getCurrent().isRepeating()) {
                    // The mapped nodes are evaluated against the main document using the control's
                    // props.
                    ArrayList<Node> nodes = getCurrent().props.getNodes(getCurrent().requireMainDocument());
                    if (nodes.size() > 0) {
                        String text;
                        if (nodes.size() == 0) {
                            text = "";
                        } else if (DocumentProperties.hasPartnerControls(nodes)) {
                            // Mapped PartnerControls terms (there may be several) are joined into one value
                            StringBuilder builder = new StringBuilder();
                            // For example, nodes with texts "A", null and "C" give "A; ; C"; a
                            // null text adds nothing, but its separator is still written.
                            int size = nodes.size();
                            for (int i = 0; i < size; i++) {
                                String textContent = nodes.get(i).getTextContent();
                                if (textContent != null)
                                    builder.append(textContent);
                                if (i != size - 1)
                                    builder.append("; ");
                            }
                            text = builder.toString();
                        } else {
                            // Without PartnerControls terms, only the first mapped node's text is
                            // used.
                            text = nodes.get(0).getTextContent();
                        }

                        // Empty mapped text skips the switch and falls through to return false
                        // below.
                        if (StringUtil.hasText(text))
                            switch (getCurrent().getSdtType()) {
                                case 4:
                                case 5:
                                    DropdownControl dropDownPr = (DropdownControl) getCurrent().sdtType;
                                    ListItems items = dropDownPr.listItems;

                                    // When a list item's value matches, that item's display text
                                    // is written, the item is selected and selectedValue is
                                    // cleared. Otherwise the raw text is written, unless it equals
                                    // selectedValue and the control already has children.
                                    int index = items.indexOfValue(text);
                                    if (index >= 0) {
                                        setText(items.get(index).displayText);
                                        items.select(items.get(index));
                                        items.selectedValue = null;
                                    } else {
                                        boolean containsElement = MessageFormatter.areEqual(items.selectedValue, text) && getCurrent().childNodes().getCount() > 0;
                                        if (!containsElement)
                                            setText(text);
                                    }

                                    return true;
                                case 6:
                                    // The document's language, when present, is set as the process
                                    // locale only for the parse; the finally block restores
                                    // SystemLocale.initial even if parsing or insertion throws.
                                    String langAttr = LocaleTable.getLanguage(getCurrent().getDocument().getStyleSheet(), true);
                                    boolean lang = StringUtil.hasText(langAttr);
                                    try {
                                        if (lang)
                                            AppEnvironment.setLocale(new FontLogger(langAttr));

                                        String dateFormat = getCurrent().getDateFormat();
                                        // The AM/PM designator is written as "tt" in the output format
                                        dateFormat = new DefaultRange("AM/PM", 66).replace(dateFormat, "tt");

                                        // A result equal to JsonFormattable.MIN_VALUE counts as a
                                        // failed parse, and the raw text is then inserted
                                        // unchanged.
                                        JsonFormattable dateValue = BitmapUtils.parse(text, AlignmentUtil.datePatterns, DateFormatter.fromSource(AppEnvironment.current()), 48);
                                        JsonFormattable dataNull = JsonFormattable.MIN_VALUE;
                                        if (!JsonFormattable.areEqual(dateValue, dataNull)) {
                                            String date = dateValue.toLocalTime().format(dateFormat);
                                            text = date;
                                        }

                                        TextChunk textChunk = new TextChunk(getCurrent().requireMainDocument(), normalizeText(text));
                                        DrawingWriter2.insertContent(getCurrent(), textChunk);
                                    } finally {
                                        if (lang)
                                            AppEnvironment.setLocale(SystemLocale.initial);
                                    }

                                    return true;
                                case 10:
                                    // The mapped text is base64 image data; detectType returning
                                    // 0, or the absence of a type-18 child cast to ContainerShape,
                                    // makes the update return false.
                                    byte[] data = BitmapUtils.decodeBase64(text);
                                    if (BitmapCodec.detectType(data) != 0) {
                                        ByteAccumulator output = new ByteAccumulator(data, true);
                                        ContainerShape drawing3 = (ContainerShape) getCurrent().findChild(18, 0, true);
                                        if (drawing3 != null) {
                                            drawing3.getImageData().setImage(output);
                                            double initialWidth = drawing3.getWidth();
                                            double initialHeight = drawing3.getHeight();
                                            // The frame first takes the new image's size, then
                                            // fixed aspect is switched on while one original side
                                            // is restored. For a 200x100 frame the width is
                                            // greater, so height 100 is restored. For a 100x100
                                            // frame, which counts as close, and a 50x80 image, 50
                                            // < 80 also restores the height. The previous aspect
                                            // lock is then put back.
                                            FaxParams fax = BitmapCodec.readSize(drawing3.getImageData().getImageBytes());
                                            drawing3.setWidthOnly(fax.getWidth());
                                            drawing3.setHeightOnly(fax.getHeight());
                                            boolean isLockAspect = drawing3.hasFixedAspect();
                                            drawing3.setFixedAspect(true);
                                            if ((MathUtil.areClose(initialWidth, initialHeight) ? fax.getWidth() < fax.getHeight() : initialWidth > initialHeight))
                                                drawing3.setHeight(initialHeight);
                                            else
                                                drawing3.setWidth(initialWidth);

                                            drawing3.setFixedAspect(isLockAspect);
                                            return true;
                                        }
                                    }

                                    return false;
                                case 11:
                                    // Type 11 values go through format detection in
                                    // applyTextValue.
                                    return applyTextValue(getCurrent().getSdtType(), text);
                                case 12:
                                    // Mapped content with child elements is not applied
                                    NodeList childNodes = nodes.get(0).getChildNodes();
                                    for (int i = 0; i < childNodes.getLength(); i++) {
                                        if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
                                            return false;
                                    }

                                    return applyTextValue(getCurrent().getSdtType(), text);
                                case 13:
                                    // Only the exact strings "1" and "true" check the box; "True",
                                    // "0" or anything else unchecks it.
                                    getCurrent().setChecked(("1".equals(text) || "true".equals(text)));
                                    return true;
                                default:
                                    return false;
                            }
                    } else if (getCurrent().props.isCustomProps()) {
                        // A custom-properties binding with no mapped nodes refills the control
                        // from its ownerPart instead.
                        this.processPendingItems();
                        return true;
                    }

                    return false;
                } else {
                    // Repeating branch: repeated items are matched to the mapped node count before
                    // their paths are rewritten.
                    if (!getCurrent().props.hasAllFields()) {
                        if (!StringUtil.hasText(getCurrent().props.xPath))
                            return false;

                        final ContentControl sdtProperty = getCurrent();
                        Objects.requireNonNull(sdtProperty);
                        // items are the type-28 children of the repeating control, and targetCount
                        // is the number of mapped nodes. With a count of 0 the resizing is skipped
                        // and the existing items are left as they are.
                        ChildList items = new ChildList<>(sdtProperty, 28, false);
                        int targetCount = -1;

                        if (!sdtProperty.props.hasAllFields())
                            targetCount = sdtProperty.props.getNodes(this.getCurrent().requireMainDocument()).size();

                        if (targetCount != 0) {
                            ContentControl insertionPoint = null;
                            int currentElements = 0;
                            ArrayList<ContentControl> toRemove = new ArrayList<>();

                            // For each bound entry, a repeating nested control with fewer bound
                            // items than its own mapped nodes is passed to insertChildAt on the
                            // outer control with its parent as the reference. This does not happen
                            // when the outer control has exactly one bound item.
                            for (int i = 0; i < items.getCount(); ++i) {
                                ContentControl entry = (ContentControl) items.get(i);
                                Objects.requireNonNull(entry);
                                ChildList subItems = new ChildList<>(entry, 28, false);

                                for (int j = 0; j < subItems.getCount(); ++j) {
                                    ContentControl subItem = (ContentControl) subItems.get(j);
                                    if (entry.isBound() && subItem.isRepeating() && !subItem.props.hasAllFields() && !sdtProperty.props.hasAllFields()) {
                                        int nodeCount = subItem.props.getNodes(this.getCurrent().requireMainDocument()).size();
                                        int flagCount = countNodesWithFlag(subItem);
                                        if (nodeCount != 0 && flagCount < nodeCount) {
                                            int outerFlagCount = countNodesWithFlag(sdtProperty);
                                            if (outerFlagCount != 1)
                                                sdtProperty.insertChildAt(subItem, subItem.getParentNode(), false);
                                        }
                                    }
                                }

                                // Bound entries that have content are kept until targetCount is
                                // reached, and the last one kept becomes insertionPoint. Bound
                                // entries that are empty or beyond the target are queued for
                                // removal. For example, with target 2 and bound items A, B and C,
                                // A and B stay and C is removed.
                                if (entry.isBound()) {
                                    if (entry.hasFirstChild() && currentElements < targetCount) {
                                        insertionPoint = entry;
                                        ++currentElements;
                                    } else if (!toRemove.contains(entry)) {
                                        toRemove.add(entry);
                                    }
                                }
                            }

                            // Removal waits until the scan has finished. The contains check above
                            // keeps each entry in toRemove only once.
                            for (ContentControl item : toRemove)
                                item.remove();

                            if (insertionPoint != null) {
                                // Clone the last kept item until there is one item per mapped node
                                while (currentElements < targetCount) {
                                    // Each deep clone is inserted relative to the same
                                    // insertionPoint, which is never advanced. For example, with
                                    // target 4 and three kept items, C is cloned once.
                                    ContentControl row = (ContentControl) insertionPoint.cloneNode(true);
                                    sdtProperty.insertChildAt(row, insertionPoint, true);
                                    ++currentElements;
                                }
                            }
                        }

                        String baseXPath = getCurrent().props.xPath;
                        // bindingApplied makes the path rewriting run at most once per control;
                        // later calls go straight to return true.
                        FormatState chart = (FormatState) getCurrent().sdtType;
                        if (!chart.bindingApplied) {
                            int itemNo = 0;
                            final ContentControl parts = getCurrent();
                            Objects.requireNonNull(parts);
                            ChildList repeatedItems = new ChildList<>(parts, 28, false);
                            ElementIterator iterator = new ElementIterator<>(repeatedItems);

                            // Each repeated item is pushed so that getCurrent and the recursive
                            // call see it, and it is popped at the end of the loop body. itemNo
                            // counts only bound items, so indexes stay 1-based and contiguous.
                            while (iterator.hasNext()) {
                                ContentControl item = (ContentControl) iterator.next();
                                stack.push(item);
                                if (getCurrent().isBound()) {
                                    // Levels 2 and 3 rewrite the XPaths of descendant controls,
                                    // level 4 leaves them, and any other level throws.
                                    switch (getCurrent().markupLevel) {
                                        case 2:
                                        case 3:
                                            ContentControl match = getCurrent();
                                            Objects.requireNonNull(match);
                                            // Unlike the earlier lists, this ChildList is built
                                            // with true as its third argument.
                                            ChildList children = new ChildList<>(match, 28, true);
                                            ElementIterator iterator2 = new ElementIterator<>(children);

                                            while (iterator2.hasNext()) {
                                                ContentControl child = (ContentControl) iterator2.next();
                                                // Matches the base path followed by an index, e.g. base[2]/...
                                                DefaultRange indexPattern = new DefaultRange(DefaultRange.escape(baseXPath) + "\\[(\\d+)\\].*", 66);
                                                if (!child.props.hasAllFields() && StringUtil.hasText(child.props.xPath)) {
                                                    String oldPath = child.props.xPath;
                                                    String newIndex = Integer.toString((itemNo + 1));
                                                    RegexMatch match2 = indexPattern.match(oldPath);
                                                    DocumentProperties properties;
                                                    String value;
                                                    // When an index already follows the base, only the
                                                    // digits are replaced. For example, base "/r/item"
                                                    // and "/r/item[1]/name" with itemNo 2 become
                                                    // "/r/item[3]/name".
                                                    if (match2.success) {
                                                        properties = child.props;
                                                        String temp = MessageFormatter.remove(match2.getValue(), match2.getGroups().get(1).index, match2.getGroups().get(1).value.length());
                                                        value = MessageFormatter.insert(temp, match2.getGroups().get(1).index, newIndex);
                                                    } else {
                                                        // Without an index, the path must start with the
                                                        // base, compared with sameText, and end there or
                                                        // continue with '/'. "/r/item/name" becomes
                                                        // "/r/item[3]/name", while "/r/items" is skipped
                                                        // because 's' follows the base.
                                                        if (oldPath.length() < baseXPath.length() + 0 || !StringUtil.sameText(oldPath.substring(0, 0 + baseXPath.length()), baseXPath) || oldPath.length() != baseXPath.length() && oldPath.charAt(baseXPath.length()) != '/')
                                                            continue;

                                                        properties = child.props;
                                                        value = MessageFormatter.insert(oldPath, baseXPath.length(), "[" + newIndex + "]");
                                                    }

                                                    properties.xPath = value;
                                                    // The child whose path just changed is pushed so the
                                                    // update runs on it, and it is popped afterwards.
                                                    stack.push(child);
                                                    // The recursion applies the child's value under its
                                                    // new indexed path.
                                                    this.updateBoundValue();
                                                    stack.pop();
                                                }
                                            }

                                            break;
                                        case 4:
                                            break;
                                        default:
                                            throw new IllegalStateException("Unexpected SDT level.");
                                    }
                                    ++itemNo;
                                } else
                                    this.updateBoundValue();
                                stack.pop();
                            }

                            // The flag is set only after every item has been processed, so an
                            // exception part way leaves the rewriting to be attempted again.
                            chart.bindingApplied = true;
                        }
                    }

                    return true;
                }
            else {
                return false;
            }
        }

        return true;
    }

    /**
     * The input is encoded with the default code page and classified by FormatDetector. Format 62,
     * or format 255 for type 12, is written as plain text; format 255 for any other type returns
     * false; every other format is loaded as a document and inserted. Because && binds tighter
     * than ||, type only matters for format 255.
     */
    public final boolean applyTextValue(final int type, final String input) {
        boolean result = true;
        ByteAccumulator inputBytes = new ByteAccumulator(CodePageEncoding.getDefault().getBytes(input), true);
        int inputType = FormatDetector.detect(inputBytes).format;
        if (inputType == 62 || inputType == 255 && type == 12) {
            String value;
            // Type 12 requires the multiline setting, and when it is off all CRLF sequences are
            // removed. Type 11 keeps the input as is.
            if (type != 11) {
                ContentControl plainText = getCurrent();
                plainText.verifyState();
                if (!(plainText.getSdtType() == 11 || plainText.getSdtType() == 12))
                    throw new IllegalStateException("Multiline is only accessible for Richtext and Plaintext SDT types.");

                SwitchableStyle textPr = (SwitchableStyle) plainText.sdtType;
                value = !textPr.multiline ? StringUtil.removeAll(input, Constants.CRLF) : input;
            } else {
                value = input;
            }
            // Literal "_x000d_" and "_x000D_" escapes are removed from the value in both cases.
            setText(value.replace("_x000d_", "").replace("_x000D_", ""));
        } else {
            if (inputType == 255)
                return false;

            // The input bytes are loaded as a document to be inserted into the control.
            EditRange textData = new EditRange(inputBytes, null, false);
            boolean complex = false;

            // Lifting is considered only for a level-1 control whose parent is node type 8. It is
            // needed when the loaded document has several sections, or more than one non-blank
            // body node, unless there are exactly two and the second is an empty type-8 node.
            if (this.getCurrent().markupLevel == 1 && getCurrent().getParentNode().getNodeType() == 8) {
                if (textData.getSections().getCount() > 1)
                    complex = true;
                else {
                    ParentNode spans = textData.getFirstSection().getBody();
                    DocumentNode firstNode = spans.getFirstNonBlankChild();
                    DocumentNode lastNode = spans.getLastNonBlankChild();
                    if (!(firstNode == lastNode || firstNode.getNextNonBlank() == lastNode && lastNode.getNodeType() == 8 && !((ElementContext) lastNode).hasFirstChild()))
                        complex = true;
                }
            }

            if (complex) {
                // The inline control is lifted out of its paragraph, splitting the paragraph around it
                ElementContext cell = (ElementContext) getCurrent().getParentNode();
                // first and last refer to the control's position among cell's non-blank children,
                // and both are true when it is the only one.
                boolean first = getCurrent() == cell.getFirstNonBlankChild();
                boolean last = getCurrent() == cell.getLastNonBlankChild();
                // For a control in the middle of cell, a shallow clone of cell is inserted before
                // it and moveChildRangeAfter is called on it with cell's first child and the
                // control.
                if (!first && !last) {
                    ParentNode multiCell = (ElementContext) cell.cloneNode(false);
                    cell.getParentNode().insertChildBefore(multiCell, cell);
                    multiCell.moveChildRangeAfter(cell.firstChild, getCurrent(), null);
                } else {
                    if (first) {
                        DocumentNode item = cell.firstChild;
                        // nextChild is read before each move because moving item relinks its
                        // nextSibling.
                        while (item != getCurrent()) {
                            DocumentNode nextChild = item.nextSibling;
                            cell.getParentNode().canAcceptChild(item);
                            cell.getParentNode().insertChildAt(item, cell, false);
                            item = nextChild;
                        }
                    }

                    if (last) {
                        DocumentNode segment = cell;
                        ParentNode segmentParent = cell.getParentNode();
                        DocumentNode remainder = getCurrent().nextSibling;
                        // Trailing siblings are moved out one by one after cell. When
                        // segmentParent refuses one, a new ElementContext is appended and used if
                        // the current segment has no paragraph, and segment is reset to null.
                        while (remainder != null) {
                            DocumentNode nextRemainder = remainder.nextSibling;
                            if (!segmentParent.canAcceptChild(remainder)) {
                                if (NodeHelper.findParagraph(segment) == null) {
                                    ParentNode sec = new ElementContext(this.getCurrent().requireMainDocument());
                                    segmentParent.insertChildAt(sec, segmentParent.lastChild, true);
                                    segmentParent = sec;
                                }

                                segment = null;
                            }

                            segmentParent.insertChildAt(remainder, segment, true);
                            segment = remainder;
                            remainder = nextRemainder;
                        }
                    }
                }

                // The emptied control is detached, set to markupLevel 2, and reinserted next to
                // cell: after it when it was last, before it otherwise.
                this.getCurrent().removeAllChildren();
                getCurrent().remove();
                this.getCurrent().markupLevel = 2;
                boolean merged = first && last;
                ParentNode newParent = cell.getParentNode();
                ContentControl current = this.getCurrent();
                if (last) {
                    newParent.insertChildAt(current, cell, true);
                } else {
                    {
                        newParent.insertChildBefore(current, cell);
                    }
                }

                DrawingWriter2.insertContent(this.getCurrent(), textData);
                // When the control was both first and last, cell is removed after the control has
                // been reinserted beside it.
                if (merged)
                    cell.remove();
                return true;
            }

            // Simple content is inserted without moving the control.
            DrawingWriter2.insertContent(this.getCurrent(), textData);
        }

        return result;
    }

    /**
     * Every CRLF, LF and LINE_BREAK sequence in Constants becomes PARAGRAPH_MARK; setText and the
     * date branch use this before building a TextChunk.
     */
    public static String normalizeText(String input) {
        String newText = input
                .replace(Constants.CRLF, Constants.PARAGRAPH_MARK)
                .replace(Constants.LF, Constants.PARAGRAPH_MARK)
                .replace(Constants.LINE_BREAK, Constants.PARAGRAPH_MARK);

        return newText;
    }

    /**
     * The text is normalised, wrapped in a TextChunk of the main document and passed to
     * insertContent for the current control.
     */
    public final void setText(final String value) {
        TextChunk textChunk = new TextChunk(getCurrent().requireMainDocument(), normalizeText(value));
        DrawingWriter2.insertContent(getCurrent(), textChunk);
    }

    /**
     * A control counts as outermost when it has no ancestor of type 1 or when its root document
     * node has type 29.
     */
    public final boolean isOutermost() {
        if (getCurrent().getAncestorOfType(1) == null)
            return true;
        return getCurrent().getRootDocument().getNodeType() == 29;
    }

    /**
     * The top of the stack; all other methods depend on every push being matched by a pop so that
     * this is the intended control.
     */
    public final ContentControl getCurrent() {
        return this.stack.peek();
    }
}
