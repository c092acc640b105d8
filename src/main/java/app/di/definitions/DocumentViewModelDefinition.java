/*
 * Supplies the factory body for RecentViewModel, building a new one around the DataRepository
 * resolved from the calling scope.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import app.data.repository.DataRepository;
import app.viewmodel.RecentViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DocumentViewModelDefinition extends Lambda implements Function2 {
   public static final DocumentViewModelDefinition INSTANCE = new DocumentViewModelDefinition();

   public DocumentViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;
      // The repository is a single, so every RecentViewModel built here shares it with the other
      // view models.
      return new RecentViewModel((DataRepository)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
   }
}
