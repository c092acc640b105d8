package app.codec;

import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;

/** The typefaces of one rendering, by font file (when the font has one on disk) or family name. */
public final class FontCache {
    private final HashMap<String, Typeface> faces = new HashMap<>();

    public Typeface resolve(TextAlign style) {
        FontInfo font = style.font;
        String path = font.getFilePath();
        boolean onDisk = path != null && new File(path).isFile();
        String key = onDisk ? path : "name:" + font.name;
        Typeface face = faces.get(key);
        if (face == null) {
            face = onDisk ? Typeface.createFromFile(path) : Typeface.create(font.name, Typeface.NORMAL);
            faces.put(key, face);
        }
        return face;
    }

    public void dispose() {
        faces.clear();
    }
}
