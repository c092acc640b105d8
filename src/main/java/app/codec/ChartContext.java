package app.codec;

import java.util.ArrayDeque;

/** The operand stack the ContextOperation operators work on. */
public class ChartContext {
    public final ArrayDeque<Integer> stack = new ArrayDeque<>();

    public int popInt() {
        return stack.pop();
    }
}
