package app.viewmodel;

import app.data.repository.DataRepository;

import g.t.z;

import java.util.Objects;

public final class ListPreferencesViewModel extends z {
    public DataRepository dataRepository;

    public ListPreferencesViewModel(DataRepository dataRepository) {
        l.s.b.g_2.e(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }

    /**
     * The callback gets a Boolean result from the repository call.
     */
    public final void checkPathExists(String path, l.s.a.l_2<? super Boolean, l.m_2> onResult) {
        l.s.b.g_2.e(path, "path");
        l.s.b.g_2.e(onResult, "onResult");
        this.dataRepository.removeBookmark(path, onResult);
    }

    /**
     * setViewAs and getViewAs must use the same key, "viewas".
     */
    public final void setViewAs(int viewAs) {
        i.i.a.b.a_2 tinyDB = this.dataRepository.tinyDB;
        // Throws NullPointerException here if tinyDB is null, before any write happens.
        Objects.requireNonNull(tinyDB);
        tinyDB.b.edit().putInt("viewas", viewAs).apply();
    }

    public final int getViewAs() {
        // Returns 0 when nothing has been stored under "viewas".
        return this.dataRepository.tinyDB.b.getInt("viewas", 0);
    }

    /**
     * setSortBy and getSortBy share the key "sortby". It reads as 0 until first set.
     */
    public final void setSortBy(int sortBy) {
        i.i.a.b.a_2 tinyDB = this.dataRepository.tinyDB;
        Objects.requireNonNull(tinyDB);
        tinyDB.b.edit().putInt("sortby", sortBy).apply();
    }

    public final int getSortBy() {
        return this.dataRepository.tinyDB.b.getInt("sortby", 0);
    }
}
