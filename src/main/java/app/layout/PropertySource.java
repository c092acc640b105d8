package app.layout;

/**
 * Holds values by key (DrawingProperties and ParagraphStyle2 are such sources); a border line that inherits reads
 * its values from the entry under its index.
 */
public interface PropertySource {
    Object getProperty(int key);

    void setProperty(int key, Object value);
}
