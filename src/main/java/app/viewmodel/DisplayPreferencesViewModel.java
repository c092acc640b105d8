/*
 * Offers bookmark add and remove plus three boolean display flags kept in the repository's
 * preference store. Flags are written through tinyDB.saveBoolean and read directly from
 * tinyDB.prefs, so each setter and getter must use the same key string.
 */
package app.viewmodel;

import app.data.repository.DataRepository;
import app.files.actions.IgnoreBooleanCallback;
import app.model.PdfFile;

import androidx.lifecycle.ViewModel;

public final class DisplayPreferencesViewModel extends ViewModel {
    public DataRepository dataRepository;

    public DisplayPreferencesViewModel(DataRepository dataRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }

    public final void checkPathExists(String path, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onResult, "onResult");
        this.dataRepository.removeBookmark(path, onResult);
    }

    /**
     * The document is not null-checked here; it goes straight to the repository.
     */
    public final void addBookmark(PdfFile document) {
        this.dataRepository.addBookmark(document);
    }

    public final void removeBookmark(PdfFile document) {
        // A null document throws NullPointerException when its path is read;
        // IgnoreBooleanCallback.INSTANCE fills the callback slot, and this method returns no
        // result.
        this.dataRepository.removeBookmark(document.path, IgnoreBooleanCallback.INSTANCE);
    }

    public final void setNightMode(boolean enabled) {
        this.dataRepository.tinyDB.saveBoolean("nightMode", enabled);
    }

    public final boolean isNightMode() {
        // Returns false until a value has been saved under this key.
        return this.dataRepository.tinyDB.prefs.getBoolean("nightMode", false);
    }

    public final boolean isEyeProtectionMode() {
        // This class has no setter for this key, so it reads false until the key is written.
        return this.dataRepository.tinyDB.prefs.getBoolean("eyeProtectionMode", false);
    }

    public final void setKeepScreenOn(boolean enabled) {
        this.dataRepository.tinyDB.saveBoolean("keepScreenOn", enabled);
    }

    public final boolean isKeepScreenOn() {
        return this.dataRepository.tinyDB.prefs.getBoolean("keepScreenOn", false);
    }
}
