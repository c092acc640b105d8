/*
 * Keeps the repository passed at construction after rejecting null; it defines no other members.
 */
package app.viewmodel;

import app.data.repository.DataRepository;

import androidx.lifecycle.ViewModel;

public final class FavoriteViewModel extends ViewModel {
    public DataRepository dataRepository;

    public FavoriteViewModel(DataRepository dataRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }
}
