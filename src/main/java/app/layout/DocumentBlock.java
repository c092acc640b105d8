package app.layout;

/**
 * The root of a Markdown document as BlockParser builds it: the blocks of the text are its
 * children. BlockParser asks the factory for the block that starts at each position, offers it to
 * the last block (tryMerge) and attaches it here otherwise, then renders the blocks.
 */
public final class DocumentBlock extends BaseNode {
    /** The block BlockParser is placing now. */
    public MarkdownNode current;
    /** Finds the block that starts at a position of a line, trying the block kinds in order. */
    public CandidateSearch factory = new CandidateSearch();

    /**
     * The deepest node on the chain of last children (the end of the text) whose kind is one of
     * types and that is still open, or null: BlockParser looks there for the list item a line may
     * continue, as it steps back to the next preceding active list node.
     */
    public final MarkdownNode findLast(byte... types) {
        MarkdownNode found = null;
        BaseNode node = this;
        while (!node.isEmpty()) {
            MarkdownNode last = node.getChild(node.children.size() - 1);
            if (last.matchesKind(types) && last.flag) {
                found = last;
            }
            if (!(last instanceof BaseNode)) {
                break;
            }
            node = (BaseNode) last;
        }
        return found;
    }

    // Stand-in: the trailing block BlockParser drops when it is of type 10; BlockParser never attaches types 9 and 10 to the document itself, so that block lies below the top level, and no caller shows what kind 0 selects there. None is given.
    public final MarkdownNode getLastChild(byte kind) {
        return null;
    }

    /**
     * Turns the lines of each inline paragraph into its inline nodes (InlineParagraph.processDelimiters, which nothing
     * else calls, reads the lines once they are all in and clears them) before the blocks are rendered.
     */
    public static void finish(BaseNode document) {
        for (MarkdownNode block : document) {
            if (block instanceof InlineParagraph) {
                ((InlineParagraph) block).processDelimiters();
            } else if (block instanceof BaseNode) {
                finish((BaseNode) block);
            }
        }
    }

    /** Offers a block to the last block while it is open or a quote (whose flag marks its '>' taken on the line, FieldCodeState case 15), which takes it or not (BlockParser attaches it here otherwise). */
    public final boolean tryMerge(MarkdownNode block) {
        return !isEmpty() && takesBlocks(getChild(getCount() - 1)) && getChild(getCount() - 1).addChild(block);
    }

    /** Renders the blocks one after the other. */
    public final void render(MarkdownStyler sink) {
        for (MarkdownNode block : this) {
            block.renderTo(sink);
        }
    }

    // Stand-in: no caller asks the document's own kind; 0 is none of the block kinds (9 to 22) the factory tries.
    @Override
    public byte getType() {
        return 0;
    }

    // Stand-in: the document is built by BlockParser, never matched at a position of a line.
    @Override
    public boolean parseAt(String text, int start) {
        return false;
    }
}
