package app.viewmodel;

import app.data.repository.DataRepository;

import g.t.z;

/**
 * The constructor keeps no reference to the repository it is given.
 */
public final class FileViewModel extends z {
    public FileViewModel(DataRepository dataRepository) {
        l.s.b.g_2.e(dataRepository, "dataRepository");
    }
}
