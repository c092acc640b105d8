package app.viewmodel;

import app.data.repository.DataRepository;
import app.model.PdfFile;

import g.t.z;

/**
 * Every setting key read here defaults to false when absent.
 */
public final class DisplayPreferencesViewModel extends z {
    public DataRepository dataRepository;

    public DisplayPreferencesViewModel(DataRepository dataRepository) {
        l.s.b.g_2.e(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }

    public final void checkPathExists(String path, l.s.a.l_2<? super Boolean, l.m_2> onResult) {
        l.s.b.g_2.e(path, "path");
        l.s.b.g_2.e(onResult, "onResult");
        this.dataRepository.removeBookmark(path, onResult);
    }

    /**
     * Passes the document unchanged to the repository.
     */
    public final void addBookmark(PdfFile document) {
        this.dataRepository.addBookmark(document);
    }

    public final void removeBookmark(PdfFile document) {
        this.dataRepository.addRecentFile(document);
    }

    public final void setNightMode(boolean enabled) {
        // Writes under "nightMode", the same key that isNightMode reads.
        this.dataRepository.tinyDB.a("nightMode", enabled);
    }

    public final boolean isNightMode() {
        return this.dataRepository.tinyDB.b.getBoolean("nightMode", false);
    }

    public final boolean isEyeProtectionMode() {
        // Reads "eyeProtectionMode". Nothing in this class writes that key.
        return this.dataRepository.tinyDB.b.getBoolean("eyeProtectionMode", false);
    }

    public final void setKeepScreenOn(boolean enabled) {
        // Writes under "keepScreenOn", the same key that isKeepScreenOn reads.
        this.dataRepository.tinyDB.a("keepScreenOn", enabled);
    }

    public final boolean isKeepScreenOn() {
        return this.dataRepository.tinyDB.b.getBoolean("keepScreenOn", false);
    }
}
