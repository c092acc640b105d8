/*
 * Handles the go-to-page dialog's confirm click. It hides the keyboard, reads a one-based page
 * number from etRename, picks the control for the current file's viewer mode and sends it a
 * zero-based index, or shows a toast. A parsed number, valid or not, closes both the dialog and
 * the bottom sheet. Only empty input or a thrown exception reaches the final toast.
 */
package app.ui.listeners

import android.view.View
import android.widget.Toast
import app.ui.binding.GotoPageDialogBinding
import app.drive.ui.BottomSheetHolder
import app.drive.ui.DialogHolder
import app.util.ActivityUtils
import app.drive.ui.files.type.ViewerModeEdit
import app.drive.ui.files.type.ViewerModeReadOnly
import app.drive.ui.files.type.ViewerModeSlide
import com.wxiwei.office.pg.control.PGControl
import com.wxiwei.office.system.IControl
import com.wxiwei.office.wp.control.WPControl
import documents.documentreader.pdfreader.worddocument.excel.R
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity

class GoToPageClickListener(
    val activity: OfficeViewerActivity,
    val renameBinding: GotoPageDialogBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        ActivityUtils.hideKeyboard(activity)
        val msg = when {
            renameBinding.etRename.text.isNotEmpty() -> {
                try {
                    // Input "3" gives index 2, and "0" gives -1, which the range checks reject.
                    // Non-digit or out-of-Int input such as "abc" throws NumberFormatException,
                    // which is caught below.
                    val index = renameBinding.etRename.text.toString().toInt() - 1
                    // A null currentFile or icon falls to the else branch with the "Invalid
                    // action" toast.
                    when (activity.currentFile?.icon) {
                        is ViewerModeEdit, is ViewerModeSlide -> {
                            val wpControl = activity.mainControl!!.appControl as WPControl
                            // Only indexes from 0 to below the page count are sent. With pageCount 10,
                            // inputs 1 to 10 pass.
                            if (index >= 0 && wpControl.wpView.pageCount > index) {
                                // go to the requested page
                                wpControl.actionEvent(
                                    IControl.GOTO_PAGE, index
                                )
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.invalid_page_number,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        is ViewerModeReadOnly -> {
                            // The read-only mode is checked against the slide count and passes the
                            // index and false to h.
                            val pgControl = (activity.mainControl!!.appControl as PGControl)
                            if (index >= 0 && pgControl.pgView.pgModel.slideCount > index) {
                                pgControl.pgView.h(index, false)
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.invalid_page_number,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        else -> Toast.makeText(
                            activity,
                            "Invalid action",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Each holder is initialised with the activity before its instance is used.
                    // This also runs after an out-of-range toast, so the dialog closes either way.
                    DialogHolder.init(activity)
                    DialogHolder.instance.dismissDialog()
                    BottomSheetHolder.init(activity)
                    BottomSheetHolder.instance.dismissDialog()
                    return
                } catch (e: Exception) {
                    activity.getString(R.string.invalid_page_number)
                }
            }
            else -> activity.getString(R.string.enter_page_no)
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
