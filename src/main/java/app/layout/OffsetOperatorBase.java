package app.layout;

/**
 * Places an item (a list marker) relative to its element: a base offset added to positions and a
 * position offset taken off in the default case; flag chooses whether the subclass's own offsets
 * are added when positions are combined.
 */
public abstract class OffsetOperatorBase {
    public ElementContext context;
    public OffsetValue baseOffset;
    public OffsetValue positionOffset;
    public boolean flag;
    public boolean secondFlag;

    protected OffsetOperatorBase(ElementContext context, OffsetValue baseOffset, OffsetValue positionOffset,
            boolean flag, boolean secondFlag) {
        this.context = context;
        this.baseOffset = baseOffset;
        this.positionOffset = positionOffset;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    public abstract OffsetValue mergePosition(OffsetValue position, OffsetValue delta, PositionContext context);

    public abstract OffsetValue applyDefault(OffsetValue value);

    public abstract OffsetValue combinePositions(OffsetValue position, OffsetValue delta);
}
