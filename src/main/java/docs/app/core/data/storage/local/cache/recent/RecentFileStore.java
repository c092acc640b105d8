/*
 * Gives a PdfFile the FileIcon (icon and viewer) that its extension maps to. initialize() fills
 * the table and must run first, or update() leaves every icon null. update() takes the name after
 * the last slash, lowercases the text after its last dot and looks it up.
 */
package docs.app.core.data.storage.local.cache.recent;

import app.drive.ui.files.type.FileIcon;
import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.drive.ui.files.type.ViewerModeDocument;
import app.drive.ui.files.type.ViewerModeEdit;
import app.drive.ui.files.type.ViewerModeReadOnly;
import app.drive.ui.files.type.ViewerModeSheet;
import app.drive.ui.files.type.ViewerModeSlide;
import app.drive.ui.files.type.ViewerModeText;
import app.model.PdfFile;

import java.util.HashMap;
import java.util.Locale;

/**
 * The file-type detector: update() gives a file the type (icon and viewer) its extension names;
 * files of another type keep a null icon.
 */
public final class RecentFileStore {
    /**
     * Keys are lowercase extensions without the dot, and each value is shared by every file of
     * that type.
     */
    private final HashMap<String, FileIcon> types = new HashMap<>();

    public void initialize() {
        types.put("pdf", new PdfIcon("pdf"));
        for (String ext : new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp"}) {
            types.put(ext, new ImageIcon(ext));
        }
        types.put("doc", new ViewerModeEdit("doc"));
        types.put("docx", new ViewerModeSlide("docx"));
        types.put("ppt", new ViewerModeReadOnly("ppt"));
        types.put("pptx", new ViewerModeReadOnly("pptx"));
        types.put("xls", new ViewerModeSheet("xls"));
        types.put("xlsx", new ViewerModeSheet("xlsx"));
        types.put("rtf", new ViewerModeDocument("rtf"));
        types.put("txt", new ViewerModeText("txt"));
    }

    public void update(PdfFile file) {
        // With no slash, lastIndexOf gives -1, so the whole path is the name: "/sdcard/A.PDF"
        // gives "A.PDF", then "pdf", then the PdfIcon.
        String name = file.path.substring(file.path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A trailing dot ("notes.") looks up "", which has no entry, so the icon is null.
        file.icon = dot < 0 ? null : types.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
