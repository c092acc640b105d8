// Stand-in: the maker of the fill and line flags ShapeLayoutBuilder draws for each flag of a shape; it splits nothing here (neutral results: createFlag passes the flag through).
package app.layout;

import app.codec.Flag;

public class FillLineFlagFactory {
    public Flag createFlag(Flag source, boolean line, boolean fill) {
        return source;
    }
}
