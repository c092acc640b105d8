package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.Color2;
import app.codec.DataWriter;
import app.codec.GeometryUtil;
import app.codec.StringUtil;
import app.layout.ref.Holder;
import app.util.calc.TextMathUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class LabelUtil {

    public static void fitLinesToWidth(LayoutNode node, int maxExtent, int offset) {
        if (!node.isLaidOut()) {
            ((RenderSettings) ((ShapeHost) ((ShapeContext) ((SectionFrame) node.frame).parentFrame).parentFrame).settings).update();
        }
        node.inLayout = true;
        node.layoutIndex = 0;
        LayoutNode tail = new LayoutNode();
        Frame2 frame = (SectionFrame) node.frame;
        AnchoredObject pending = null;
        frame.splitInto(node, null, tail, true);
        int limit;
        // In layout mode 1 the limit is the bottom of the last line, shifted by the node's offset
        // and the parent's top padding.
        if (((SectionFrame) node.frame).getLayoutMode() == 1) {
            int paddingTop = ((LayoutBox) node.getParent()).getPaddingTop();
            int top = node.getOffset() + paddingTop;
            limit = ChildNode.lastLine(node).getExtent() + top;
        } else {
            limit = ChildNode.computeExtent(node);
        }
        // Trimming runs only for an unlocked, non-empty node whose current extent exceeds
        // maxExtent. Otherwise the node is only split into tail and the flags reset.
        if (!node.isLocked() && !node.isEmpty() && maxExtent < limit) {
            Part part = node.firstChild;
            // Frame trimming applies only to horizontal text, and only when the enclosing context
            // enables trimFrames.
            int trimFrames = !node.getStyle().isVertical() && ((ShapeContext) ((SectionFrame) node.frame).parentFrame).trimFrames ? 1 : 0;
            node.overflow = 0;
            outer: while (true) {
                int overflow = 0;
                while (true) {
                    if (part != null) {
                        AnchoredObject floating;
                        if (part.getKind() == 8 && (floating = ((LayoutBox) part).floating) != null) {
                            FloatingBlockLayout block = (FloatingBlockLayout) floating;
                            if (block.getBounds(false).getBottom() <= maxExtent) {
                                part = block.anchor.nextPart();
                                // A floating block whose bottom already fits is skipped: this
                                // break leaves only the inner loop, so the outer loop resets
                                // overflow to 0 and scanning resumes at the part after its anchor.
                                break;
                            }
                            AnchorSettings wrap = block.wrap;
                            int behindText = wrap.wrapType == 2 && wrap.zOrder < 0 && block.isBehindText() ? 1 : 0;
                            int room = maxExtent - block.getBounds(false).start.position;
                            // Behind-text blocks are never shifted. A shifted block keeps its
                            // section, position and column, and takes a new offset of anchor
                            // bottom minus host top.
                            if (behindText == 0 && block.canShift() && !block.isPinned(block.getBounds(false).start.position) && block.fitsWithin(room)) {
                                if (block.hasPosition()) {
                                    block.setPosition(new AnchorPosition(block.getPosition().start.section, block.getPosition().start.position, block.getPosition().start.column, block.anchor.getBottom() - block.host.getTop()));
                                }
                                part = block.anchor.nextPart();
                            } else if (!block.host.isComplete()) {
                                part = block.host;
                            } else {
                                part = block.anchor.nextPart();
                            }
                            overflow = 0;
                        } else {
                            int trim;
                            // Only kind 32 parts, and only when trimFrames is set, may hang past
                            // maxExtent by frameExtent - frameTrim and still count as fitting.
                            if (trimFrames != 0 && part.getKind() == 32) {
                                Frameable frameable = (Frameable) part;
                                trim = frameable.frameExtent - frameable.frameTrim;
                            } else {
                                trim = 0;
                            }
                            int end = part.getBottom() + offset;
                            if (end - trim <= maxExtent) {
                                // This is negative when the part ends above maxExtent, and
                                // positive only when the frame trim let it fit. Example: bottom
                                // 120, offset 10, trim 15, maxExtent 118 gives 130 - 15 = 115,
                                // which fits, and overflow = 12.
                                overflow = end - maxExtent;
                                part = part.nextPart();
                                continue;
                            }
                            int available = maxExtent - offset;
                            LayoutBox box = (LayoutBox) (LayoutBox.class.isInstance(part) ? part : null);
                            Part candidate;
                            // A box is split by lines only when wrapping is off or its minimum
                            // height fits in the room left after its inset.
                            if (box != null && (!((ThemeRef) ((ShapeContext) box.frame).settings).isWrapEnabled() || box.getMinHeight() <= available - box.inset)) {
                                if (box.getMaxHeight() <= available - box.inset || part.isComplete()) {
                                    if (ChildNode.fitLines(box, available - box.inset) > 0) {
                                        box.nextPart();
                                        part = (LayoutBox) box.nextSibling;
                                    } else if (box.isComplete()) {
                                        part = part.nextPart();
                                    }
                                } else if (part.getStyle().isVertical()) {
                                    Class<LayoutBox> boxClass = LayoutBox.class;
                                    Part boxTail = box.getTail();
                                    candidate = (LayoutBox) (!boxClass.isInstance(boxTail) ? null : boxTail);
                                    if (candidate != null && ((ShapeContext) candidate.frame).isFlowEnabled() && !candidate.isComplete()) {
                                        part = candidate;
                                    }
                                }
                            } else if (part.isComplete() && (((SectionFrame) part.getParent().frame).getLayoutMode() == 1 && part.getStyle().isVertical() ? 1 : 0) == 0) {
                                candidate = part.nextPart();
                                part = candidate;
                            }
                        }
                    }
                    // Only a positive overflow is recorded, so node.overflow stays 0 unless the
                    // last fitting part hangs past maxExtent by its frame trim.
                    if (overflow > 0) {
                        node.overflow = overflow;
                    }
                    if (part != null) {
                        // When every part fit, part is null and no split is made here.
                        node.splitAt(part, tail);
                    }
                    AnchorCollection ownAnchors = node.getOwnAnchors(false);
                    if (ownAnchors != null) {
                        Container anchorOwner = (LayoutNode) ownAnchors.owner;
                        AnchoredObject moved = null;
                        // At most one anchor is moved per call: the loop stops after the first
                        // whose kind-16 ancestor is not the collection owner.
                        for (AnchoredObject anchored : ownAnchors.items()) {
                            if (moved != null) {
                                break;
                            }
                            if (anchored.host.findAncestor(16) != anchorOwner) {
                                ownAnchors.owner.getParent().inLayout = true;
                                anchorOwner.attach(anchored);
                                moved = anchored;
                            }
                        }
                        int movedAny;
                        if (moved != null) {
                            movedAny = 1;
                        } else {
                            movedAny = 0;
                        }
                        if (movedAny != 0) {
                            ownAnchors.remove(moved.id);
                        }
                        if (movedAny != 0) {
                            // The layout is matched again against the same maxExtent, but only
                            // after an anchor changed owner.
                            new MatchState().start(node, maxExtent, true, false);
                        }
                    }
                    AnchorCollection rootAnchors = node.getRoot().getAnchors(false);
                    // Root anchors are only redistributed when tail's grandparent is a kind 2 node
                    // that allows floating.
                    if (rootAnchors != null && tail.getParent().getParent().getKind() == 2) {
                        LayoutNode4 column = (LayoutNode4) tail.getParent().getParent();
                        if (column.allowsFloating()) {
                            int changed = 0;
                            // Anchors whose host lies inside tail are marked placed and updated.
                            // The first one found already placed is kept in pending, which is
                            // declared outside all loops.
                            for (AnchoredObject anchored : rootAnchors.items()) {
                                Part ancestor = anchored.host;
                                // Walks up from the anchor's host to see whether it lies inside the tail
                                while (true) {
                                    int insideTail;
                                    if (ancestor != null) {
                                        if (ancestor != tail) {
                                            ancestor = ancestor.getParent();
                                            continue;
                                        }
                                        insideTail = 1;
                                    } else {
                                        insideTail = 0;
                                    }
                                    if (insideTail != 0) {
                                        if (anchored.placed) {
                                            if (pending == null) {
                                                pending = anchored;
                                            }
                                            break;
                                        }
                                        anchored.placed = true;
                                        rootAnchors.update(anchored, true);
                                        changed = 1;
                                    }
                                    break;
                                }
                            }
                            // If any anchor was newly placed, the column height follows the last
                            // paragraph. Otherwise the first already-placed anchor in tail moves
                            // to tail's source and leaves the root collection.
                            if (changed != 0) {
                                ParagraphPart lastParagraph = ((LayoutBox) tail.getParent()).getLastParagraph();
                                if (lastParagraph != null) {
                                    column.adjustHeight(lastParagraph.extent);
                                }
                            } else if (pending != null) {
                                ((LayoutNode) tail.source).attach(pending);
                                rootAnchors.remove(pending.id);
                            }
                        }
                    }
                    // The outer loop always runs to this point once, unless the floating-block
                    // skip above restarted the scan.
                    LayoutUtil.invalidate(node, true);
                    break outer;
                }
            }
        }
        node.inLayout = false;
    }

    public static byte[] toBytes(Content content, boolean convert) {
        Document2 document = new Document2(true);
        document.getBody().getFirstSection().getParagraphs().append(content);
        ByteAccumulator output = new ByteAccumulator(0);
        SettingsWriter writer = new SettingsWriter();
        // The content is exported as a standalone document holding only this content in its first
        // section.
        writer.standalone = true;
        writer.write(new ExportRequest(document, output, "", ChartElement.create(31)));
        if (convert) {
            CodePageEncoding contentEncoding = content.encoding;
            CodePageEncoding encoding = contentEncoding;
            if (contentEncoding == null) {
                // Content without its own encoding is treated as code page 1251 before conversion
                // to the default encoding.
                encoding = CodePageEncoding.forCodePage(1251);
            }

            return CodePageEncoding.convert(encoding, CodePageEncoding.getDefault(), output.toByteArray());
        } else {
            return output.toByteArray();
        }
    }

    public static int writeLimitedString(String text, int maxLength, DataWriter writer, boolean wide, boolean terminate) {
        int start = (int) writer.stream.position();
        String value = text;
        if (text == null) {
            value = "";
        }

        text = value;
        // Null is written as empty, and text is cut to maxLength characters before its length is
        // written.
        if (value.length() > maxLength) {
            text = value.substring(0, maxLength + 0);
        }

        int length = text.length();
        int count;
        if (wide) {
            // The wide form writes the character count, not the byte count, as a 16-bit prefix.
            writer.writeShort((short) length);
            writer.writeBytes(Encodings.get(true).encode(text));
            if (terminate) {
                writer.writeShort((short) 0);
            }
        } else {
            // The narrow form caps the count at 255, so a 300-character string writes count 255
            // and only its first 255 encoded bytes.
            count = (byte) Math.min(length, 255) & 255;
            writer.writeByte((byte) count);
            byte[] bytes = Encodings.get(false).encode(text);
            writer.stream.write(bytes, 0, count);
            if (terminate) {
                writer.writeByte((byte) 0);
            }
        }

        // Returns the bytes written, measured from the stream position, including prefix and
        // terminator.
        return (int) writer.stream.position() - start;
    }

    public static void resolveFonts(CellStyle style, WriteOptions options) {
        // Each color is replaced only when it resolves to non-null; the style is then marked
        // modified.
        Color2 color = LayoutUtil.resolveColor(style.backColorIndex, style.backColorTint, style.backColorTheme, options);
        if (color != null) {
            style.markModified();
            style.backColor = color;
        }

        color = LayoutUtil.resolveColor(style.foreColorIndex, style.foreColorTint, style.foreColorTheme, options);
        if (color != null) {
            style.markModified();
            style.foreColor = color;
        }

    }

    public static void collectAncestorPaths(LayoutNode node, boolean rebuild, Holder<LayoutNode> currentHolder, Holder<LayoutNode> siblingHolder) {
        Frame2 frame = node.frame;
        Frame2 parentFrame = ((LayoutBox) node.getParent()).frame;
        Frame2 outerFrame = ((SectionFrame) node.frame).parentFrame;
        node.isEmpty();
        ArrayList<LayoutNode> path = new ArrayList<>();
        ArrayList<LayoutNode> siblingPath = new ArrayList<>();
        LayoutNode current = (LayoutNode) ((SectionFrame) node.frame).getBody().firstNode;
        LayoutNode sibling = current;
        outer: while (current != null || sibling != null) {
            // Keeps the plain chain in the same box as the sibling chain whenever their parents
            // differ.
            if (current != null && sibling != null && (LayoutBox) current.getParent() != (LayoutBox) sibling.getParent()) {
                current.setParent(sibling.getParent());
            }
            if (current != null) {
                path.add(current);
                path.size();
            }
            if (sibling != null) {
                siblingPath.add(sibling);
                siblingPath.size();
            }
            if (node == current || node == sibling) {
                break;
            }
            if (current != null) {
                current = (LayoutNode) current.nextSibling;
            }
            if (sibling == null) {
                continue;
            }
            Part siblingParent = (LayoutBox) sibling.getParent();
            // Within one grandparent, siblings are skipped until node is reached; a change of
            // grandparent or the end adds the next sibling to siblingPath.
            do {
                sibling = findNextSibling(sibling);
                if (sibling == null || siblingParent.getParent() != sibling.getParent().getParent()) {
                    continue outer;
                }
            } while (node != sibling);
            break;
        }
        // Equal lengths mean no continuation nodes are needed, and both holders are set without
        // rebuilding.
        if (path.size() == siblingPath.size()) {
            currentHolder.value = TextMathUtils.getElementAtBackwardOffset(path, 1);
            siblingHolder.value = TextMathUtils.getElementAtBackwardOffset(siblingPath, 1);
            return;
        }
        path.size();
        siblingPath.size();
        // Here siblingPath cannot be empty, since the paths only differ once at least one node was
        // added.
        siblingHolder.value = siblingPath.get(siblingPath.size() - 1);
        currentHolder.value = null;
        if (!rebuild) {
            return;
        }
        // Runs only when siblingPath is longer. Each extra node is reset and refit, and
        // currentHolder ends on the last continuation.
        for (int index = path.size(); index < siblingPath.size(); index++) {
            LayoutNode pathNode = (LayoutNode) siblingPath.get(index);
            pathNode.reset();
            LayoutNode lastNode = (LayoutNode) ((SectionFrame) pathNode.frame).getBody().lastNode;
            Part lastParent = (LayoutBox) lastNode.getParent();
            // The fit extent is the smaller of the container height less its inset and the
            // measured width.
            int extent = Math.min(lastParent.getParent().getHeight() - lastParent.inset, ChildNode.measureWidth(lastNode));
            Container frameBox = (LayoutBox) ((SectionFrame) lastNode.frame).boxFor(lastNode);
            frameBox.inLayout = true;
            LayoutBox outerBox = (LayoutBox) ((LayoutBox) pathNode.getParent()).getContainer();
            fitLinesToWidth(lastNode, extent, outerBox.getAvailableHeight());
            LayoutNode continuation = (LayoutNode) lastNode.nextSibling;
            continuation.getParent();
            outerBox.getParent();
            ((LayoutBox) pathNode.getParent()).getParent();
            frameBox.inLayout = false;
            // The parent's tail is updated before layoutBlock while the continuation is still last
            // in its parent.
            if (continuation.isLastInParent()) {
                continuation.getParent().tail = continuation.getTail();
            }
            layoutBlock(continuation, false);
            continuation.setParent((LayoutBox) pathNode.getParent());
            continuation.getParent();
            outerBox.recompute();
            continuation.isLaidOut();
            currentHolder.value = continuation;
        }
    }

    public static boolean needsWrapCheck(SymbolMap symbols, RunStyle style) {
        boolean result = true;
        // No symbol means no check. Any font, color or font name on the style means a check.
        if (symbols == null || symbols.getSymbol() == null) {
            result = false;
        } else if (style == null
                || style.font == null
                && style.color == null
                && StringUtil.isEmpty(style.fontName)
                && StringUtil.isEmpty(style.altFontName)) {
            boolean hasFonts;
            if (symbols.getSymbol().fonts != null
                    && (!StringUtil.isEmpty(symbols.getSymbol().fonts.latin.typeface)
                    || !StringUtil.isEmpty(symbols.getSymbol().fonts.eastAsian.typeface)
                    || !StringUtil.isEmpty(symbols.getSymbol().fonts.complexScript.typeface))) {
                hasFonts = true;
            } else {
                hasFonts = false;
            }

            // A blank style still needs a check when the symbol names a typeface or its kind is
            // not 18, 47 or 13.
            if ((hasFonts || symbols.getSymbol().kind != 18 && symbols.getSymbol().kind != 47 && symbols.getSymbol().kind != 13)) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    // Expands the knots into a knot/control-point sequence for cubic Bezier segments
    public static long[] smoothCurveKnots(long[] knots, boolean useSpline) {
        // Points are packed in a long: the low 32 bits hold x as float bits, and y comes from
        // GeometryUtil.unpackY. Arrays with fewer than 2 knots are returned as the same instance.
        Objects.requireNonNull(knots, "knots");
        if (knots.length < 2) {
            return knots;
        }
        int index = 0;
        if (useSpline) {
            int segments = knots.length - 1;
            long[] firstControls = new long[segments];
            if (segments != 1) {
                // Right-hand side of the system for first control points: interior rows are 4*K[i]
                // + 2*K[i+1], row 0 is K[0] + 2*K[1], and the last row combines 8*K[last] with the
                // end knot.
                int count = knots.length - 1;
                long[] rhs = new long[count];
                int i = 1;
                int last;
                while (true) {
                    last = count - 1;
                    if (i >= last) {
                        break;
                    }
                    float x = Float.intBitsToFloat((int) knots[i]) * 4.0F;
                    int next = i + 1;
                    float sumX = Float.intBitsToFloat((int) knots[next]) * 2.0F + x;
                    float y = GeometryUtil.unpackY(knots[i]) * 4.0F;
                    rhs[i] = GeometryUtil.packPoint(sumX, GeometryUtil.unpackY(knots[next]) * 2.0F + y);
                    i = next;
                }
                float firstX = Float.intBitsToFloat((int) knots[0]);
                float sumX = Float.intBitsToFloat((int) knots[1]) * 2.0F + firstX;
                float firstY = GeometryUtil.unpackY(knots[0]);
                rhs[0] = GeometryUtil.packPoint(sumX, GeometryUtil.unpackY(knots[1]) * 2.0F + firstY);
                float lastX = Float.intBitsToFloat((int) knots[last]) * 8.0F;
                float endX = TextMathUtils.blendX((int) knots[count], lastX, 2.0F);
                float lastY = GeometryUtil.unpackY(knots[last]) * 8.0F;
                rhs[last] = TextMathUtils.blendPoint(knots[count], lastY, 2.0F, endX);
                float[] xs = new float[count];
                float[] ys = new float[count];
                for (int j = 0; j < count; j++) {
                    xs[j] = Float.intBitsToFloat((int) rhs[j]);
                    ys[j] = GeometryUtil.unpackY(rhs[j]);
                }
                float[] solvedX = solveSpline(xs);
                float[] solvedY = solveSpline(ys);
                for (int j = 0; j < segments; j++) {
                    firstControls[j] = GeometryUtil.packPoint(solvedX[j], solvedY[j]);
                }
            } else {
                float x = Float.intBitsToFloat((int) knots[0]) * 2.0F;
                float endX = TextMathUtils.blendX((int) knots[1], x, 3.0F);
                float y = GeometryUtil.unpackY(knots[0]) * 2.0F;
                firstControls[0] = TextMathUtils.blendPoint(knots[1], y, 3.0F, endX);
            }
            long[] secondControls = new long[segments];
            if (segments == 1) {
                // With one segment the second control x is 2*P1.x - K[0].x.
                float x = Float.intBitsToFloat((int) firstControls[0]) * 2.0F - Float.intBitsToFloat((int) knots[0]);
                float y = GeometryUtil.unpackY(firstControls[0]) * 2.0F;
                secondControls[0] = TextMathUtils.reflectPoint(knots[0], y, x);
            } else {
                for (int j = 0; j < segments; j++) {
                    int lastSegment = segments - 1;
                    long control;
                    if (j < lastSegment) {
                        int next = j + 1;
                        // Second control of segment j mirrors the next first control about the
                        // next knot: x = 2*K[j+1].x - P1[j+1].x.
                        float x = Float.intBitsToFloat((int) knots[next]) * 2.0F - Float.intBitsToFloat((int) firstControls[next]);
                        float y = GeometryUtil.unpackY(knots[next]) * 2.0F;
                        control = TextMathUtils.reflectPoint(firstControls[next], y, x);
                    } else {
                        float endX = Float.intBitsToFloat((int) knots[segments]);
                        float midX = TextMathUtils.blendX((int) firstControls[lastSegment], endX, 2.0F);
                        float endY = GeometryUtil.unpackY(knots[segments]);
                        control = TextMathUtils.blendPoint(firstControls[lastSegment], endY, 2.0F, midX);
                    }
                    secondControls[j] = control;
                }
            }
            // The output is knot, control, control, knot, and so on, so n knots give 3n - 2
            // entries; for example, 3 knots give 7. The last knot has no controls after it.
            int total = knots.length * 3 - 2;
            long[] result = new long[total];
            for (; index < knots.length; index++) {
                int position = index * 3;
                result[position] = knots[index];
                int controlPosition = position + 1;
                if (controlPosition < total) {
                    result[controlPosition] = firstControls[index];
                    position += 2;
                    result[position] = secondControls[index];
                }
            }
            return result;
        }
        long[] result = new long[knots.length * 3 - 2];
        for (int i = 0; i < knots.length; i++) {
            long previous = interpolatePrev(knots, i);
            long current = knots[i];
            long next = interpolateNext(knots, i);
            int currentX = (int) current;
            float x = Float.intBitsToFloat(currentX);
            int previousX = (int) previous;
            double dxBefore = Math.pow(x - Float.intBitsToFloat(previousX), 2.0);
            double before = TextMathUtils.hypotenuse(GeometryUtil.unpackY(current) - GeometryUtil.unpackY(previous), 2.0, dxBefore);
            int nextX = (int) next;
            double dxAfter = Math.pow(Float.intBitsToFloat(nextX) - Float.intBitsToFloat(currentX), 2.0);
            double after = TextMathUtils.hypotenuse(GeometryUtil.unpackY(next) - GeometryUtil.unpackY(current), 2.0, dxAfter);
            double length = before + after;
            // A tension of 0.35 is split by each side's share of the neighbour distances. For
            // example, before 3 and after 1 give scales 0.2625 and 0.0875.
            double beforeScale = before * 0.35 / length;
            double afterScale = after * 0.35 / length;
            float inX = (float) (Float.intBitsToFloat(currentX) - (Float.intBitsToFloat(nextX) - Float.intBitsToFloat(previousX)) * beforeScale);
            double currentY = GeometryUtil.unpackY(current);
            float dy = GeometryUtil.unpackY(next) - GeometryUtil.unpackY(previous);
            double currentXValue = Float.intBitsToFloat(currentX);
            float outX = (float) ((Float.intBitsToFloat(nextX) - Float.intBitsToFloat(previousX)) * afterScale + currentXValue);
            double currentYValue = GeometryUtil.unpackY(current);
            float outY = (float) (afterScale * (GeometryUtil.unpackY(next) - GeometryUtil.unpackY(previous)) + currentYValue);
            long[] controls = {GeometryUtil.packPoint(inX, (float) (currentY - beforeScale * dy)), GeometryUtil.packPoint(outX, outY)};
            // End knots receive only the control on their inner side; interior knots get one
            // before and one after.
            if (i == 0) {
                result[i] = current;
                result[i + 1] = controls[1];
            } else if (i == knots.length - 1) {
                int position = i * 3;
                result[position - 1] = controls[0];
                result[position] = current;
            } else {
                int position = i * 3;
                result[position - 1] = controls[0];
                result[position] = current;
                result[position + 1] = controls[1];
            }
        }
        return result;
    }

    public static int writeUtf16String(String text, DataWriter writer) {
        CodePageEncoding encoding = Encodings.defaultEncoding;
        // One extra character's worth of bytes stays zero and is written as a terminator; "ab"
        // writes 6 bytes. text must not be null.
        int length = (text.length() + 1) * 2;
        byte[] buffer = new byte[length];
        Encodings.get(true).encodeInto(text, text.length(), buffer, 0);
        writer.stream.write(buffer, 0, length);
        return length;
    }

    public static void writeCellKey(CellStyle style, DataWriter writer) {
        // Foreground index, background index shifted by 5 and pattern shifted by 10 share one
        // 16-bit key. Pattern 65535 writes 65535 alone.
        writer.writeShort((short) (style.getPattern() != 65535 ? ColorIndexer.toIndex(style.getForeground()) | 0 | ColorIndexer.toIndex(style.getBackground()) << 5 | style.getPattern() << 10 : 65535));
    }
}
