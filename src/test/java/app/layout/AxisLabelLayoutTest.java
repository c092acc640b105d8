package app.layout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AxisLabelLayoutTest {
    @Test
    public void labelsRepeatWhenTheirWordsMatchInLengthAndApartFromDigits() {
        // Without digit stripping only the word lengths count.
        assertTrue(AxisLabelLayout.sameLabelText("Q1 2020", "Q2 2021", false));
        // With it, words holding word characters must match once digits are removed.
        assertTrue(AxisLabelLayout.sameLabelText("Q1 2020", "Q2 2021", true));
        assertFalse(AxisLabelLayout.sameLabelText("Q1 2020", "H2 2021", true));
        assertFalse(AxisLabelLayout.sameLabelText("Jan 1", "Jan 10", true));
        assertFalse(AxisLabelLayout.sameLabelText("ab cd", "abc d", false));
    }
}
