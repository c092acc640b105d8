package app.layout.engine;

import app.codec.Flag;
import java.util.ArrayList;
import java.util.List;

/** Collects the border shapes LabelUtil.appendShape makes (target, in the order they are added). */
public class ShapeCollector {
    public final List<Flag> target = new ArrayList<>();
}
