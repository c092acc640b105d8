package documents.documentreader.pdfreader.worddocument.excel.other.filepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The folder picker's file list, a RecyclerView as the picker's layouts declare it.
 */
public class RecyclerViewFilePicker extends RecyclerView {
    public RecyclerViewFilePicker(Context context) {
        super(context);
    }

    public RecyclerViewFilePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFilePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
