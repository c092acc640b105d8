/*
 * Supplies the factory body for FileViewModel, wrapping the container's DataRepository in a new
 * view model on each call.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import app.data.repository.DataRepository;
import app.viewmodel.FileViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FavoriteViewModelDefinition extends Lambda implements Function2 {
   public static final FavoriteViewModelDefinition INSTANCE = new FavoriteViewModelDefinition();

   public FavoriteViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;
      // Null qualifier and null parameters, so only the unqualified DataRepository definition
      // matches this lookup.
      return new FileViewModel((DataRepository)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
   }
}
