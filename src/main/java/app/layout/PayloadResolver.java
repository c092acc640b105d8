package app.layout;

import app.codec.GeometryUtil;
import app.codec.BaseNode;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.HolderBoundsConverter;
import app.codec.Rectangle;
import app.codec.Reference;
import app.codec.TaggedElement;
import app.codec.ValueSink;
import java.util.Objects;

/**
 * Walks tagged elements and resolves frame payloads against the enclosing
 * layout section, translating frames and wrapping their bounds where needed.
 */
public final class PayloadResolver extends BaseNode {
  public Reference root;
  public Section layout;
  public int depth;

  public PayloadResolver(Reference root, Section layout, int depth) {
    this.root = root;
    this.layout = layout;
    this.depth = depth;
  }

  @Override
  public final boolean matches(TaggedElement ve) {

    // Always returns true, so visiting continues below every element.
    int i1 = ve.level;
    switch (i1) {
      default:
        break;
      case 33554432:
        final Object payloadObj = ve.tag;
        final FrameContext frame;
        if (FrameContext.class.isInstance(payloadObj)) {
          frame = (FrameContext) payloadObj;
        } else {
          frame = null;
        }

        if (frame != null) {
          NodeKind frameLayout = frame.getLayout();
          Objects.requireNonNull(frameLayout);
          // Frames with numeric-cell or anchored layouts are never translated.
          if (!(frameLayout instanceof NumericCellValue) && !frame.getLayout().isAnchored()) {
            LayoutNode5 paragraph = frame.getParagraph();
            Section section = this.layout;
            Section paragraphSection = paragraph.findSection();
            long offset = 0L;
            // The offset can become non-zero only when the paragraph sits in another section,
            // inside a ContainerNode, under a kind-8 box with auto break.
            if (section != paragraphSection) {
              Object part = paragraph.getContentPart();
              Objects.requireNonNull(part);
              if (part instanceof ContainerNode) {
                LayoutBox layoutBox = null;
                Part ancestor = paragraph;
                // Find the outermost kind-8 ancestor.
                do {
                  ancestor = ancestor.findAncestor(8);
                  if (ancestor != null) {
                    layoutBox = (LayoutBoxNode) ancestor;
                    ancestor = ancestor.getParent();
                  }
                } while (ancestor != null);

                // The section origin holds X in the low and Y in the high 32 bits, in thousandths.
                // Each axis counts only when its merge condition holds. Example: X 2000 with
                // horizontal mode 2 contributes 2.0.
                if (layoutBox != null && ((TableRowNode) layoutBox.frame).hasAutoBreak()) {
                  int horizontal = paragraph.layoutBox.getHorizontalMode();
                  int vertical = paragraph.layoutBox.getVerticalMode();
                  boolean boolCellMerge = paragraph.isRenderedByGpu() || horizontal == 2;
                  boolean boolBlockMerge = paragraph.isRenderedByGpu() || vertical == 3 || vertical == 2;
                  offset = GeometryUtil.pack(
                      (boolCellMerge ? (int) section.getOrigin() : 0) / 1000.0F,
                      (boolBlockMerge ? (int) (section.getOrigin() >> 32) : 0) / 1000.0F);
                }
              }
            }

            // The low 32 bits of the packed offset hold the X float's bits, hence intBitsToFloat.
            if (!GeometryUtil.isZero(offset)) {
              final Object parent = frame.parent;
              ((ValueSource) (ValueSource.class.isInstance(parent) ? parent : null))
                  .getTransform()
                  .translate(Float.intBitsToFloat((int) offset), GeometryUtil.unpackY(offset), 1);
            }
          }
        }

        // The holder is dereferenced unconditionally below, so every element at this level must
        // carry a ValueHolder3 tag.
        final Object tag = ve.tag;
        final ValueHolder3 holder;
        if (ValueHolder3.class.isInstance(tag)) {
          holder = (ValueHolder3) tag;
        } else {
          holder = null;
        }

        final FrameContext holderFrame;
        if (FrameContext.class.isInstance(holder)) {
          holderFrame = (FrameContext) holder;
        } else {
          holderFrame = null;
        }

        boolean wrap = false;
        if (holderFrame != null) {
          NodeKind span = holderFrame.getLayout();
          Objects.requireNonNull(span);
          if (!(span instanceof NumericCellValue) && span.getKindCode() != 3 && span.isDirty()) {
            int nesting = this.depth;
            // Depth 15 or more always wraps. From depth 12, the layout must also be anchored and
            // be visible, nested or repeating. Example: depth 13, anchored and visible wraps;
            // depth 13 unanchored does not.
            if (nesting >= 15
                || nesting >= 12 && span.isAnchored()
                    && (span.isVisible() || span.isNested() || span.isRepeating())) {
              wrap = true;
            }
          }
        }

        if (wrap) {
          boolean anchored =
              ((FrameContext) (FrameContext.class.isInstance(holder) ? holder : null))
                  .getLayout()
                  .isAnchored();
          ValueHolder3 found = findOrWrapPayload(holder.parent, anchored);
          if (found != null) {
            Rectangle rect;
            // Anchored holders use the found bounds directly. Others map them up the chain to
            // root, then into the parent's local space by its inverse transform.
            if (anchored) {
              rect = found.reference;
            } else {
              final Object parent = holder.parent;
              rect = ((ValueSource) (ValueSource.class.isInstance(parent) ? parent : null))
                  .getTransform()
                  .invert()
                  .apply(wrapChain(found.reference, found.parent, this.root));
            }
            // A holder that is already modified is intersected, so its bounds can only shrink.
            holder.setReference(
                holder.modified ? Rectangle.intersection(rect, holder.reference) : rect);
          }
        }

        if (holder.modified) {
          final Object parent = holder.parent;
          ((ValueSink) (ValueSink.class.isInstance(parent) ? parent : null))
              .setValue(HolderBoundsConverter.convert(holder.reference));
        }

        break;
      case 67108864:
        PayloadWrapper wrapper = findPayloadUp(ve);
        if (wrapper != null && wrapper.content != null) {
          DocumentSource source = new DocumentSource();
          // Children are copied into the new source before ve's list is cleared. This leaves the
          // source as ve's only child, with the order kept.
          source.content = wrapper.content;
          for (int int1 = 0; int1 < ve.size(); ++int1) {
            source.addChild(ve.childAt(int1));
          }

          ve.children.clear();
          ve.addChild(source);
        }

        break;
    }
    return true;
  }

