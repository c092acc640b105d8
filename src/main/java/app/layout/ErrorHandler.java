package app.layout;

/**
 * A shared reader service of the WordML import (ServiceLocator's errorHandler), built last from the
 * section content handler, the run reader and the dependency tracker. Not the codec's ErrorHandler.
 */
public class ErrorHandler {
    public SectionContentHandler contentHandler;
    public CellCache runReader;
    public DependencyTracker dependencyTracker;

    public ErrorHandler(SectionContentHandler contentHandler, CellCache runReader, DependencyTracker dependencyTracker) {
        this.contentHandler = contentHandler;
        this.runReader = runReader;
        this.dependencyTracker = dependencyTracker;
    }
}
