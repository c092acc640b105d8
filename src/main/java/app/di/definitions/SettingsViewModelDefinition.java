/*
 * Supplies the factory body for ExploreViewModel, constructing it around the DataRepository
 * resolved from the calling scope.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import app.data.repository.DataRepository;
import app.viewmodel.ExploreViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SettingsViewModelDefinition extends Lambda implements Function2 {
   public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

   public SettingsViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The receiver must be a Koin Scope; any other object fails this cast before the lookup.
      Scope scope = (Scope)receiver;
      return new ExploreViewModel((DataRepository)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
   }
}
