/*
 * Prints a PDF file through Android's print framework. onLayout reports a single document of
 * unknown page count. onWrite then fills the destination the print system gives it, through iText
 * when a password is set or by a plain byte copy otherwise. It reports finished, cancelled or
 * failed through the callback.
 */
package app.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import com.itextpdf.text.pdf.PdfEncryptor
import com.itextpdf.text.pdf.PdfReader
import timber.log.Timber

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class EncryptedPdfPrintAdapter(
    var filePath: String,
    var password: String,
) : PrintDocumentAdapter() {

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            input = FileInputStream(File((filePath)))
            // A protected file is written decrypted (the reader has read and closed the input); with an
            // empty password the file is copied to the destination unchanged.
            if (password.isNotEmpty()){
                val x = input as InputStream
                PdfEncryptor.encrypt(PdfReader(x, password.toByteArray()), FileOutputStream(destination?.fileDescriptor), null, null, 2068, false)
            } else {
            val tempInput = input as InputStream
            output = FileOutputStream(destination!!.fileDescriptor)

            // Copying in 16 KiB chunks lets a cancellation stop the copy between reads, leaving
            // only the bytes written so far.
            val buf = ByteArray(16384)
            var bytesRead: Int
            while (tempInput.read(buf).also { bytesRead = it } >= 0 &&
                (cancellationSignal == null || !cancellationSignal.isCanceled)) {
                output.write(buf, 0, bytesRead)
            }
            }
            // This check follows either branch, so a late cancellation is reported as cancelled
            // even if every byte was written.
            if (cancellationSignal != null && cancellationSignal.isCanceled) {
                callback!!.onWriteCancelled()
            } else {
                // The whole document is reported as written, whatever pages were requested.
                callback!!.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (ee: Exception) {
            // Any exception, such as a missing file or a password PdfReader rejects, is reported
            // as a failure with its message.
            callback!!.onWriteFailed(ee.message)
            Timber.e(ee.message)
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                Timber.e(e.message)
            }
        }
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        if (cancellationSignal != null && cancellationSignal.isCanceled) {
            callback?.onLayoutCancelled()
            return
        }
        val pdi = PrintDocumentInfo.Builder(" file name")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build()

        // The layout counts as changed only when new attributes exist and differ from the old
        // ones; a first layout with old null and new set gives true.
        callback?.onLayoutFinished(pdi, newAttributes != null && newAttributes != oldAttributes)
    }
}
