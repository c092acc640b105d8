package app.layout.core;

/** The position a box factory's placement is made with (BoxFactory.createPlacement). No file uses a member of it yet; its members come when the files that use them land. */
public class Position {
}
