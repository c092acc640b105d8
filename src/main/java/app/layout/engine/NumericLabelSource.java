package app.layout.engine;

import java.util.ArrayList;

/**
 * Number labels (LabelSource type 4): the values, null where a point has none, and the number
 * format of each value (LabelUtil.layoutLabel formats value i with getFormat(i)).
 */
public class NumericLabelSource extends LabelSource {
    public ArrayList<Double> values = new ArrayList<>();
    public ArrayList<String> formats = new ArrayList<>();

    public NumericLabelSource() {
        this.type = 4;
    }

    public String getFormat(int index) {
        return this.formats.get(index);
    }
}
