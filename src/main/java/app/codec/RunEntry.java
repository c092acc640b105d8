package app.codec;

/**
 * One run of a TextRunList (its callers read no members of it).
 */
public class RunEntry {
}
