// Stand-in: the container of a part that sits in a table (ParagraphPart, when its part's container is one, steps back
// or on over hidden cells to a neighbouring cell's frame); no file shows which container is one, so no class is and the
// test is false.
package app.layout;

public interface TableContainer {
}
