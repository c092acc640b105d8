package app.codec;

/** One operator of a stack machine, applied to the operand stack of a ChartContext. */
public abstract class ContextOperation {
    public abstract void applyInverted(ChartContext context);
}
