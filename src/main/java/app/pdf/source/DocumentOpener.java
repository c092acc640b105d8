/*
 * Abstracts where a PDF comes from: each implementation opens its own source and hands it to
 * PdfiumCore with the given password.
 */
package app.pdf.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

public interface DocumentOpener {

    PdfDocument openDocument(Context context, PdfiumCore core, String password) throws FileNotFoundException;
}
