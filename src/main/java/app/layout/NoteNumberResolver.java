package app.layout;

/**
 * Picks the number format index of a footnote or endnote reference from the note options.
 */
public final class NoteNumberResolver {
    public NoteOptions source;

    public NoteNumberResolver(NoteOptions options) {
        this.source = options;
    }

    public static int mapFromNode(ElementContext elementContext) {
        return NoteNumberResolver.mapIndex(((Integer)elementContext.getResolvedProperty(1280, 1)));
    }

    /**
     * Shifts indices 0 to 8 up by one, so 4 becomes 5. Anything else, including negatives and
     * values of 9 or more, gives -1.
     */
    public static int mapIndex(int p) {
        switch(p) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 5;
            }
            case 5: {
                return 6;
            }
            case 6: {
                return 7;
            }
            case 7: {
                return 8;
            }
            case 8: {
                return 9;
            }
        }
        return -1;
    }

    /**
     * Footnotes and footnote areas give -1 unless the source is also an endnote.
     */
    public final int resolveFromSpan(ElementContext elementContext0) {
        RtfElement runElem = elementContext0.getElement(1);

        boolean footnote = this.source.isFootnote() || this.source.isFootnoteArea();
        boolean endnote = this.source.isEndnote();
        if(!endnote && footnote) {
            return -1;
        }
        return this.resolveRun(elementContext0, runElem, this.source.getNumberingFilter());
    }

    /**
     * A run without numbering gives -1. An index the filter rejects falls back to the source's
     * fallback when one exists, otherwise -1.
     */
    public final int resolveRun(ElementContext elementContext0, RtfElement runElem, NumberingFilter filter) {
        if(runElem.getNumbering() == null) {
            return -1;
        }
        int p = NoteNumberResolver.mapIndex(runElem.getNumbering().getIndex());
        if(filter.accepts(p)) {
            return p;
        }
        if(this.source.hasFallback()) {
            return this.source.resolveFallback(elementContext0, runElem);
        }
        return -1;
    }

    /**
     * Looks up the style of the run format's style id (getListId, key 50) in the style collection; no style gives -1.
     */
    public final int resolveSpan(DataNode dataNode0, NumberingFilter filter, ElementContext elementContext0) {
        TextFormat format = dataNode0.getExtraProperties();
        ShapeListener shapeListener0 = dataNode0.getDocument().styles;
        RtfElement runElem = shapeListener0.findById(shapeListener0.getByIdOrDefault(format.getListId(), 10).id, false);
        return runElem == null ? -1 : this.resolveRun(elementContext0, runElem, filter);
    }

}
