/*
 * Builds one shared set of import services when the class loads and uses them to queue imports of
 * raw package bytes. The static block passes a single RunPropertyReader and a single CellCache to
 * several services, so every import uses those same instances. parseAndSubmit opens the bytes as a
 * package, follows two related-part lookups, the second starting from the first's result, and
 * hands the part, services and target to a TaskRunner job.
 */
package app.layout;

import app.codec.ByteAccumulator;
import app.codec.OoxmlPackage;

public final class ServiceRegistry {
    public static TextRegistry baseFactory = new TextRegistry();
    public static SectionContentHandler mainService;
    public static SheetIndex secondaryService;
    public static FunctionRegistry resourcePool;

    static {
        RunPropertyReader runPropertyReader = new RunPropertyReader();
        HyperlinkElement hyperlinkElement = new HyperlinkElement();
        WordTags wordTags = new WordTags();
        CacheStore elementReader = new CacheStore(hyperlinkElement, wordTags);
        CellCache runReader = new CellCache(runPropertyReader, baseFactory);
        RangeCache propertyApplier = new RangeCache(runPropertyReader, runReader);
        // Assigned after construction because the change handler takes elementReader itself, which
        // has to exist first.
        elementReader.changeHandler = new RPrChangeHandler(propertyApplier, elementReader, baseFactory);
        BodyHandler bodyReader = new BodyHandler(runReader, elementReader);
        mainService = new SectionContentHandler(bodyReader);
        ZeroHelper resourceIndex = new ZeroHelper();
        secondaryService = new SheetIndex(runReader, runPropertyReader);
        resourcePool = new FunctionRegistry(runReader, runPropertyReader, resourceIndex);
    }

    public static void parseAndSubmit(EditRange document2, byte[] data) {
        OoxmlPackage ooxmlPackage = new OoxmlPackage(new ByteAccumulator(data, true), false, null, null);
        // The inner lookup starts from a null source part, and its result becomes the source for
        // the outer lookup.
        ImportTask importTask = new ImportTask(document2, ooxmlPackage, ooxmlPackage.getRelatedPart(ooxmlPackage.getRelatedPart(null, PackageOptions.partName(0, false)), PackageOptions.partName(10, false)), secondaryService, mainService, resourcePool, baseFactory);
        TaskRunner.submit(importTask);
    }
}
