/*
 * Shared stateless menu callback that GoogleDriveActivity hands to FileListAdapter.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.view.View;

import com.google.api.services.drive.model.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Item-menu handler that does nothing; the 3 passed to super matches the three arguments of invoke.
 */
public final class MenuClickListener extends Lambda implements Function3 {
    public static final MenuClickListener INSTANCE;

    static {
        INSTANCE = new MenuClickListener();
    }

    public MenuClickListener() {
        super(3);
    }

    @Override
    public Object invoke(Object file, Object position, Object menuView) {
        // The casts still run, so arguments that are not a Drive File, a Number and a View throw
        // ClassCastException, and a null position throws NullPointerException at intValue().
        File pdfFile = (File) file;
        ((Number) position).intValue();
        View ivMenu = (View) menuView;
        return Unit.INSTANCE;
    }
}
