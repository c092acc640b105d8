/*
 * Checks which save format codes ImageSaveOptions accepts, the defaults it sets, its pixel-format
 * and resolution checks, and how convertTo copies rendering settings into a ViewBox.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.codec.ColorPalette;
import app.codec.ViewBox;
import org.junit.Test;

public class ImageSaveOptionsTest {
    @Test
    public void onlyImageAndSvgFormatsAreAccepted() {
        // Format 45 is refused while 44 is accepted, and a new object reports 96 dpi and pixel
        // format 5.
        assertThrows(IllegalArgumentException.class, () -> new ImageSaveOptions(45));
        ImageSaveOptions svg = new ImageSaveOptions(44);
        assertEquals(44, svg.getSaveFormat());
        assertEquals(96f, svg.horizontalDpi, 0f);
        assertEquals(5, svg.getPixelFormat());
        svg.compression = 7;
        // Once compression is 7, getPixelFormat throws instead of returning a value.
        assertThrows(IllegalArgumentException.class, svg::getPixelFormat);
        assertThrows(IllegalArgumentException.class, () -> svg.setResolution(0f));
        // Zero is refused, and a valid resolution sets the vertical dpi as well.
        svg.setResolution(150f);
        assertEquals(150f, svg.verticalDpi, 0f);
    }

    @Test
    public void svgSettingsTakeTheRenderingModeAndPalette() {
        ImageSaveOptions options = new ImageSaveOptions(104);
        options.lineFormat = 1;
        ColorPalette palette = new ColorPalette() { };
        // convertTo passes the palette and the options' fill settings on by reference, as the
        // assertSame checks show.
        ViewBox box = options.convertTo(palette, new DocumentLogger());
        assertEquals(2, box.mode);
        assertEquals(1, box.lineFormat);
        assertTrue(box.autoFit);
        assertEquals(2, box.fillMode.mode);
        assertSame(palette, box.fillMode.fontSource);
        assertSame(options.fillSettings, box.fillMode.owner);
    }
}
