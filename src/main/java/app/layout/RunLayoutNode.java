/*
 * Builds and keeps the extra runs that go before a paragraph's content: label text runs or a
 * picture run for each margin, plus an optional space or tab spacer for the gap. onInsert drops
 * the runs and clears flag 1024. onUnlink builds them once from a RunPlan, inserts them after the
 * anchor's parent through the text box's sizer, and sets flag 1024 so later calls skip the work.
 * clearRuns pulls placed runs out of the sizer and can also drop the list.
 */
package app.layout;

import app.codec.ArrayUtil;
import app.codec.BidiClass;
import app.codec.BitArrays;
import app.codec.CharUtil;
import app.codec.FontInfo;
import app.util.calc.TextMathUtils;
import app.util.Helpers;
import java.util.ArrayList;
import java.util.Objects;

public class RunLayoutNode extends PageNode {
   /**
    * The element context given at construction; onUnlink uses it in place of the text box's
    * context unless the spec's alignment matches the writing direction.
    */
   public ElementContext spec;
   /**
    * Null means no runs (hasRuns), while an empty list still counts as having runs.
    */
   public ArrayList<Span2> runs;
   /**
    * Set only while onUnlink runs and cleared at its end.
    */
   public RunPlan plan;

   /**
    * The spec must be an ElementContext, or the cast throws.
    */
   public RunLayoutNode(DocumentNode spec) {
      super(0);
      this.spec = (ElementContext)spec;
   }

   @Override
   public final boolean isHidden() {
      return true;
   }

   @Override
   public final int getPaddingLeft() {
      return 1;
   }

   @Override
   public final Span2 duplicate() {
      RunLayoutNode copy = new RunLayoutNode(this.spec);
      this.copyStateTo(copy);
      return copy;
   }

   @Override
   public final void onInsert(ParentPart host) {
      // Drops every run, placed or not, and clears flag 1024 so the next onUnlink builds them
      // again.
      this.clearRuns(true);
      this.setFlag((short)1024, false);
      this.markDirty(1);
   }

   @Override
   public final void onUnlink() {
      // Flag 1024 marks the runs as already built; then the call does nothing.
      if (!this.hasFlag((short)1024)) {
         // When SpanHelper matches the anchor run to this node, the runs are dropped instead of
         // being rebuilt.
         if (SpanHelper.matches(this.findAnchorRun(), this)) {
            this.clearRuns(true);
         } else {
            this.getTextBox();
            ElementContext ctx = ((LayoutRequest)this.getTextBox().extra).elementContext;
            // The text box's context is kept only for a left-to-right document whose spec is start
            // aligned, or a right-to-left one whose spec is end aligned; in every other case the
            // spec is used.
            if (ctx != this.spec) {
               boolean preferNext = !this.getDocument().properties.rightToLeft;
               if ((!preferNext || !this.spec.isStartAligned()) && (preferNext || !this.spec.isEndAligned())) {
                  ctx = this.spec;
               }
            }

            // The plan's two flags are true for left-to-right and for horizontal documents.
            this.plan = new RunPlan(ctx, !this.getDocument().properties.rightToLeft, !this.getDocument().properties.vertical);
            Span2 anchor = this.findAnchorRun();
            // If all runs are placed but the anchor no longer follows the last run, they are
            // pulled out of the sizer but the list is kept for reuse.
            if (this.hasRuns() && this.allRunsPlaced()
               && anchor != (Span2)(this.hasRuns() && this.allRunsPlaced() ? TextMathUtils.getElementAtForwardOffset(this.runs, -1).next : this.next)) {
               this.clearRuns(false);
            }

            // Nothing is built or inserted when both margins and the gap are zero.
            if (this.plan.firstMargin.width != 0 || this.plan.secondMargin.width != 0 || this.plan.gap() != 0) {
               // Runs are built only when there is no list yet, in this order: first-margin runs,
               // second-margin runs, then the spacer.
               if (!this.hasRuns() && this.runs == null) {
                  this.runs = new ArrayList<>();
                  if (this.plan.firstMargin.width != 0) {
                     this.appendRuns(false, ctx);
                  }

                  if (this.plan.secondMargin.width != 0) {
                     this.appendRuns(true, ctx);
                  }

                  // No spacer is added when the text box's container has display type 4. Gap kind
                  // 0 gives a space, 1 gives a single tab, and any other kind gives none.
                  if (this.plan.gap() != 0 && this.getTextBox().getContainer().getDisplayType() != 4) {
                     Span2 spacer;
                     if (this.plan.gapKind() == 0) {
                        spacer = new SpaceRun();
                     } else if (this.plan.gapKind() == 1) {
                        spacer = new TabRun(1);
                     } else {
                        spacer = null;
                     }

                     if (spacer != null) {
                        spacer.prepareLayout();
                        spacer.resetType();
                        spacer.setStyle(StyleFactory.createStyle(
                           ctx, MapRegistry.DEFAULT, false, !this.getDocument().properties.rightToLeft, this.getDocument().properties, this.plan.gap(), 0, false, true, null
                        ));
                     }

                     if (spacer != null) {
                        Helpers.addToList(this.runs, spacer);
                     }
                  }
               }

               // Unplaced runs take the anchor's list level. They are inserted one after another
               // behind the anchor's parent, which keeps their list order, and the sizer commits
               // once at the end.
               if (!this.allRunsPlaced()) {
                  int level = anchor.getListLevel();

                  for (Span2 run : this.runs) {
                     run.setListLevel(level);
                  }

                  Span2 prev = (Span2)anchor.parent;
                  // Without an owner, the runs get their level but are not inserted.
                  if (this.hasOwner()) {
                     SpanSizer sizable = this.getTextBox().getSizer();

                     for (Span2 run : this.runs) {
                        sizable.insertAfter(this.getContainer(), prev, run);
                        prev = run;
                     }

                     sizable.commit();
                  }
               }
            }

            // Set even when no runs were made, so nothing is rebuilt until onInsert clears it.
            this.setFlag((short)1024, true);
            this.plan = null;
         }
      }
   }

