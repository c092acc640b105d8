/*
 * Combines a position with a delta and two fixed offsets, using the inherited flag to choose which
 * method does the summing. With flag clear, combinePositions returns position + baseOffset + delta
 * + offsetB + offsetA, and mergePosition returns null. With flag set, combinePositions adds only
 * baseOffset, and mergePosition adds delta and both offsets to that result.
 */
package app.layout;

public final class OffsetCombiner extends OffsetOperatorBase {
  public OffsetValue offsetA;
  public OffsetValue offsetB;

  public OffsetCombiner(
      ElementContext ec,
      OffsetValue base,
      OffsetValue f0,
      OffsetValue f1,
      OffsetValue default_,
      boolean flag0,
      boolean flag1) {
    super(ec, base, default_, flag0, flag1);
    this.offsetA = f0;
    this.offsetB = f1;
  }

  @Override
  public final OffsetValue mergePosition(
      OffsetValue position, OffsetValue delta, PositionContext context) {
    OffsetValue combined = combinePositions(position, delta);
    if (super.flag) {
      return OffsetValue.add(
          OffsetValue.add(OffsetValue.add(combined, delta), this.offsetB), this.offsetA);
    }
    return null;
  }

  @Override
  public final OffsetValue applyDefault(OffsetValue value) {
    // Example: offsetA (1,2), offsetB (3,4), value (10,10) and positionOffset (2,2) give a sum of
    // (12,14) and a result of (-12,14), since only x is negated.
    OffsetValue sum =
        OffsetValue.add(
            OffsetValue.add(this.offsetB, this.offsetA),
            OffsetValue.subtract(value, super.positionOffset));
    return new OffsetValue(-sum.x, sum.y);
  }

  @Override
  public final OffsetValue combinePositions(OffsetValue position, OffsetValue delta) {
    position = OffsetValue.add(position, super.baseOffset);
    return !super.flag
        ? OffsetValue.add(
            OffsetValue.add(
                OffsetValue.add(position, delta),
                this.offsetB),
            this.offsetA)
        : position;
  }
}
