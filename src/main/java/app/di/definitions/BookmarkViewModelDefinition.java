package app.di.definitions;

import app.data.repository.DataRepository;
import app.viewmodel.ListPreferencesViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Produces ListPreferencesViewModel; AppModule registers it as a factory under that class, so each
 * request gets a new object.
 */
public final class BookmarkViewModelDefinition extends Lambda implements Function2 {
    public static final BookmarkViewModelDefinition INSTANCE = new BookmarkViewModelDefinition();

    public BookmarkViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        p.c.c.p.a_2 scope = (p.c.c.p.a_2)receiver;
        return new ListPreferencesViewModel((DataRepository)scope.a(l.s.b.j_2.a(DataRepository.class), null, null));
    }
}
