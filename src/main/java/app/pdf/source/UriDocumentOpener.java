/*
 * Opens a PDF named by a content URI through the context's ContentResolver in read mode, then
 * hands the descriptor to PdfiumCore.
 */
package app.pdf.source;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

public class UriDocumentOpener implements DocumentOpener {

    public Uri uri;

    public UriDocumentOpener(Uri uri) {
        this.uri = uri;
    }

    @Override
    public PdfDocument openDocument(Context context, PdfiumCore core, String password) throws FileNotFoundException {
        // When the URI cannot be opened, the resolver throws FileNotFoundException, and this
        // method passes it on to the caller.
        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
        return core.newDocument(pfd, password);
    }
}
