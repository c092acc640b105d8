package start;

import app.layout.EditRange;

import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;

/**
 * The engine as a library (not a test; run it by name): loads the file -Din=PATH through the engine's front door,
 * new EditRange(stream), and saves it to -Dout=PATH in the format of that path's extension (EditRange.loadDocument).
 */
public class Convert {
    @Test
    public void convert() throws Exception {
        EditRange document;
        try (InputStream in = new FileInputStream(System.getProperty("in"))) {
            document = new EditRange(in);
        }
        String out = System.getProperty("out");
        System.out.println("Saved " + out + " (" + document.loadDocument(out).contentType + ")");
    }
}
