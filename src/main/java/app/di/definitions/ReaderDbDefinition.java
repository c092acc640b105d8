/*
 * Creates the Room database ReaderDb from the container's Context. A failed Context lookup is
 * turned into Koin's MissingAndroidContextException, whose message tells the developer to call
 * androidContext().
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import documents.documentreader.pdfreader.worddocument.excel.data.room.ReaderDb;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.android.error.MissingAndroidContextException;

public final class ReaderDbDefinition extends Lambda implements Function2 {
   public static final ReaderDbDefinition INSTANCE = new ReaderDbDefinition();

   public ReaderDbDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;

      Context context;
      try {
         context = (Context)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
      } catch (Exception e) {
         // sneakyThrow never returns; writing throw in front of it lets the compiler see that this
         // branch leaves the method, so context is definitely assigned below.
         throw sneakyThrow(new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
      }

      RoomDatabase.Builder<ReaderDb> builder = Room.databaseBuilder(context, ReaderDb.class, "AllDocumentReaderDB");
      // With destructive migration, a schema version change that has no migration makes Room drop
      // and recreate the tables, discarding stored rows instead of throwing.
      builder.fallbackToDestructiveMigration();
      return builder.build();
   }

   // Rethrows the exception unchanged without declaring it, even if it is checked.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