   /**
    * Returns the first span from the text box's first span that is none of these: node type 21779
    * or 21788, a chart span, a TextNode5 before this node in a bidi parent, a RunLayoutNode after
    * this node, this node, one of its runs, or a span with flag 2.
    */
   public final Span2 findAnchorRun() {
      Span2 current = this.getTextBox().firstSpan;
      boolean rtl = current.getParent().isBidi();

      // steps turns 1 once the walk has stepped past this node. That is why a TextNode5 is skipped
      // only before this node and another RunLayoutNode only after it.
      for(int steps = 0;
         current.getNodeType() == 21779
            || current.getNodeType() == 21788
            || current instanceof ChartSpan
            || rtl && steps == 0 && current instanceof TextNode5
            || steps != 0 && current instanceof RunLayoutNode
            || current == this
            || this.containsRun(current)
            || current.hasFlag((short)2);
         steps |= current == this ? 1 : 0, current = (Span2)current.next
      ) {
      }

      current.getTextBox();
      this.getTextBox();
      return current;
   }

   /**
    * False with no list, true for an empty list, otherwise true only when every run has a text
    * box.
    */
   public final boolean allRunsPlaced() {
      if (!this.hasRuns()) {
         return false;
      } else {
         for (Span2 r : this.runs) {
            if (!r.hasTextBox()) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * prepend picks the element's level for true, the second margin and the alternate labels; false
    * picks the first margin and the regular labels. onUnlink calls it with false for the first
    * margin and true for the second.
    */
   public final void appendRuns(boolean prepend, ElementContext ctx) {
      LevelProperties level = this.plan.element.getLevel(prepend);
      DocumentNode imgNode = !level.hasPictureBullet() ? null : level.getPictureBullet();
      // A level with a picture bullet yields a single run for a clone of the picture instead of
      // label runs.
      if (imgNode != null) {
         Shape image = (ContainerShape)imgNode.cloneNode(true);
         Span2 imageRun = new ZeroSpan(image);
         imageRun.prepareLayout();
         imageRun.resetType();
         imageRun.setStyle(StyleFactory.createStyle(
            ctx,
            MapRegistry.DEFAULT,
            true,
            prepend,
            this.getDocument().properties,
            prepend ? this.plan.secondMargin.width : this.plan.firstMargin.width,
            3,
            false,
            true,
            null
         ));
         long size = image.getPackedSize();
         // The height becomes the run size minus 2, but at least 2, and the width keeps the
         // picture's aspect ratio. For example, a packed width 20 and height 10 with run size 14
         // give height 12 and width 24.
         float newW = imageRun.style.getRun().size - 2.0F;
         image.setHeight(newW < 2.0F ? 2.0F : newW);
         // the packed size holds the width in its low and the height in its high bits
         double width = Float.intBitsToFloat((int)size);
         image.setWidth(image.getHeight() * width / Helpers.unpackHighFloat(size));
         RunTransform t = new RunTransform(this.getTextBox().getDefaultTransform());
         // A transform with a nonzero crop offset drops its link and has that offset set to 0
         // before it is used.
         if (t.getCrop().offset != 0) {
            t.beginEdit();
            t.link = null;
            t.getCrop();
            GlyphRectCrop crop = t.getCrop();
            crop.beginUpdate();
            crop.offset = 0;
         }

         imageRun.setTransform(t);
         imageRun.getFrame().invalidate();
         Helpers.addToList(this.runs, imageRun);
      } else {
         // Each non-null label, after shaping, becomes a TabRun built with its length when it
         // starts with a tab, and a text run otherwise.
         TextMetrics textMetrics = this.plan.element.getTextMetrics();
         String[] options = prepend ? textMetrics.altLabels : textMetrics.labels;
         boolean bold = StyleFactory.resolveScheme(ctx, this.getTextBox().getStyleSource()).isSet();
         int lvl = prepend ? 9 : 1;
         int styleCode = ctx.getTextMetrics().lookup(true, lvl).getValue();
         Objects.requireNonNull(this.getDocument());

         for (String opt : options) {
            if (opt != null) {
               TextToken bulletToken = new TextToken(opt, bold, bold, styleCode, 0);
               TokenShaper.shape(bulletToken);
               String text = bulletToken.text;
               char first = text.charAt(0);
               Span2 runx = first == '\t' ? new TabRun(text.length()) : new TextNode5(text);
               runx.prepareLayout();
               runx.resetType();
               // A run counts as left to right when the bidi class of its first character is 0.
               boolean leftToRight = BidiClass.typeOf(first) == 0;
               ctx.getTextMetrics();
               LevelProperties level2 = ctx.getLevel(prepend);
               int bullet;
               // Alignment 1 is kept. Otherwise bold right-to-left labels take 2 when the level
               // says 2 or the label does not start with a digit; if the context's labels are
               // blank the first character picks it; all else, and a missing level, take 3.
               if (level2 != null) {
                  bullet = level2.getAlignment();
                  if (bullet != 1) {
                     if (bold && !leftToRight && (bullet == 2 || !Character.isDigit(first))) {
                        bullet = 2;
                     } else if (ArrayUtil.isBlank(ctx.getTextMetrics().labels)) {
                        bullet = CharAlignment.forChar(first);
                     } else {
                        bullet = 3;
                     }
                  }
               } else {
                  bullet = 3;
               }

               int level3 = prepend ? this.plan.secondMargin.width : this.plan.firstMargin.width;
               runx.setStyle(StyleFactory.createStyle(ctx, MapRegistry.DEFAULT, true, prepend, this.getDocument().properties, level3, bullet, leftToRight, bold, null));
               // Bold is dropped when the base font already supports the label text.
               boolean keepBold;
               if (bold && BitArrays.supportsText(text, runx.style.getBaseFont().font)) {
                  keepBold = false;
               } else {
                  keepBold = bold;
               }

               String fallbackName;
               // If the run's font can't show the text, a fallback font is looked up for its first
               // code point, and its name is used if one is found.
               if (!BitArrays.supportsText(text, runx.style.getRun().font)) {
                  FontInfo mask = runx.style.getRun().font;
                  FontInfo found = this.getTextBox().getFontResolver().findFallback(mask, CharUtil.codePointAt(text, 0), true);
                  fallbackName = found != null ? found.name : null;
               } else {
                  fallbackName = null;
               }

               // The style is built a second time only when bold changed or a fallback was found.
               if (keepBold != bold || fallbackName != null) {
                  runx.setStyle(StyleFactory.createStyle(ctx, MapRegistry.DEFAULT, true, prepend, this.getDocument().properties, level3, bullet, leftToRight, keepBold, fallbackName));
               }

               Helpers.addToList(this.runs, runx);
            }
         }
      }

   }

   public final boolean containsRun(Span2 run) {
      ArrayList<Span2> list = this.runs;
      return list != null && list.contains(run);
   }

   public final boolean hasRuns() {
      return this.runs != null;
   }

   /**
    * Only runs with an owner are removed from the sizer; with clearList false the list stays so
    * the same runs can be inserted again.
    */
   public final void clearRuns(boolean clearList) {
      if (this.hasRuns()) {
         SpanSizer sizable = this.getTextBox().getSizer();

         for (Span2 run : this.runs) {
            if (run.hasOwner()) {
               sizable.remove(run);
            }
         }
      }

      if (clearList) {
         this.runs = null;
      }

   }
}
