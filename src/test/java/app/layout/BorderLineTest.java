/*
 * Covers three parts of BorderLine: pickStronger choosing between two lines in a border conflict,
 * the dash pattern lengths for a kind and width, and resolveInheritance following a chain of
 * property sources to the line at its end. Base 12 resolving to a width of 1.5 shows that the
 * width argument counts eighths of a point.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.codec.Color2;
import org.junit.Test;

public class BorderLineTest {
    @Test
    public void theStrongerLineWinsAConflict() {
        BorderLine thin = new BorderLine(1, 4, Color2.RED), thick = new BorderLine(1, 8, Color2.RED);
        assertSame(thick, BorderLine.pickStronger(thin, thick));
        // Against null, the non-null line is returned.
        assertSame(thin, BorderLine.pickStronger(thin, null));
        // Equal weight (12): the higher base kind wins, then the darker colour.
        BorderLine dbl = new BorderLine(3, 4, Color2.RED);
        assertSame(dbl, BorderLine.pickStronger(new BorderLine(1, 12, Color2.RED), dbl));
        BorderLine black = new BorderLine(1, 4, Color2.BLACK);
        // With the same kind and width, the black line wins on colour.
        assertSame(black, BorderLine.pickStronger(thin, black));
    }

    @Test
    public void patternLengthsFollowTheKind() {
        // At the same width of 2, each kind has its own pattern length.
        assertEquals(0.75f, BorderLine.getPatternLength(5, 2), 0);
        assertEquals(5f, BorderLine.getPatternLength(20, 2), 0);
        assertEquals(3.5f, BorderLine.getPatternLength(11, 2), 1e-6);
        // scalePattern returns the segment lengths of a kind's pattern at the given width; the
        // first three entries for kind 17 are checked.
        float[] p = BorderLine.scalePattern(17, 2);
        assertEquals(1.5f, p[0], 1e-6);
        assertEquals(2f, p[1], 1e-6);
        assertEquals(0.75f, p[2], 1e-6);
    }

    @Test
    public void resolvingALineTwoLevelsDownTakesTheWidthAtTheEndOfTheChain() {
        BorderLine base = new BorderLine(1, 12, Color2.RED);
        // Two levels deep: line takes its line from a source that returns a line which in turn
        // takes base from a second source.
        BorderLine line = new BorderLine(sourceOf(new BorderLine(sourceOf(base), 0)), 0);
        line.resolveInheritance();
        // Base's width value of 12 comes out at the end of the chain as 1.5 points.
        assertEquals(1.5, line.getWidth(), 0);
    }

    /**
     * Returns the given line for any key from both getters; setProperty does nothing and there are
     * no defaults.
     */
    private static PropertySource sourceOf(BorderLine line) {
        return new PropertySource() {
            @Override
            public Object getProperty(int key) {
                return line;
            }

            @Override
            public void setProperty(int key, Object value) {
            }

            @Override
            public Object getPropertyOrNull(int key) {
                return line;
            }

            @Override
            public app.codec.CompoundItem<Integer, Integer> getDefaults() {
                return null;
            }
        };
    }
}
