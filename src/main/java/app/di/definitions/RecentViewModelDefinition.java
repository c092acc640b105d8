/*
 * Supplies the factory body for SearchViewModel, building a new instance per request around the
 * shared DataRepository.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import app.data.repository.DataRepository;
import app.viewmodel.SearchViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecentViewModelDefinition extends Lambda implements Function2 {
   public static final RecentViewModelDefinition INSTANCE = new RecentViewModelDefinition();

   public RecentViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;
      // If DataRepository cannot be resolved, the error propagates from scope.get and no
      // SearchViewModel is created.
      return new SearchViewModel((DataRepository)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
   }
}
