/*
 * Checks a typed password by trying to open the protected PDF with Pdfium. An empty field shows
 * the enter-password prompt. A successful open dismisses the dialog and passes the opened
 * PdfDocument to onResult. Any exception during the attempt shows 'Incorrect password'. The file
 * descriptor is closed here only on failure; on success it is left open alongside the returned
 * document.
 */
package app.ui.listeners;

import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.PageNumberDialogBinding;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：pdf 存在密码时，检验输入的密码能否打开文件，成功则关闭对话框并回传文档，否则提示。
 */
public final class WatermarkPasswordClickListener implements View.OnClickListener {
    public final PageNumberDialogBinding dialogBinding;
    public final File file;
    public final Function1 onResult;
    public final WatermarkActivity activity;

    public WatermarkPasswordClickListener(PageNumberDialogBinding pageNumberDialogBinding, WatermarkActivity watermarkActivity, File file, Function1 onResult) {
        this.dialogBinding = pageNumberDialogBinding;
        this.activity = watermarkActivity;
        this.file = file;
        this.onResult = onResult;
    }

    @Override
    public final void onClick(View view) {
        PageNumberDialogBinding pageNumberDialogBinding = this.dialogBinding;
        WatermarkActivity watermarkActivity = this.activity;
        File file = this.file;
        Function1 onResult = this.onResult;
        int sharedState = WatermarkActivity.sharedState;
        Intrinsics.checkNotNullParameter(pageNumberDialogBinding, "$dialogBinding");
        Intrinsics.checkNotNullParameter(watermarkActivity, "this$0");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(onResult, "$onResult");
        String message;
        CharSequence text = pageNumberDialogBinding.etNumber.getText();
        // A null or zero-length entry skips the open attempt and selects the prompt text instead.
        if (!(text == null || text.length() == 0)) {
            // The message is preset to the failure text so that falling out of the catch block
            // shows it.
            message = "Incorrect password";
            ParcelFileDescriptor fd = null;
            try {
                // The activity's password is assigned before the open attempt, so it holds the
                // last typed text even when opening fails.
                watermarkActivity.password = pageNumberDialogBinding.etNumber.getText().toString();
                PdfiumCore pdfiumCore = new PdfiumCore(watermarkActivity);
                fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                // newDocument throws when the password does not unlock the file or the file cannot
                // be read; both cases end in the catch below.
                PdfDocument document = pdfiumCore.newDocument(fd, watermarkActivity.password);
                DialogHolder.activity = watermarkActivity;
                DialogHolder dialogHolder = DialogHolder.instance;
                if (dialogHolder == null) {
                    dialogHolder = new DialogHolder(null);
                    DialogHolder.instance = dialogHolder;
                }
                // The dialog closes before onResult runs, and the return that follows skips the
                // toast.
                dialogHolder.dismissDialog();
                onResult.invoke(document);
                return;
            } catch (Exception e2) {
                // 打开失败时按密码错误提示
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            message = watermarkActivity.getString(R.string.enter_password);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.enter_password)");
        }
        // Reached only on failure, showing either the enter-password prompt for an empty field or
        // the incorrect-password text.
        Toast toast = Toast.makeText(watermarkActivity, message, Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
    }
}
