package app.layout;

/** The index the resource pool of the WordML import is built with (ServiceRegistry). */
public class ResourceIndex {
}
