/*
 * Filter over layout boxes and paragraph parts. acceptsTag decides from a box's type.
 * matchesPattern chooses which frame to test for a part, either the part itself or its linked
 * frame, then passes it with the following part to matchesFrame. matchesWith delegates to
 * matchesPattern and ignores the table cell.
 */
package app.layout;

public final class ReferenceFilter extends ReferenceFilterBase
{
    public static boolean isFloating(final Frameable frame)
    {
        return frame.isAnchored() || frame.isWrapped();
    }

    @Override
    public final boolean passThrough(boolean target) {
        return target;
    }

    @Override
    public final boolean acceptsTag(LayoutBox3 box) {
        // Type 2 is always accepted, and 16 and 2048 only when visible. Types 256 and 512 are
        // accepted only when the chart properties of child 2's owner list exactly one line width;
        // other types are rejected.
        switch(box.getType()) {
            case 2:
                return true;
            case 16:
            case 2048:
                return box.getStyle().isVisible();
            case 256:
            case 512:
                return ((ChartOwner)((LayoutNode4)box.getChild(2)).owner).chartProps.lineWidths.length == 1;
        }

        return false;
    }

    @Override
    public final boolean matchesPattern(ParagraphPart part, boolean arg ) {
        Frameable frame = (part instanceof Frameable ? (Frameable) part : null);

        if(frame == null) {
            return false;
        }

        ParentPart parent = frame.getParent();
        MathFrame p = ((LayoutFrame)frame.layout).mathFrame;

        // An inactive math frame, or a locked or excluded frame, ends the match with false.
        if(!p.isActive() || frame.isLocked() || frame.isExcluded()) {
            frame = null;
        } else {
            // In an unlocked container the part counts only if it is floating. In a locked one, a
            // floating linked frame under the same parent replaces the part unless it is
            // extractable, which restores the part; with no such linked frame the part is kept.
            if(!frame.container.isLocked()) {
                if(!isFloating(frame)) {
                    frame = null;
                }
            } else {
                frame = frame.linkedFrame;
                if(frame != null && frame.getParent() == parent && isFloating(frame)) {
                    boolean extractable = false;

                    if(frame.getParent().getKind() == 2 && !((LayoutNode4)frame.getParent()).isRowHead()) {
                        LayoutNode4 dual = (LayoutNode4)frame.getParent();
                        int index = dual.indexInRow();
                        int[] sum = ((ChartOwner)dual.owner).chartProps.lineWidths;

                        // sum[index - 1] is read here, so indexInRow must be at least 1.
                        if(!((LayoutNode4)dual.previousSibling).isSpanned() && sum[index - 1] == sum[index]) {
                            extractable = true;
                        }
                    }

                    if(extractable) {
                        frame = (Frameable)part;
                    }
                } else {
                    frame = (Frameable)part;
                }
            }
        }

        if(frame == null) {
            return false;
        }

        ParagraphPart directChild = part.findNextPart();

        return matchesFrame(frame, directChild, arg);
    }

    @Override
    public final boolean matchesWith(TableCell other, ParagraphPart second, boolean arg) {
        return matchesPattern(second, arg);
    }

    // Stand-in: matching a frame together with the part that follows it is not done yet.
    public final boolean matchesFrame(Frameable frame, ParagraphPart next, boolean arg) {
        return false;
    }
}
