package app.di.definitions;

import app.data.repository.DataRepository;
import app.viewmodel.DisplayPreferencesViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.FileViewModel;
import app.viewmodel.ListPreferencesViewModel;
import app.viewmodel.RecentViewModel;
import app.viewmodel.SearchViewModel;
import documents.documentreader.pdfreader.worddocument.excel.ApplicationClass;
import documents.documentreader.pdfreader.worddocument.excel.data.room.ReaderDb;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;

/**
 * Invoked with the module as receiver; the application is kept only to hand it to
 * DocumentRepositoryDefinition.
 */
public final class AppModule extends Lambda implements Function1 {
   public final ApplicationClass application;

   public AppModule(ApplicationClass application) {
      super(1);
      this.application = application;
   }

   // Registers the database, cache and repository as singles and the view models as factories.
   @Override
   public Object invoke(Object receiver) {
      p.c.c.l.a_2 module = (p.c.c.l.a_2)receiver;
      ReaderDbDefinition readerDbDefinition = ReaderDbDefinition.INSTANCE;
      // Every bean goes into the same module.a and is declared for its own class only: the
      // qualifier is null and the extra type list is empty, so lookups must ask for that exact
      // class.
      p.c.c.p.b readerDbScope = module.a;
      Options readerDbOptions;
      Kind kind;
      EmptyList readerDbTypes = EmptyList.INSTANCE;

      readerDbOptions = module.a(false, false);
      // Kind.Single makes Koin build one instance and hand it to every caller; singleKind is
      // reused for the cache and the repository.
      kind = Kind.Single;
      Kind singleKind = kind;
      p.c.c.h.a_2 readerDbBean = new p.c.c.h.a_2(readerDbScope, l.s.b.j_2.a(ReaderDb.class), null, readerDbDefinition, singleKind, readerDbTypes, readerDbOptions, null, null, 384);
      p.c.c.p.b.a(readerDbScope, readerDbBean, false, 2);
      CacheDefinition cacheDefinition = CacheDefinition.INSTANCE;
      p.c.c.p.b cacheScope = module.a;
      Options cacheOptions;
      EmptyList cacheTypes = EmptyList.INSTANCE;

      cacheOptions = module.a(false, false);
      // Declared for i.i.a.b.a_2, the exact type DocumentRepositoryDefinition resolves when
      // building DataRepository.
      p.c.c.h.a_2 cacheBean = new p.c.c.h.a_2(cacheScope, l.s.b.j_2.a(i.i.a.b.a_2.class), null, cacheDefinition, singleKind, cacheTypes, cacheOptions, null, null, 384);
      p.c.c.p.b.a(cacheScope, cacheBean, false, 2);
      // The repository is a single, so all view models share one DataRepository and, through it,
      // one ReaderDb.
      DocumentRepositoryDefinition repositoryDefinition = new DocumentRepositoryDefinition(this.application);
      p.c.c.p.b repositoryScope = module.a;
      Options repositoryOptions;
      EmptyList repositoryTypes = EmptyList.INSTANCE;

      repositoryOptions = module.a(false, false);
      p.c.c.h.a_2 repositoryBean = new p.c.c.h.a_2(repositoryScope, l.s.b.j_2.a(DataRepository.class), null, repositoryDefinition, singleKind, repositoryTypes, repositoryOptions, null, null, 384);
      p.c.c.p.b.a(repositoryScope, repositoryBean, false, 2);
      p.c.c.h.a_2 exploreBean;
      p.c.c.h.a_2 displayPreferencesBean;
      p.c.c.h.a_2 searchBean;
      p.c.c.h.a_2 fileBean;
      p.c.c.h.a_2 listPreferencesBean;
      // Definition class names differ from the view models they build; the class literal passed to
      // each bean decides the type it is registered under.
      BookmarkViewModelDefinition bookmarkDefinition = BookmarkViewModelDefinition.INSTANCE;
      p.c.c.p.b listPreferencesScope = module.a;
      Options listPreferencesOptions;
      EmptyList listPreferencesTypes = EmptyList.INSTANCE;

      listPreferencesOptions = module.a(false, false);
      // View models use Kind.Factory: each resolution runs the definition again and yields a fresh
      // object backed by the shared repository.
      listPreferencesBean = new p.c.c.h.a_2(listPreferencesScope, l.s.b.j_2.a(ListPreferencesViewModel.class), null, bookmarkDefinition, Kind.Factory, listPreferencesTypes, listPreferencesOptions, null, null, 384);
      p.c.c.p.b.a(listPreferencesScope, listPreferencesBean, false, 2);
      // Only the factory beans are passed to i.l.a.b.j_2.u0 after registration; the three singles
      // above are not.
      i.l.a.b.j_2.u0(listPreferencesBean);
      FavoriteViewModelDefinition favoriteDefinition = FavoriteViewModelDefinition.INSTANCE;
      p.c.c.p.b fileScope = module.a;
      Options fileOptions;
      EmptyList fileTypes = EmptyList.INSTANCE;

      fileOptions = module.a(false, false);
      fileBean = new p.c.c.h.a_2(fileScope, l.s.b.j_2.a(FileViewModel.class), null, favoriteDefinition, Kind.Factory, fileTypes, fileOptions, null, null, 384);
      p.c.c.p.b.a(fileScope, fileBean, false, 2);
      i.l.a.b.j_2.u0(fileBean);
      RecentViewModelDefinition recentDefinition = RecentViewModelDefinition.INSTANCE;
      p.c.c.p.b searchScope = module.a;
      Options searchOptions;
      EmptyList searchTypes = EmptyList.INSTANCE;

      searchOptions = module.a(false, false);
      searchBean = new p.c.c.h.a_2(searchScope, l.s.b.j_2.a(SearchViewModel.class), null, recentDefinition, Kind.Factory, searchTypes, searchOptions, null, null, 384);
      p.c.c.p.b.a(searchScope, searchBean, false, 2);
      i.l.a.b.j_2.u0(searchBean);
      SearchViewModelDefinition searchDefinition = SearchViewModelDefinition.INSTANCE;
      p.c.c.p.b displayPreferencesScope = module.a;
      Options displayPreferencesOptions;
      EmptyList displayPreferencesTypes = EmptyList.INSTANCE;

      displayPreferencesOptions = module.a(false, false);
      displayPreferencesBean = new p.c.c.h.a_2(displayPreferencesScope, l.s.b.j_2.a(DisplayPreferencesViewModel.class), null, searchDefinition, Kind.Factory, displayPreferencesTypes, displayPreferencesOptions, null, null, 384);
      p.c.c.p.b.a(displayPreferencesScope, displayPreferencesBean, false, 2);
      i.l.a.b.j_2.u0(displayPreferencesBean);
      SettingsViewModelDefinition settingsDefinition = SettingsViewModelDefinition.INSTANCE;
      p.c.c.p.b exploreScope = module.a;
      Options exploreOptions;
      EmptyList exploreTypes = EmptyList.INSTANCE;

      exploreOptions = module.a(false, false);
      exploreBean = new p.c.c.h.a_2(exploreScope, l.s.b.j_2.a(ExploreViewModel.class), null, settingsDefinition, Kind.Factory, exploreTypes, exploreOptions, null, null, 384);
      p.c.c.p.b.a(exploreScope, exploreBean, false, 2);
      i.l.a.b.j_2.u0(exploreBean);
      ToolsViewModelDefinition toolsDefinition = ToolsViewModelDefinition.INSTANCE;
      p.c.c.p.b favoriteScope = module.a;
      EmptyList favoriteTypes = EmptyList.INSTANCE;

      Options favoriteOptions = module.a(false, false);
      p.c.c.h.a_2 favoriteBean = new p.c.c.h.a_2(favoriteScope, l.s.b.j_2.a(FavoriteViewModel.class), null, toolsDefinition, Kind.Factory, favoriteTypes, favoriteOptions, null, null, 384);
      p.c.c.p.b.a(favoriteScope, favoriteBean, false, 2);
      i.l.a.b.j_2.u0(favoriteBean);
      DocumentViewModelDefinition documentDefinition = DocumentViewModelDefinition.INSTANCE;
      p.c.c.p.b recentScope = module.a;
      EmptyList recentTypes = EmptyList.INSTANCE;

      Options recentOptions = module.a(false, false);
      p.c.c.h.a_2 recentBean = new p.c.c.h.a_2(recentScope, l.s.b.j_2.a(RecentViewModel.class), null, documentDefinition, Kind.Factory, recentTypes, recentOptions, null, null, 384);
      p.c.c.p.b.a(recentScope, recentBean, false, 2);
      i.l.a.b.j_2.u0(recentBean);
      return Unit.INSTANCE;
   }
}
