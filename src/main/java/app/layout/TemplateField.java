package app.layout;

/**
 * The field a run starts, as InlineRun.getStart returns it. No file reads its members.
 */
public class TemplateField {
}
