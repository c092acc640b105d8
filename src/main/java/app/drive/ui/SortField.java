package app.drive.ui;

/**
 * The fields a file list can be sorted by, in the order of the stored sortBy value (0 to 3).
 */
public enum SortField {
    Name, Date, Size, Type
}
