/*
 * Resolves `FileViewModel` through Koin, scoped to the given owner's ViewModel store. It is used
 * as the initializer for the fragment's lazy view model. The qualifier and parameters are accepted
 * but not kept, and null is passed in their place.
 */
package app.files.actions;

import app.viewmodel.FileViewModel;

public final class ViewModelInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.lifecycle.ViewModelStoreOwner owner;

    public ViewModelInitializer(androidx.lifecycle.ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(owner, null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileViewModel.class), null);
    }
}
