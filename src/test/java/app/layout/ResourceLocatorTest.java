/*
 * Checks how ResourceLocator derives its base URI, base path and base name from a document URL and
 * settings, how it maps resource paths, and when ensureBaseUri fails or creates the folder.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class ResourceLocatorTest {
    @Test
    public void relativeUriJoinsTheUrlFolderAndPathsKeepOnlyTheFileName() {
        // The URL's folder /docs joins the relative URI img, ./pics loses its ./, and report.html
        // loses its extension.
        ResourceLocator loc = new ResourceLocator("/docs/report.html", null, "img", "./pics", "no base", false, true);
        assertEquals("/docs/img", loc.baseUri);
        assertEquals("pics", loc.resolvedBasePath);
        assertEquals("report", loc.baseName);
        // A plain path keeps only its file name under the base path, while an http URL passes
        // through unchanged.
        assertEquals("pics/a.png", loc.resolvePath("x/y/a.png"));
        assertEquals("http://h/a.png", loc.resolvePath("http://h/a.png"));
    }

    @Test
    public void forceDropsTheBasePathAndNoUrlGivesAnIdName() {
        ResourceLocator loc = new ResourceLocator(null, null, "img", "pics", "no base", true, false);
        assertEquals("img", loc.baseUri);
        assertEquals("", loc.resolvedBasePath);
        // Without a URL the name is a fixed prefix plus 36 hex digits and dashes.
        assertTrue(loc.baseName.matches("Example\\.Docs\\.[0-9a-f]{8}-[0-9a-f-]{27}"));
    }

    @Test
    public void ensureBaseUriNeedsABaseAndMakesTheFolder() throws Exception {
        assertThrows("no base", IllegalStateException.class,
                () -> new ResourceLocator(null, null, null, null, "no base", false, false).ensureBaseUri());
        File dir = new File(Files.createTempDirectory("loc").toFile(), "out/res");
        // ensureBaseUri creates missing parent folders as well: out/res sits two levels below the
        // temporary folder.
        new ResourceLocator(null, null, dir.getPath(), null, "no base", false, false).ensureBaseUri();
        assertTrue(dir.isDirectory());
    }
}
