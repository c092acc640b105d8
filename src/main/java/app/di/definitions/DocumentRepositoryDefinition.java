package app.di.definitions;

import app.data.repository.DataRepository;
import documents.documentreader.pdfreader.worddocument.excel.ApplicationClass;
import documents.documentreader.pdfreader.worddocument.excel.data.room.ReaderDb;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Unlike the view model definitions it has no INSTANCE, since each object carries the application
 * passed in by AppModule.
 */
public final class DocumentRepositoryDefinition extends Lambda implements Function2 {
   public final ApplicationClass application;

   public DocumentRepositoryDefinition(ApplicationClass application) {
      super(2);
      this.application = application;
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      p.c.c.p.a_2 scope = (p.c.c.p.a_2)receiver;
      return new DataRepository(this.application, (i.i.a.b.a_2)scope.a(l.s.b.j_2.a(i.i.a.b.a_2.class), null, null), (ReaderDb)scope.a(l.s.b.j_2.a(ReaderDb.class), null, null));
   }
}
