package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for one laid-out line of a DrawingML text body (see the SectionLayout stand-in): its runs
 * and the format of the paragraph it belongs to. The DrawingML text layouter that makes lines is
 * missing as a whole, so this stand-in has no runs and no format.
 */
public class TextLine {
    public List<DkLayoutBox> runs = new ArrayList<>();

    public ParagraphProperties getParagraphFormat() {
        return null;
    }
}
