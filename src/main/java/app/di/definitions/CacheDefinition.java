/*
 * Provides the PreferenceStore bean, reusing the static PreferenceStore.instance so Koin and any
 * other reader of that field get the same object.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import preferences.PreferenceStore;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CacheDefinition extends Lambda implements Function2 {
   public static final CacheDefinition INSTANCE = new CacheDefinition();

   public CacheDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;
      // The Context is resolved before the stored instance is checked, so this definition needs a
      // Context bean even on calls that return the existing store.
      Context context = (Context)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
      // Reuses the shared instance, creating and storing it on first use.
      PreferenceStore instance = PreferenceStore.instance;
      PreferenceStore result;
      if ((result = instance)==null){
         instance = new PreferenceStore(context);
         result = PreferenceStore.instance = instance;
      }

      return result;
   }
}
