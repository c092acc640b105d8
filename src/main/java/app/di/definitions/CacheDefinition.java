package app.di.definitions;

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
      p.c.c.p.a_2 scope = (p.c.c.p.a_2)receiver;
      // The resolved Context is used only when no shared instance exists yet; later calls return
      // the stored one and ignore it.
      Context context = (Context)scope.a(l.s.b.j_2.a(Context.class), null, null);
      // Reuses the shared instance, creating and storing it on first use.
      i.i.a.b.a_2 instance = i.i.a.b.a_2.a;
      i.i.a.b.a_2 result;
      if ((result = instance)==null){
         instance = new i.i.a.b.a_2(context);
         result = i.i.a.b.a_2.a = instance;
      }

      return result;
   }
}
