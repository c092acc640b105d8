package app.layout;

/** Where a connector's end is attached (property 3 of the shape). No file uses a member of it yet. */
public interface ConnectorEndpoint {
}
