package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class CompatibilitySettingsTest {
    /** Defaults count only while no option is set explicitly; an explicit false wins. */
    @Test
    public void explicitOptionsHideDefaults() {
        CompatibilitySettings s = new CompatibilitySettings();
        assertTrue(s.getOption(67));
        s.setOption(60, false);
        assertFalse(s.getOption(67));
        assertFalse(s.isDoNotUseHTMLParagraph());
        CompatibilitySettings.applyBaseDefaults(s);
        assertTrue(s.isUsePrinterMetrics());
    }

    /** Word 2013 defaults raise compatibilityMode to 15; a copy gets entries of its own. */
    @Test
    public void modernDefaultsAndCopy() {
        CompatibilitySettings s = new CompatibilitySettings();
        CompatibilitySettings.applyModernDefaults(s);
        assertEquals("15", s.settings.getSetting("compatibilityMode").value);
        assertEquals(5, s.settings.entries.size());
        CompatibilitySettings copy = s.copy();
        copy.settings.getSetting("compatibilityMode").value = "14";
        assertEquals("15", s.settings.getSetting("compatibilityMode").value);
    }
}
