/*
 * Rebuilds a visited tree as copies: container nodes are cloned without children and pushed onto
 * containerStack, while leaf nodes are copied and appended to the container on top. Text runs wait
 * in pendingRun so that a following run with the same style, transform and line that starts where
 * the previous one ends can be joined into one run. Every event other than text first flushes the
 * pending run into the current container, which keeps the original child order. Source nodes that
 * isEmptyNode reports as empty are not pushed, so their children go into the enclosing copy, and
 * rootContainer keeps the first copy pushed.
 */
package app.codec;

import app.util.BitmapUtils;

public final class RunMergingBuilder extends NodeVisitor {
   public TextElement pendingRun;
   public ObjectList<Reference> containerStack = new ObjectList<>();
   public boolean merging;
   public Reference rootContainer;

   public final void pushContainer(Reference node) {
      // Flushing first places the waiting run in the parent, before the new container.
      this.setPendingRun(null);
      Reference copy = node.cloneNode(false);
      if (this.rootContainer == null) {
         this.rootContainer = copy;
      }

      // The first container becomes the root and has no parent to join; later ones are added as
      // children of the container on top of the stack.
      if (this.containerStack.size() > 0) {
         this.currentContainer().addChild(copy);
      }

      this.containerStack.push(copy);
   }

   public final void popContainer() {
      this.setPendingRun(null);
      // A kind 0 container is removed from its tableHandler, at the position indexOf finds, just
      // before it leaves the stack.
      if (this.currentContainer().getKind() == 0) {
         TableInfo table = this.currentContainer().tableHandler;
         if (table != null) {
            table.removeAt(table.indexOf(this.currentContainer()));
         }
      }

      this.containerStack.pop();
   }

   public final Reference currentContainer() {
      return this.containerStack.peek();
   }

   public final void setPendingRun(TextElement run) {
      if (this.pendingRun != null) {
         // A pending run requires a container on the stack, because it is added to
         // currentContainer here.
         this.currentContainer().addChild(this.pendingRun);
      }

      this.pendingRun = run;
   }

   public final void appendNode(DocumentStream2 node) {
      this.setPendingRun(null);
      DocumentStream2 copy = node.copyNode();
      this.currentContainer().addChild(copy);
   }

   public RunMergingBuilder(boolean merging) {
      this.merging = merging;
   }

