package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class FontManagerTest {

    /** Nothing makes a FontManager, so it is made here; on Linux its sources are the font files under ~/.fonts, sub-folders included. */
    @Test
    public void theFontFilesOfTheSystemFoldersAreLoadedAsItsSources() throws Exception {
        Path home = Files.createTempDirectory("home");
        Path font = Files.write(Files.createDirectories(home.resolve(".fonts/sub")).resolve("a.ttf"), new byte[1]);
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            FontManager fonts = new FontManager();
            assertTrue(fonts.fontSources.locations.stream().anyMatch(l -> ((FontFileLocation) l).path.equals(font.toString())));
            assertEquals("FreeSans", fonts.defaultFamily.familyName);
        } finally {
            System.setProperty("user.home", old);
        }
    }
}
