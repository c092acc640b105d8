package app.layout;

/**
 * Base of the HTML element style handlers. An element's own declarations are put in two steps: its
 * font declarations first (addFontStyles), then all the others (addStyleRules). Both put nothing
 * unless a handler overrides them.
 */
public class RtfDisplayHandlerBase {
    public void addFontStyles(StyleTarget target, AttributeSnapshotList declarations) {
    }

    public void addStyleRules(StyleTarget target, AttributeSnapshotList declarations) {
    }
}
