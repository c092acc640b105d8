/*
 * Supplies the factory body for DisplayPreferencesViewModel, handing each new instance the
 * DataRepository single from the calling scope.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import app.data.repository.DataRepository;
import app.viewmodel.DisplayPreferencesViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SearchViewModelDefinition extends Lambda implements Function2 {
   public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

   public SearchViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;
      // AppModule registers this lambda under Kind.Factory, so every injection runs this line
      // again and yields a distinct view model.
      return new DisplayPreferencesViewModel((DataRepository)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
   }
}
