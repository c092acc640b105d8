package app.layout;

/** What a document records for a block it found (the value of its block map). */
public class BlockInfo {
}
