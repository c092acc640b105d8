package documents.documentreader.pdfreader.worddocument.excel.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal, non-reversed list layout. The constructor is protected, so only subclasses or this
 * package can create one.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    // Always answers false to this layout manager check.
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Creates a horizontal, non-reversed LinearLayoutManager
     */
    protected CustomLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
