/*
 * Builds the DataRepository from the application captured at construction plus the PreferenceStore
 * and ReaderDb beans looked up from the calling scope.
 */
package app.di.definitions;

import org.koin.core.scope.Scope;

import preferences.PreferenceStore;

import app.data.repository.DataRepository;
import documents.documentreader.pdfreader.worddocument.excel.ApplicationClass;
import documents.documentreader.pdfreader.worddocument.excel.data.room.ReaderDb;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DocumentRepositoryDefinition extends Lambda implements Function2 {
   public final ApplicationClass application;

   public DocumentRepositoryDefinition(ApplicationClass application) {
      super(2);
      this.application = application;
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope)receiver;
      // Both lookups are by exact class with no qualifier, matching the singles AppModule
      // declares. Java evaluates arguments left to right, so the PreferenceStore is resolved
      // first, then ReaderDb; that second lookup runs ReaderDbDefinition if the database has not
      // been built yet.
      return new DataRepository(this.application, (PreferenceStore)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (ReaderDb)scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReaderDb.class), null, null));
   }
}