  /**
   * Walks up the tree to find the nearest payload marker.
   *
   * @param stream the starting stream
   * @return the payload wrapper, or {@code null} if not found before root
   */
  public final PayloadWrapper findPayloadUp(DocumentStream2 stream) {
    // The root itself is never checked for a marker.
    if (stream == this.root) {
      return null;
    }
    PayloadWrapper payload = findPayload(stream);
    return payload == null ? findPayloadUp(stream.parent) : payload;
  }

  /**
   * A marker is a parent TaggedElement at level 33554432 whose tag is a PayloadWrapper.
   */
  public static PayloadWrapper findPayload(DocumentStream2 elem) {
    final DocumentStream2 parent = elem.parent;
    final TaggedElement element;
    if (TaggedElement.class.isInstance(parent)) {
      element = (TaggedElement) parent;
    } else {
      element = null;
    }

    if (element == null) {
      return null;
    }

    if (element.level != 33554432) {
      return null;
    }

    final Object tag = element.tag;
    final PayloadWrapper payload;
    if (PayloadWrapper.class.isInstance(tag)) {
      payload = (PayloadWrapper) tag;
    } else {
      payload = null;
    }

    return payload;
  }

  public static Rectangle wrapChain(Rectangle rect, DocumentStream2 stream, Reference stop) {
    if (stream == stop) {
      return rect;
    }

    // Recursing first applies transforms from the top down. For stop <- A <- B the result is
    // B(A(rect)), and the stop's own transform is skipped.
    Rectangle inner = wrapChain(rect, stream.parent, stop);

    final ValueSource source;
    if (ValueSource.class.isInstance(stream)) {
      source = (ValueSource) stream;
    } else {
      source = null;
    }

    if (source == null) {
      return inner;
    }
    inner.isEmpty();

    return source.getTransform().apply(inner);
  }

  /**
   * Walks up the tree to find the nearest payload marker; when {@code wrap}
   * is set, a payload found above a transforming stream is copied with its
   * bounds mapped through the inverse transform.
   *
   * @param stream the starting stream
   * @param wrap whether to wrap payloads found higher up
   * @return the payload wrapper, or {@code null} if not found before root
   */
  public final PayloadWrapper findOrWrapPayload(DocumentStream2 stream, boolean wrap) {
    if (stream == this.root) {
      return null;
    }
    // Unlike findPayloadUp, this also stops at a detached stream.
    if (stream.parent == null) {
      return null;
    }

    PayloadWrapper payload = findPayload(stream);
    if (payload == null) {
      payload = findOrWrapPayload(stream.parent, wrap);
      // On the way back down, each transforming stream applies its inverse. The result is a copy
      // in the start stream's coordinates, marked modified.
      if (wrap && payload != null && stream instanceof ValueSource) {
        ValueSource source = (ValueSource) (ValueSource.class.isInstance(stream) ? stream : null);
        ValueHolder3 copy = payload.copy();
        copy.reference = source.getTransform().invert().apply(copy.reference);
        copy.modified = true;
        payload = PayloadWrapper.class.isInstance(copy) ? (PayloadWrapper) copy : null;
      }
    }

    return payload;
  }
}
