package app.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * What a generated-content node (TargetNodeBase) renders into: the labels it may refer to, by name,
 * each with its counter, and the text written so far.
 */
public class LabelRenderContext {
    public Map<String, Label> labels = new HashMap<>();
    public StringBuilder output = new StringBuilder();

    /** A named label and the counter it carries. */
    public static class Label {
        public Counter counter = new Counter();

        public Counter getCounter() {
            return this.counter;
        }
    }

    /** A label's counter value. */
    public static class Counter {
        public int value;
    }
}