   // Joins a run onto the pending one when both share style and line and touch each other.
   @Override
   public final void visitText(TextElement run) {
      if (this.pendingRun != null) {
         TextElement previous = this.pendingRun;
         // Joining needs equal orientation, metrics, fill color, size, scaleX, flag and transform;
         // only then are the positions compared.
         boolean sameSize = MathUtil.sameSize(previous.size, run.size);
         boolean sameStyle = previous.vertical == run.vertical && previous.metrics == run.metrics && Color2.sameColor(previous.fillColor, run.fillColor) && sameSize;
         boolean mergeable = sameStyle && previous.scaleX == run.scaleX && previous.flag == run.flag && Matrix2.sameMatrix(previous.transform, run.transform);
         if (mergeable) {
            double previousEnd;
            // The low 32 bits of position and yBits hold float bits: x and width. A horizontal run
            // ends at x + width, e.g. x 10 and width 5 end at 15, so a next run at x 15 joins. For
            // vertical runs the test is reversed: the previous x must equal the new run's x +
            // width.
            if (previous.vertical) {
               previousEnd = Float.intBitsToFloat((int)previous.position);
            } else {
               float previousX = Float.intBitsToFloat((int)previous.position);
               previousEnd = Float.intBitsToFloat((int)previous.yBits) + previousX;
            }

            double nextStart;
            if (run.vertical) {
               float runX = Float.intBitsToFloat((int)run.position);
               nextStart = Float.intBitsToFloat((int)run.yBits) + runX;
            } else {
               nextStart = Float.intBitsToFloat((int)run.position);
            }

            mergeable = MathUtil.withinTolerance(previousEnd, nextStart, 0.01D);
            // Both runs must also have the same y from GeometryUtil.unpackY, compared with the
            // same 0.01 tolerance.
            boolean sameLine = MathUtil.withinTolerance(GeometryUtil.unpackY(previous.position), GeometryUtil.unpackY(run.position), 0.01D);
            mergeable = mergeable && sameLine;
         }

         if (mergeable && this.merging) {
            // When merging is on, the two texts must also give == results from Strings.prefixKey
            // with "  " and 5.
            mergeable = Strings.prefixKey(previous.text, "  ", 5) == Strings.prefixKey(run.text, "  ", 5);
         }

         if (mergeable) {
            TextElement current = this.pendingRun;
            StringBuilder builder = new StringBuilder();
            // A null text on either side counts as empty, so the joined text is never "null".
            if (current.text != null) {
               builder.append(current.text);
            }

            if (run.text != null) {
               builder.append(run.text);
            }

            String text = builder.toString();
            // A vertical join takes the new run's position, since that run lies before the
            // previous one; the widths add, e.g. 5 + 3 gives 8, with the height of the earlier
            // run.
            long position = current.vertical ? run.position : current.position;
            float currentWidth = Float.intBitsToFloat((int)current.yBits);
            long size = BitmapUtils.pack(Float.intBitsToFloat((int)run.yBits) + currentWidth, BitmapUtils.unpackHeight(current.yBits));
            TextElement merged = new TextElement(current.metrics, current.fillColor, current.strokeColor, position, text, size, current.size, current.vertical);
            // flag and transform are copied, not shared with the earlier run.
            merged.flag = current.flag != null ? current.flag.copy(true) : null;
            merged.transform = current.transform != null ? current.transform.copy() : null;
            merged.scaleX = current.scaleX;
            // Assigning directly replaces the pending run without flushing it, so the earlier run
            // is dropped in favor of the joined one.
            this.pendingRun = merged;
         } else {
            // A run that cannot be joined flushes the old one and then waits in its place as a
            // copy.
            this.setPendingRun((TextElement) run.copyNode());
         }
      } else {
         this.setPendingRun((TextElement) run.copyNode());
      }

   }

   @Override
   public final void startNode(DocumentSource node) {
      // startNode and endNode use the same test, so each push gets a matching pop as long as the
      // node does not change in between.
      if (!isEmptyNode(node)) {
         this.pushContainer(node);
      }
   }

   @Override
   public final void endNode(DocumentSource node) {
      if (!isEmptyNode(node)) {
         this.popContainer();
      }
   }

   @Override
   public final void visitScalar(ChildNode node) {
      this.appendNode(node);
   }

   @Override
   public final void visitNode(Flag node) {
      this.appendNode(node);
   }

   @Override
   public final void visitText(DocumentStream2 node) {
      this.appendNode(node);
   }

   @Override
   public final void visitComment(Comment node) {
      // Comments and rules are always pushed, with no emptiness test.
      this.pushContainer(node);
   }

   @Override
   public final void endComment(Comment node) {
      this.popContainer();
   }

   @Override
   public final void visitPoint(Section node) {
      this.appendNode(node);
   }

   @Override
   public final void visitRule(Rule node) {
      this.pushContainer(node);
   }

   @Override
   public final void endRule(Rule node) {
      this.popContainer();
   }

   public static boolean isEmptyNode(DocumentSource node) {
      // Kind 0 counts as empty and a hidden node never does; any other node is empty only when it
      // has no clip, fill paint or shadow and its matrix is null or the identity.
      if (node.getKind() == 0) {
         return true;
      } else if (node.hidden) {
         return false;
      } else {
         boolean transformed = node.matrix != null && !node.matrix.isIdentity();
         return node.clip == null && node.fillPaint == null && !transformed && !node.shadow;
      }
   }
}
