package app.layout;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SeriesTest {
    @Test
    public void aSeriesWithoutAValueRangeHasNoValueData() {
        assertFalse(new Series(null).hasValueData());
    }
}
