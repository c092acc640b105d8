/*
 * Supplies the factory body that builds a ListPreferencesViewModel around the container's
 * DataRepository.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import app.data.repository.DataRepository;
import app.viewmodel.ListPreferencesViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BookmarkViewModelDefinition extends Lambda implements Function2 {
    public static final BookmarkViewModelDefinition INSTANCE = new BookmarkViewModelDefinition();

    public BookmarkViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope)receiver;
        // Looks up the unqualified DataRepository bean with no parameters; if that lookup fails,
        // no view model is built.
        return new ListPreferencesViewModel((DataRepository)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
