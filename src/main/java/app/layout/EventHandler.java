package app.layout;

/** What a layout span reports its events to (Span2.setEventHandler/getEventHandler); no caller uses a member of it. */
public interface EventHandler {
}
