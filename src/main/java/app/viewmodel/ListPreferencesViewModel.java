/*
 * Stores two integer list settings in the repository's preferences under the keys viewas and
 * sortby. Each setter writes with apply(), which updates the in-memory value at once, so a getter
 * called straight afterwards sees the new number.
 */
package app.viewmodel;

import preferences.PreferenceStore;

import app.data.repository.DataRepository;

import androidx.lifecycle.ViewModel;

import java.util.Objects;

public final class ListPreferencesViewModel extends ViewModel {
    public DataRepository dataRepository;

    public ListPreferencesViewModel(DataRepository dataRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }

    public final void checkPathExists(String path, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onResult, "onResult");
        this.dataRepository.removeBookmark(path, onResult);
    }

    public final void setViewAs(int viewAs) {
        PreferenceStore tinyDB = this.dataRepository.tinyDB;
        Objects.requireNonNull(tinyDB);
        tinyDB.prefs.edit().putInt("viewas", viewAs).apply();
    }

    public final int getViewAs() {
        // Returns 0 when nothing has been saved yet; callers decide what each stored number means.
        return this.dataRepository.tinyDB.prefs.getInt("viewas", 0);
    }

    public final void setSortBy(int sortBy) {
        PreferenceStore tinyDB = this.dataRepository.tinyDB;
        Objects.requireNonNull(tinyDB);
        // Same write path as setViewAs, but under its own key, so the two settings never overwrite
        // each other.
        tinyDB.prefs.edit().putInt("sortby", sortBy).apply();
    }

    public final int getSortBy() {
        return this.dataRepository.tinyDB.prefs.getInt("sortby", 0);
    }
}
