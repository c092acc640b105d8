/*
 * Supplies, on demand, the FileViewModel for one ViewModelStoreOwner through Koin's getViewModel.
 * GoogleTestDriveActivity wraps it in a Lazy, so the view model is resolved on first access rather
 * than when the activity is built.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import app.viewmodel.FileViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class DriveRepositoryResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    /**
     * Only the owner is kept; the qualifier and parameters arguments are ignored, and invoke()
     * always passes null for both.
     */
    public DriveRepositoryResolver(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Resolves FileViewModel against the owner passed to the constructor; the 0 passed to
        // super matches the no-argument invoke().
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, null, Reflection.getOrCreateKotlinClass(FileViewModel.class), null);
    }
}
