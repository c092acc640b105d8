package app.viewmodel;

import app.data.repository.DataRepository;

import g.t.z;

/**
 * Keeps the repository in a public field for callers to use.
 */
public final class FavoriteViewModel extends z {
    public DataRepository dataRepository;

    public FavoriteViewModel(DataRepository dataRepository) {
        l.s.b.g_2.e(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }
}
