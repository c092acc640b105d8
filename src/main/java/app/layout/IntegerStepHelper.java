package app.layout;

import app.codec.MathUtil;
import app.codec.OutputSink;

public final class IntegerStepHelper {
  /**
   * Moves the sink one position forward, growing its capacity if needed, when it still stands
   * at the given position.
   */
  public static void ensureIntegerStep(OutputSink sink, int position) {
    // Acts only when the sink stands exactly at position. Capacity grows first, so the position
    // never exceeds the capacity.
    if (MathUtil.isZero((int) sink.getPosition() - position)) {
      int resetOffset = (int) sink.getPosition();
      ++resetOffset;
      if (sink.getCapacity() < resetOffset) {
        sink.setCapacity(resetOffset);
      }
      sink.setPosition(resetOffset);
    }
  }
}
