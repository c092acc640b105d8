/*
 * Opens a PDF from a file by wrapping it in a read-only ParcelFileDescriptor and passing that to
 * PdfiumCore.
 */
package app.pdf.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;

public class FileDocumentOpener implements DocumentOpener {

    public File file;

    public FileDocumentOpener(File file) {
        this.file = file;
    }

    @Override
    public PdfDocument openDocument(Context context, PdfiumCore core, String password) throws FileNotFoundException {
        // Throws FileNotFoundException when the file can't be opened; the context argument isn't
        // needed for a plain file.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return core.newDocument(pfd, password);
    }
}
