package app.ui.listeners

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import app.print.EncryptedPdfPrintAdapter
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity

class OfficeViewerPrintListener(val activity: OfficeViewerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when no file is loaded. Otherwise the file at its path goes to the system
        // print service as a job named "Print file" with default attributes.
        activity.currentFile?.let {
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printAdapter: PrintDocumentAdapter = EncryptedPdfPrintAdapter(it.path, "")
            printManager.print(
                "Print file", printAdapter,
                PrintAttributes.Builder().build()
            )
        }
    }
}
