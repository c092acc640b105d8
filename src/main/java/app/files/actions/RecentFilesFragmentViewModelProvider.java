/*
 * Fetches ListPreferencesViewModel from Koin for the fragment passed in. RecentFilesFragment's
 * lazy viewModel field runs it once, on first access.
 */
package app.files.actions;

import app.viewmodel.ListPreferencesViewModel;

public final class RecentFilesFragmentViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment $this_viewModel;

    public RecentFilesFragmentViewModelProvider(androidx.fragment.app.Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override // Function0
    public Object invoke() {
        // Koin resolves the model in the fragment's ViewModelStore, so it lives as long as that
        // store does.
        return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(this.$this_viewModel, null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListPreferencesViewModel.class), null);
    }
}
