package app.layout;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.util.BitmapUtils;

public abstract class MarkdownListItem extends BaseNode {
    public int kind;
    public int depth;

    public final BaseNode root() {
        MarkdownNode node;
        MarkdownNode next;
        // Walks forward through 21/22 matches until reaching a first child or running out of
        // matches, then returns that node's parent.
        for(node = this; !node.isFirstChild(); node = next) {
            next = (MarkdownListItem)node.findNextMatch((byte)21, (byte)22);
            if(next == null) {
                break;
            }
        }
        return node.parent;
    }

    @Override
    public final boolean addChild(MarkdownNode node) {
        switch(node.getType()) {
            case 9: {
                // A non-empty node whose first child is not type 10 appends a fresh FieldCodeState
                // instead of node. Otherwise the result is false.
                if(this.isEmpty() || this.getChild(0).getType() == 10) {
                    break;
                }
                MarkdownNode fieldCodeState0 = new FieldCodeState();
                BitmapUtils.addItem(super.children, fieldCodeState0);
                fieldCodeState0.parent = this;
                fieldCodeState0.resetFlags();
                return true;
            }
            case 10: {
                FieldGroup group = null;
                // An empty node that directly follows a FieldGroup sibling merges its content into
                // that group and sets start to 1 instead of adding node.
                if(this.isEmpty()) {
                    int v = this.indexInParent() - 1;
                    MarkdownNode previous = (v < 0 ? null : this.parent.getChild(v));
                    group = (FieldGroup.class.isInstance(previous) ? ((FieldGroup)previous) : null);
                    if(group != null) {
                        group.merged = true;
                        BitmapUtils.addItem(group.parts, this.content);
                        this.start = 1;
                        return true;
                    }
                }
                BitmapUtils.addItem(super.children, node);
                node.parent = this;
                return true;
            }
            case 18: {
                // Type 18 is accepted without being added.
                return true;
            }
            case 14: {
                // Spans with no characters are accepted but dropped.
                if(((TypedFilter)node).lines.size() > 0) {
                    BitmapUtils.addItem(super.children, node);
                    node.parent = this;
                }
                return true;
            }
            default: {
                // Other types are taken only when start is 3, after the flags are reset.
                if(this.start == 3) {
                    this.resetFlags();
                    BitmapUtils.addItem(super.children, node);
                    node.parent = this;
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public abstract int nodeKind();

    @Override
    public final String scanBackSpan(String s, int p1, int p2) {
        // Always empty, so no back span is ever scanned from this node.
        return "";
    }

    // appends the following character to the scanned number when it is a special character
    @Override
    public final String scanNumber(String s, int p1) {
        String s1 = super.scanNumber(s, p1);
        if(s1.length() > 0) {
            // The bounds check keeps the lookahead inside s. If the base scan returns "12" at 0
            // and the character at 2 is special, the result is three characters.
            s1 = p1 + s1.length() >= s.length() || !BitArrays.isSpecialChar(s.charAt(p1 + s1.length())) ? s1 : MessageFormatter.format("{0}{1}", s1, s.charAt(p1 + s1.length()));
        }
        return s1;
    }

    @Override
    public final String scanTrailingSpace(String s, int p) {
        // Always empty, so no trailing space is ever scanned from this node.
        return "";
    }

    public final int countSiblings() {
        // Counts the nodes reachable through successive 21/22 matches, not counting this node
        // itself.
        int v = 0;
        MarkdownNode sibling = this.findNextMatch((byte)21, (byte)22);
        while(sibling != null) {
            ++v;
            sibling = sibling.findNextMatch((byte)21, (byte)22);
        }
        return v;
    }

    @Override
    public final String substringRange(String s, int v, int v1) {
        // Always empty, whatever range is asked for.
        return "";
    }

    // Stand-in: the list is tight (BlockParser).
    public boolean isTight() { return false; }
    // Stand-in: the node's content, searched deep or not (BlockParser tests it for null).
    public Object findContent(boolean deep) { return null; }
}
