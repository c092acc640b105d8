/*
 * Lists a parent node's TextChunk children, passing TextChunk's node type 21 to ChildList; get and
 * getItemAt both return super.get's chunk.
 */
package app.layout;

public class TextChunkList extends ChildList<TextChunk> {
  @Override
  public DocumentNode[] toNodeArray() {
    return toList().toArray(new TextChunk[0]);
  }

  public TextChunkList(ParentNode parent) {
    super(parent, 21, false);
  }

  @Override
  public TextChunk get(int index) {
    return super.get(index);
  }

  public TextChunk getItemAt(int index) {
    return super.get(index);
  }
}
