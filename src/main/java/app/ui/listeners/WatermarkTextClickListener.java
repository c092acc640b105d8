package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.ui.binding.TextInputDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：在自定义水印中编辑输入水印文本
 */
public final class WatermarkTextClickListener implements View.OnClickListener {
    public final TextInputDialogBinding $dialogBinding;
    public final i.j.a.a.a.b.a_2 $textSticker;
    public final WatermarkActivity this$0;

    public WatermarkTextClickListener(WatermarkActivity watermarkActivity, i.j.a.a.a.b.a_2 textSticker, TextInputDialogBinding textInputDialogBinding) {
        this.this$0 = watermarkActivity;
        this.$textSticker = textSticker;
        this.$dialogBinding = textInputDialogBinding;
    }

    /**
     * Closes the dialog, then applies the edited text to the watermark sticker.
     */
    @Override
    public final void onClick(View view) {
        WatermarkActivity watermarkActivity = this.this$0;
        i.j.a.a.a.b.a_2 textSticker = this.$textSticker;
        TextInputDialogBinding textInputDialogBinding = this.$dialogBinding;
        Intrinsics.e(watermarkActivity, "this$0");
        Intrinsics.e(textSticker, "$textSticker");
        Intrinsics.e(textInputDialogBinding, "$dialogBinding");
        i.l.a.b.j_2.p(watermarkActivity);
        // Rebind the shared DialogHolder to this activity, creating it if absent, before
        // dismissing.
        DialogHolder.activity = watermarkActivity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        // String.valueOf turns a null Editable into the text "null", so o is never assigned a null
        // string.
        textSticker.o = String.valueOf(textInputDialogBinding.textInputEditText.getText());
        textSticker.l();
    }
}
