/*
 * Only null-checks the repository it is given; nothing is stored or exposed.
 */
package app.viewmodel;

import app.data.repository.DataRepository;

import androidx.lifecycle.ViewModel;

public final class FileViewModel extends ViewModel {
    public FileViewModel(DataRepository dataRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
    }
}
