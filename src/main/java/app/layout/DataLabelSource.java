// Stand-in: what a data label comes from (DataLabel.source), as FlowLayout reads it: a label is placed when the source
// has a default position and its option 13 is on, or when the label is hidden. No file sets a label's source or shows
// its type, so it has no default position (the option is then never read) and an empty option bag.
package app.layout;

public final class DataLabelSource {
    public PropertyBag options = new PropertyBag();

    public Object getDefaultPosition() {
        return null;
    }
}
