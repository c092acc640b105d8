package app.layout;

public class CheckboxSdtRun extends ShapeSpan {
    public int extraFlags;
    public int offset;
    public ContentControl sdt;
    public CheckboxSdtRun nextRun;

    public CheckboxSdtRun(ContentControl sdt) {
        this.sdt = sdt;
    }

    @Override
    public final Span2 getNextRun() {
        return nextRun;
    }

    @Override
    public final void setNextRun(Span2 next) {
        // Accepts null; any Span2 that is not a CheckboxSdtRun throws ClassCastException.
        nextRun = (CheckboxSdtRun) next;
    }

    @Override
    public final int getOffset() {
        return offset;
    }

    @Override
    public final boolean isSplittable() {
        return true;
    }

    @Override
    public final Span2 duplicate() {
        // The copy refers to the same sdt; offset is set here and the rest comes from copyStateTo.
        var run = new CheckboxSdtRun(this.sdt);
        run.offset = this.offset;
        this.copyStateTo(run);
        return run;
    }

    /**
     * Whether the checkbox content control currently shows its checked glyph.
     *
     * @return {@code true} for the checked glyph, {@code false} for the
     *         unchecked glyph or when this is not a checkbox
     */
    @Override
    public final boolean isChecked() {

        // Kind 1 stands for sdt type 13, and the type is checked again after prepare().
        if (getSdtKind() == 1) {
            sdt.prepare();
            if (sdt.getSdtType() != 13) {
                throw new IllegalStateException("Checked is only accessible for Checkbox SDT type.");
            }
            DocumentNode property = sdt.findChild(21, 0, true);
            FormatState ele = property instanceof FormatState ? (FormatState) property : null;
            // Only single-character text is compared with the two glyph codes; a missing property,
            // a non-FormatState one or any other text reaches the throw below.
            if (ele != null && ele.text.length() == 1) {
                final char nextChar = ele.text.charAt(0);
				SdtProperties contentToCode = sdt.checkboxProperties;
                if (nextChar == contentToCode.checkedState.charCode) {
                    return true;
                } else if (nextChar == contentToCode.uncheckedState.charCode) {
                    return false;
                }
            }

            throw new IllegalStateException("Please report exception.");
        } else {
            return false;
        }

    }

    // Stand-in: the node type of a content control's run (Span2 compares
    // neighbours' types when joining runs); no file shows the value, so 0, the type Span2.isNonEmpty treats as no content.
    @Override
    public int getNodeType() {
        return 0;
    }

    /**
     * Sdt type 13 gives 1, types 4 and 5 give 2, types 11 and 12 give 0, and every other type
     * gives 255.
     */
    public final int getSdtKind() {

        switch (sdt.getSdtType()) {
            case 13:
            {
                return 1;
            }
            case 4:
            case 5:
            {
                return 2;
            }
            case 11:
            case 12:
            {
                return 0;
            }
            default:
            {
                return 255;
            }
        }

    }

}
