package app.drive.ui;

import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.repository.MimeTypes;

/**
 * The app's calls to the signed-in account's Drive, run on {@link #executor}, one at a time.
 */
public final class DriveClient {
    /** System property naming the Drive service root URL; unset, the library's own address stays. */
    public static final String ROOT_URL_PROPERTY = "drive.rootUrl";

    /** Google Docs-type entries have no content of their own: they are exported to these types. */
    private static final Map<String, String> EXPORT_TYPES = new HashMap<>();

    static {
        EXPORT_TYPES.put("application/vnd.google-apps.document", MimeTypes.docxMimeType);
        EXPORT_TYPES.put("application/vnd.google-apps.spreadsheet", MimeTypes.xlsxMimeType);
        EXPORT_TYPES.put("application/vnd.google-apps.presentation", MimeTypes.pptxMimeType);
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Drive drive;

    public DriveClient(Drive drive) {
        this.drive = drive;
    }

    public static String rootUrl() {
        return System.getProperty(ROOT_URL_PROPERTY, Drive.DEFAULT_ROOT_URL);
    }

    /** The files of the account that are not folders and not in the trash, with what the list shows. */
    public FileList queryFiles() throws IOException {
        List<File> files = new ArrayList<>();
        String pageToken = null;
        do {
            FileList page = drive.files().list()
                    .setQ("mimeType != 'application/vnd.google-apps.folder' and trashed = false")
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name, mimeType, size, modifiedTime)")
                    .setPageToken(pageToken)
                    .execute();
            if (page.getFiles() != null) {
                files.addAll(page.getFiles());
            }
            pageToken = page.getNextPageToken();
        } while (pageToken != null);
        return new FileList().setFiles(files);
    }

    /** Size of the parts a download is fetched in; the listener hears of each. */
    public static final int CHUNK_SIZE = 256 * 1024;

    /** Writes the content of a file (a Google Docs-type one exported) to out, telling the listener the progress. */
    public void download(String fileId, String mimeType, OutputStream out, MediaHttpDownloaderProgressListener listener) throws IOException {
        String exportType = EXPORT_TYPES.get(mimeType);
        if (exportType == null) {
            Drive.Files.Get get = drive.files().get(fileId);
            get.getMediaHttpDownloader().setChunkSize(CHUNK_SIZE).setProgressListener(listener);
            get.executeMediaAndDownloadTo(out);
        } else {
            Drive.Files.Export export = drive.files().export(fileId, exportType);
            export.getMediaHttpDownloader().setChunkSize(CHUNK_SIZE).setProgressListener(listener);
            export.executeMediaAndDownloadTo(out);
        }
    }
}
