package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChartRendererTest {
    private static void assertModifier(Class<?> kind, double value, EditContext modifier) {
        assertTrue(kind.isInstance(modifier));
        assertEquals(value, ((LuminanceModifier) modifier).value, 1e-9);
    }

    @Test
    public void spreadsShadesAndTintsOverTheStylesWhenTheStyleHasNoEdits() {
        // The style count LayoutState gives is a stand-in (0); the chart here edits three styles.
        LayoutState state = new LayoutState() {
            @Override
            public int getStyleCount() {
                return 3;
            }
        };
        state.settings = new ChartSpace("", false);
        state.settings.style = 2;
        ColorTableLookup renderer = new ColorTableLookup(state);

        // Variants spread between -70 and +70 over count + 2 steps: shade 58, shade 86, tint 86.
        assertModifier(ShadeModifier.class, 0.58, renderer.fillModifier(0));
        assertModifier(ShadeModifier.class, 0.86, renderer.fillModifier(1));
        assertModifier(TintModifier.class, 0.86, renderer.fillModifier(2));
        assertModifier(TintModifier.class, 0.86, renderer.lineModifier(2));
    }
}
