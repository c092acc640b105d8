// Result type of BodyProperties.labelStyle(), written from its caller (PieLabelLayout.layoutLabels reads mode, where 2 adds no room above the labels, and lays each of blocks out as a label): a holder of a text body's label blocks.
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class BodyLabelStyle {
    /** The label mode; 2 adds no room above the labels. */
    public int mode;
    /** The blocks laid out as labels. */
    public List<StyledBlock> blocks = new ArrayList<>();
    /** The labels' font; PieLabelLayout builds the label input from it and resizes it to that input. */
    public LabelStyleFont font = new LabelStyleFont();
}
