// Result type of DataRange.getHolder(), written from its caller LabelConfig: the range's default number format and label, useFlag (read by point index or by the label's own index), its cell storage (getStorage().getAt(i)) and getCount().
package app.layout;

public class DataRangeHolder {
    /** The number format a value label takes when it sets none (LabelConfig). */
    public String defaultFormat;
    /** The label a category takes when its cell gives none (LabelConfig.getValueLabel). */
    public String defaultLabel;
    /** True: cells are read by the label's own index, else by its point index (LabelConfig.getValueLabel). */
    public boolean useFlag;

    // Stand-in: where the range's cells are kept is given by no file (neutral: none).
    public Storage getStorage() {
        return null;
    }

    // Stand-in: the number of the range's values is given by no file (neutral: 0).
    public int getCount() {
        return 0;
    }

    /** What getStorage gives: the range's cells by index (LabelConfig casts each to a DataCell). */
    public interface Storage {
        Object getAt(int index);
    }
}
