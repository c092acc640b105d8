package app.di.definitions;

import app.data.repository.DataRepository;
import app.viewmodel.RecentViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a RecentViewModel; the class holds no state, so the single shared INSTANCE serves every
 * registration.
 */
public final class DocumentViewModelDefinition extends Lambda implements Function2 {
   public static final DocumentViewModelDefinition INSTANCE = new DocumentViewModelDefinition();

   public DocumentViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      p.c.c.p.a_2 scope = (p.c.c.p.a_2)receiver;
      return new RecentViewModel((DataRepository)scope.a(l.s.b.j_2.a(DataRepository.class), null, null));
   }
}
