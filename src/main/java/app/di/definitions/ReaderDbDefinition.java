package app.di.definitions;

import android.content.Context;

import documents.documentreader.pdfreader.worddocument.excel.data.room.ReaderDb;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.android.error.MissingAndroidContextException;

/**
 * Registered with Kind.Single in AppModule, so one database object is shared, not rebuilt for each
 * request.
 */
public final class ReaderDbDefinition extends Lambda implements Function2 {
   public static final ReaderDbDefinition INSTANCE = new ReaderDbDefinition();

   public ReaderDbDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      p.c.c.p.a_2 scope = (p.c.c.p.a_2)receiver;

      Context context;
      // Any failure while resolving Context becomes MissingAndroidContextException; the original
      // exception is dropped, not chained as its cause.
      try {
         context = (Context)scope.a(l.s.b.j_2.a(Context.class), null, null);
      } catch (Exception e) {
         throw sneakyThrow(new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
      }

      g.w.j_2.a_2 builder = g.t.d0.a_2.e(context, ReaderDb.class, "AllDocumentReaderDB");
      builder.j = false;
      builder.k = true;
      return (ReaderDb)builder.b();
   }

   // Rethrows the exception unchanged without declaring it, even if it is checked.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
