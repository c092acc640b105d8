/*
 * Builds one shared set of caches, handlers and evaluators in a static initializer when the class
 * loads, and hands them to every MainDocumentLoader it creates. Objects that refer to each other
 * are wired in two steps: one is built with the others in its constructor, then its
 * back-references are assigned. For example, cacheStore takes hypervisor and tagIndex, which then
 * get cacheStore as handler and context. sheetCache is assigned as change handler to cacheStore,
 * cellCache, numberCache and textCache only after all four exist. The order of statements
 * therefore matters.
 */
package app.layout;

import app.codec.OoxmlPackage;
import app.codec.XmlDocumentReader;
import app.codec.XmlNode;

public final class ServiceLocator {
    public static TextRegistry textCache;
    public static RunPropertyReader numberCache;
    public static StringPool stringCache;
    public static CacheStore cacheStore;
    public static CellCache cellCache;
    public static RangeCache rangeCache;
    public static RPrChangeHandler sheetCache;
    public static DependencyTracker dependencyTracker;
    public static SectionContentHandler recalcQueue;
    public static Evaluator evaluator;
    public static SheetIndex sheetIndex;
    public static FunctionRegistry functionRegistry;
    public static ErrorHandler errorHandler;
    // Stand-in: the rich text converter service (ShapeParser reads it before a text box's content); nothing here builds one, so it stays null.
    public static RichTextConverterBase richTextConverter;

    static {
        textCache = new TextRegistry();
        numberCache = new RunPropertyReader();
        stringCache = new StringPool();
        NoOpEffectFilter unitConverter = new NoOpEffectFilter();
        HyperlinkElement hypervisor = new HyperlinkElement();
        WordTags tagIndex = new WordTags();
        cacheStore = new CacheStore(hypervisor, tagIndex);
        hypervisor.handler = cacheStore;
        tagIndex.context = cacheStore;
        ContextHolder scopeManager = new ContextHolder(cacheStore);
        scopeManager.fieldReader = cacheStore;
        cellCache = new CellCache(numberCache, textCache);
        rangeCache = new RangeCache(numberCache, cellCache);
        sheetCache = new RPrChangeHandler(rangeCache, cacheStore, textCache);
        cacheStore.changeHandler = sheetCache;
        cellCache.changeHandler = sheetCache;
        numberCache.rPrChangeHandler = sheetCache;
        textCache.changeHandler = sheetCache;
        BodyHandler sheetBridge = new BodyHandler(cellCache, cacheStore);
        dependencyTracker = new DependencyTracker(sheetBridge);
        recalcQueue = new SectionContentHandler(sheetBridge);
        ZeroHelper placeholderManager = new ZeroHelper();
        // Needs recalcQueue, sheetBridge and the other services built above, so it must come after
        // them.
        evaluator = new Evaluator(recalcQueue, numberCache, sheetBridge, unitConverter, scopeManager, hypervisor, sheetCache, placeholderManager);
        sheetIndex = new SheetIndex(cellCache, numberCache);
        functionRegistry = new FunctionRegistry(cellCache, numberCache, placeholderManager);
        errorHandler = new ErrorHandler(recalcQueue, cellCache, dependencyTracker);
    }

    public static MainDocumentLoader createContext(XmlNode xmlNode) {
        // Uses a new OoxmlPackage, an EditRange made with true, and fresh style and value
        // settings, along with the shared services.
        return new MainDocumentLoader(new OoxmlPackage(), xmlNode, new EditRange(true), new StyleSettings(), new ValueContext(), sheetIndex, recalcQueue, functionRegistry, textCache);
    }

    public static MainDocumentLoader createContextWith(XmlDocumentReader reader, XmlNode xmlNode, EditRange document, StyleSettings styleSettings, ValueContext valueContext) {
        return new MainDocumentLoader(reader, xmlNode, document, styleSettings, valueContext, sheetIndex, recalcQueue, functionRegistry, textCache);
    }
}
