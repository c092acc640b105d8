package app.layout;

/**
 * What a drawing extension (case 7 of DrawingReader's extension list) carries in its one
 * element's attributes: an int value, a name and another string, each as read.
 */
public final class TaskCache {
    public int intValue;
    public String nameValue;
    public String otherValue;
}
