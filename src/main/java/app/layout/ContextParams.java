package app.layout;

/**
 * The settings a conversion runs with (NameListHolder keeps one beside its names); no caller in
 * the build reads a member of it yet.
 */
public class ContextParams {
}
