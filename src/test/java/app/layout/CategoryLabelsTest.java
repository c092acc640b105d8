package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Category labels taken from a range of runs (CategoryLabels over a ReaderContext). */
public class CategoryLabelsTest {

    @Test
    public void eachRunOfTheRangeGetsALabel() {
        EditRange doc = new EditRange(false);
        ElementContext paragraph = new ElementContext(doc);
        FormatState first = new FormatState(doc, "a");
        FormatState second = new FormatState(doc, "b");
        FormatState after = new FormatState(doc, "c");
        paragraph.appendChildUnchecked(first);
        paragraph.appendChildUnchecked(second);
        paragraph.appendChildUnchecked(after);

        CategoryLabels labels = new CategoryLabels(new ReaderContext(first, true, second, true), new ShapeStyle2());
        // the two runs of the range, not the one after it
        assertEquals(2, labels.entries.texts.size());
    }
}
