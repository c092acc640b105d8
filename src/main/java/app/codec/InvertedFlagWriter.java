package app.codec;

/**
 * Извлекает значение из контекста и помещает в стек 1, если оно равно нулю, иначе 0.
 */
public final class InvertedFlagWriter extends ContextOperation {
    @Override
    public final void applyInverted(ChartContext context) {
        int flag1;
        // Any nonzero value, negative ones included, pushes 0; only an exact zero pushes 1.
        if (context.popInt() == 0) {
            flag1 = 1;
        } else {
            flag1 = 0;
        }

        context.stack.push(flag1);
    }
}
