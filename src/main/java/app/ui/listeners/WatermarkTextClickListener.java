/*
 * Confirms a watermark text edit. It hides the keyboard, closes the shared dialog, copies the
 * dialog's input into the given TextSticker and refits the text to the sticker's bounds.
 */
package app.ui.listeners;

import android.view.View;
import sticker.TextSticker;

import app.drive.ui.DialogHolder;
import app.ui.binding.TextInputDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;

/**
 * 功能：在自定义水印中编辑输入水印文本
 */
public final class WatermarkTextClickListener implements View.OnClickListener {
    public final TextInputDialogBinding dialogBinding;
    public final TextSticker textSticker;
    public final WatermarkActivity activity;

    public WatermarkTextClickListener(WatermarkActivity watermarkActivity, TextSticker textSticker, TextInputDialogBinding textInputDialogBinding) {
        this.activity = watermarkActivity;
        this.textSticker = textSticker;
        this.dialogBinding = textInputDialogBinding;
    }

    @Override
    public final void onClick(View view) {
        WatermarkActivity watermarkActivity = this.activity;
        TextSticker textSticker = this.textSticker;
        TextInputDialogBinding textInputDialogBinding = this.dialogBinding;
        Intrinsics.checkNotNullParameter(watermarkActivity, "this$0");
        Intrinsics.checkNotNullParameter(textSticker, "$textSticker");
        Intrinsics.checkNotNullParameter(textInputDialogBinding, "$dialogBinding");
        // The keyboard is hidden and the dialog dismissed before the sticker is touched; the
        // sticker still reads the input from the binding after the dialog closes.
        ActivityUtils.hideKeyboard(watermarkActivity);
        DialogHolder.activity = watermarkActivity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        // String.valueOf gives an empty string for an empty field and the text 'null' if getText
        // returns null, so nothing throws here.
        textSticker.text = String.valueOf(textInputDialogBinding.etHeaderInput.getText());
        // Refitting runs after the new text is set, so the text size is computed for the updated
        // string.
        textSticker.fitTextToBounds();
    }
}
