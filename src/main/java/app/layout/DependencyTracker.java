package app.layout;

/** A shared service of the WordML import built on the body reader (ServiceLocator); the error handler takes it. */
public class DependencyTracker {
    public BodyHandler bodyReader;

    public DependencyTracker(BodyHandler bodyReader) {
        this.bodyReader = bodyReader;
    }
}
