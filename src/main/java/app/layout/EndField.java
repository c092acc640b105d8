package app.layout;

/**
 * The field a run ends, as InlineRun.getEnd returns it. No file reads its members.
 */
public class EndField {
}
