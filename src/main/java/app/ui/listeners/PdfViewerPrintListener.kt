/*
 * Sends the open PDF to the system print service when clicked. A null pdfFile does nothing.
 * Otherwise an EncryptedPdfPrintAdapter built from its path and the activity's password backs a
 * job named "Print file" with default attributes.
 */
package app.ui.listeners

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import app.print.EncryptedPdfPrintAdapter
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity

class PdfViewerPrintListener(val activity: PdfViewerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.pdfFile?.let {
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printAdapter: PrintDocumentAdapter =
                EncryptedPdfPrintAdapter(it.path, activity.password)
            printManager.print(
                "Print file", printAdapter,
                PrintAttributes.Builder().build()
            )
        }
    }
}
