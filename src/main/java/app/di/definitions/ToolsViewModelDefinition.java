/*
 * Supplies the factory body for FavoriteViewModel, giving each new instance the container's
 * DataRepository.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import app.data.repository.DataRepository;
import app.viewmodel.FavoriteViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToolsViewModelDefinition extends Lambda implements Function2 {
   public static final ToolsViewModelDefinition INSTANCE = new ToolsViewModelDefinition();

   public ToolsViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;
      // If nothing has requested the DataRepository single before, this lookup creates it, which
      // in turn resolves the PreferenceStore and ReaderDb.
      return new FavoriteViewModel((DataRepository)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
   }
}
