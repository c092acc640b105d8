package app.layout;

import app.codec.OoxmlPackage;

// Stand-in: the import task ServiceRegistry.parseAndSubmit builds from a document, its package, the package's related part and the shared services, and submits; it imports nothing here (neutral results: it keeps nothing and does nothing).
public final class ImportTask {
    public ImportTask(EditRange document, OoxmlPackage ooxmlPackage, Object part, SheetIndex secondaryService,
            SectionContentHandler mainService, FunctionRegistry resourcePool, TextRegistry baseFactory) {
    }
}
