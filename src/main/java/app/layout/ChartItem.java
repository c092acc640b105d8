package app.layout;

/**
 * Read-only view of a chart item; no setters are declared.
 */
public interface ChartItem {
    int getIndex();

    String getKey();

    String getLabel();

    String getDisplayName();

    boolean isEnabled();

    String getText();
}
