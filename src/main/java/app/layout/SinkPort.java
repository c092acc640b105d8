package app.layout;

/** The port of a channel node (RuleSetChannel.getPort); its name is matched against the document's channel name. */
public final class SinkPort {
    public String name;
}
