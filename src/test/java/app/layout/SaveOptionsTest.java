package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class SaveOptionsTest {
    @Test
    public void onlyTheOoxmlFormatsAreTaken() {
        assertEquals(20, new SaveOptions().getSaveFormat());
        assertEquals(27, new SaveOptions(27).getSaveFormat());
        for (int bad : new int[] {19, 28, 40}) {
            try {
                new SaveOptions(bad);
                fail("format " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
