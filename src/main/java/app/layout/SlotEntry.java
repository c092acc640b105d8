package app.layout;

/**
 * The value kept in slot 0 of a SlotHolder.
 */
public class SlotEntry {
}
