/*
 * Fills a Koin module with the app's data-layer beans and its seven view model factories. The Room
 * database, the PreferenceStore and the DataRepository are registered as singles. Every view model
 * factory is registered as a factory. Each bean pairs a target class with one of the definition
 * lambdas in this package, and those lambdas later pull their own dependencies back out of the
 * same container with scope.get. The ApplicationClass given to the constructor is forwarded only
 * to the repository definition. The repository depends on the database and the preference store,
 * and each view model depends on the repository.
 */
package app.di.definitions;

import preferences.PreferenceStore;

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

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

/**
 * A one-argument function whose argument is the Module being filled; super(1) records that arity
 * for the Kotlin Lambda base class.
 */
public final class AppModule extends Lambda implements Function1 {
   /**
    * Kept only so invoke can hand it to the DocumentRepositoryDefinition, which passes it as the
    * first DataRepository constructor argument.
    */
   public final ApplicationClass application;

   public AppModule(ApplicationClass application) {
      super(1);
      this.application = application;
   }

   // Registers the database, cache and repository as singles and the view models as factories.
   @Override
   public Object invoke(Object receiver) {
      // The argument must be a Koin Module; anything else fails here with a ClassCastException
      // before any bean is added.
      Module module = (Module)receiver;
      // Definitions without captured state are shared INSTANCE objects, so calling invoke again
      // reuses the same lambdas; only the repository definition is created fresh on each call,
      // because it captures the application.
      ReaderDbDefinition readerDbDefinition = ReaderDbDefinition.INSTANCE;
      // Every bean goes into the same module and is declared for its own class only: the
      // qualifier is null and the extra type list is empty, so lookups must ask for that exact
      // class.
      Qualifier readerDbScope = module.getRootScope();
      Options readerDbOptions;
      Kind kind;
      EmptyList readerDbTypes = EmptyList.INSTANCE;

      // Both option flags are false, so this bean does not itself ask for eager creation or for
      // overriding an existing definition; every bean below repeats the same call.
      readerDbOptions = module.makeOptions(false, false);
      // Single means the container builds ReaderDb once and returns that same object for every
      // later lookup, so all users share one database object.
      kind = Kind.Single;
      Kind singleKind = kind;
      // Registration only records ReaderDbDefinition; the lambda runs later, when the bean is
      // created, not here.
      BeanDefinition readerDbBean = new BeanDefinition(readerDbScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReaderDb.class), null, readerDbDefinition, singleKind, readerDbTypes, readerDbOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), readerDbBean);
      CacheDefinition cacheDefinition = CacheDefinition.INSTANCE;
      Qualifier cacheScope = module.getRootScope();
      Options cacheOptions;
      EmptyList cacheTypes = EmptyList.INSTANCE;

      cacheOptions = module.makeOptions(false, false);
      // Declared for PreferenceStore, the exact type DocumentRepositoryDefinition resolves when
      // building DataRepository.
      BeanDefinition cacheBean = new BeanDefinition(cacheScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, cacheDefinition, singleKind, cacheTypes, cacheOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), cacheBean);
      // Built per call because it captures the application; the repository it produces resolves
      // the PreferenceStore and ReaderDb singles registered above, so both must be in the same
      // container by the time DataRepository is first created.
      DocumentRepositoryDefinition repositoryDefinition = new DocumentRepositoryDefinition(this.application);
      Qualifier repositoryScope = module.getRootScope();
      Options repositoryOptions;
      EmptyList repositoryTypes = EmptyList.INSTANCE;

      repositoryOptions = module.makeOptions(false, false);
      // As a single, one DataRepository is shared by every view model factory below, so all view
      // models from this container work through the same repository object.
      BeanDefinition repositoryBean = new BeanDefinition(repositoryScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataRepository.class), null, repositoryDefinition, singleKind, repositoryTypes, repositoryOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), repositoryBean);
      BeanDefinition exploreBean;
      BeanDefinition displayPreferencesBean;
      BeanDefinition searchBean;
      BeanDefinition fileBean;
      BeanDefinition listPreferencesBean;
      // From here on each bean uses Kind.Factory, so every request builds a new view model; each
      // class is paired with the lambda that constructs it, e.g. BookmarkViewModelDefinition
      // builds ListPreferencesViewModel and FavoriteViewModelDefinition builds FileViewModel, so
      // keep these pairs matched when editing.
      BookmarkViewModelDefinition bookmarkDefinition = BookmarkViewModelDefinition.INSTANCE;
      Qualifier listPreferencesScope = module.getRootScope();
      Options listPreferencesOptions;
      EmptyList listPreferencesTypes = EmptyList.INSTANCE;

      listPreferencesOptions = module.makeOptions(false, false);
      listPreferencesBean = new BeanDefinition(listPreferencesScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListPreferencesViewModel.class), null, bookmarkDefinition, Kind.Factory, listPreferencesTypes, listPreferencesOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), listPreferencesBean);
      // Only the factory beans are marked as view models after registration; the three singles
      // above are not.
      ModuleExtKt.setIsViewModel(listPreferencesBean);
      FavoriteViewModelDefinition favoriteDefinition = FavoriteViewModelDefinition.INSTANCE;
      Qualifier fileScope = module.getRootScope();
      Options fileOptions;
      EmptyList fileTypes = EmptyList.INSTANCE;

      fileOptions = module.makeOptions(false, false);
      fileBean = new BeanDefinition(fileScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileViewModel.class), null, favoriteDefinition, Kind.Factory, fileTypes, fileOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), fileBean);
      ModuleExtKt.setIsViewModel(fileBean);
      RecentViewModelDefinition recentDefinition = RecentViewModelDefinition.INSTANCE;
      Qualifier searchScope = module.getRootScope();
      Options searchOptions;
      EmptyList searchTypes = EmptyList.INSTANCE;

      searchOptions = module.makeOptions(false, false);
      searchBean = new BeanDefinition(searchScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, recentDefinition, Kind.Factory, searchTypes, searchOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), searchBean);
      ModuleExtKt.setIsViewModel(searchBean);
      SearchViewModelDefinition searchDefinition = SearchViewModelDefinition.INSTANCE;
      Qualifier displayPreferencesScope = module.getRootScope();
      Options displayPreferencesOptions;
      EmptyList displayPreferencesTypes = EmptyList.INSTANCE;

      displayPreferencesOptions = module.makeOptions(false, false);
      displayPreferencesBean = new BeanDefinition(displayPreferencesScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DisplayPreferencesViewModel.class), null, searchDefinition, Kind.Factory, displayPreferencesTypes, displayPreferencesOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), displayPreferencesBean);
      ModuleExtKt.setIsViewModel(displayPreferencesBean);
      SettingsViewModelDefinition settingsDefinition = SettingsViewModelDefinition.INSTANCE;
      Qualifier exploreScope = module.getRootScope();
      Options exploreOptions;
      EmptyList exploreTypes = EmptyList.INSTANCE;

      exploreOptions = module.makeOptions(false, false);
      exploreBean = new BeanDefinition(exploreScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExploreViewModel.class), null, settingsDefinition, Kind.Factory, exploreTypes, exploreOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), exploreBean);
      ModuleExtKt.setIsViewModel(exploreBean);
      ToolsViewModelDefinition toolsDefinition = ToolsViewModelDefinition.INSTANCE;
      Qualifier favoriteScope = module.getRootScope();
      EmptyList favoriteTypes = EmptyList.INSTANCE;

      Options favoriteOptions = module.makeOptions(false, false);
      BeanDefinition favoriteBean = new BeanDefinition(favoriteScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), null, toolsDefinition, Kind.Factory, favoriteTypes, favoriteOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), favoriteBean);
      ModuleExtKt.setIsViewModel(favoriteBean);
      DocumentViewModelDefinition documentDefinition = DocumentViewModelDefinition.INSTANCE;
      Qualifier recentScope = module.getRootScope();
      EmptyList recentTypes = EmptyList.INSTANCE;

      Options recentOptions = module.makeOptions(false, false);
      BeanDefinition recentBean = new BeanDefinition(recentScope, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecentViewModel.class), null, documentDefinition, Kind.Factory, recentTypes, recentOptions, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), recentBean);
      ModuleExtKt.setIsViewModel(recentBean);
      // Returning Unit satisfies Function1; the beans live only in the Module that was changed in
      // place, not in the return value.
      return Unit.INSTANCE;
   }
}
