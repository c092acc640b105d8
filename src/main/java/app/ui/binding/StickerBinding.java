/*
 * Keeps the sticker editing view of a layout and its ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import documents.documentreader.pdfreader.worddocument.excel.other.stickerview.StickerView;
import androidx.viewbinding.ViewBinding;

public final class StickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final StickerView stickerView;

    /**
     * The inner ConstraintLayout argument is accepted but not stored.
     */
    public StickerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, StickerView stickerView2) {
        this.rootView = constraintLayout;
        this.stickerView = stickerView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
