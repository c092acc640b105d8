package app.codec;

/** The parent entry a page annotation reference hangs under. */
public class ItemNode {
}
