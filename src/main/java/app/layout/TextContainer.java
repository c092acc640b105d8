/*
 * Base for nodes that hold block-level children and carry their own run properties. Run attribute
 * reads, writes and removals go straight to the runProps map, while the fetch methods go through
 * NodeFactory with this node. A LineFormat layout helper is built lazily and cached. Cloning
 * deep-copies runProps and drops the cached helper.
 */
package app.layout;

import java.util.Objects;

public abstract class TextContainer extends ParentNode<DocumentNode> implements RunPropertiesHolder {
  public ByteBuffer2 runProps;

  public LineFormat lineFormat;

  @Override
  public final boolean canAcceptChild(DocumentNode node) {
    return NodeUtil.isBlockLevel(node); // a comment's or note's paragraphs (OdfTextImporter.startParagraph)
  }

  @Override
  @Deprecated
  public ByteBuffer2 getRunProperties() {
    return this.runProps;
  }

  public boolean isRunFlagSet() {
    return this.runProps.isRunFlagSet();
  }

  @Override
  @Deprecated
  public void clearRunAttrs() {
    this.runProps.clear();
  }

  @Override
  @Deprecated
  public Object getDirectRunAttr(int key) {
    // This reads only this node's own map; fetchInheritedRunAttr goes through NodeFactory with
    // this node instead.
    return this.runProps.get(key);
  }

  @Override
  @Deprecated
  public ByteBuffer2 fetchRunProperties(int key) {
    return NodeFactory.fetchRunProperties(this, key);
  }

  @Override
  @Deprecated
  public Object fetchInheritedRunAttr(int key) {
    return NodeFactory.fetchInheritedAttr(this, key);
  }

  @Override
  @Deprecated
  public ElementContext getCell() {
    return getAncestorCell();
  }

  @Override
  @Deprecated
  public void setRunAttr(int key, Object value) {
    this.runProps.set(key, value);
  }

  @Override
  @Deprecated
  public void removeRunAttr(int key) {
    AttributeMap attributes = this.runProps;
    // prepare is called before indexOfKey. Removing a key that is not present does nothing and
    // does not throw.
    attributes.prepare();
    int index = attributes.indexOfKey(key);
    if (index >= 0)
      attributes.removeAt(index);
  }

  @Override
  @Deprecated
  public BaseDocument getEditContext() {
    return getRootDocument();
  }

  @Override
  @Deprecated
  public void setRunProperties(ByteBuffer2 runProps) {
    this.runProps = runProps;
  }

  @Override
  public final DocumentNode cloneNodeWith(boolean deep, MergeListener listener) {
    TextContainer textContainer = (TextContainer)super.cloneNodeWith(deep, listener);
    // The deep clone keeps edits to the copy's run properties out of the original's map.
    textContainer.runProps = (ByteBuffer2)this.runProps.deepClone();
    // The cached helper was built for the original node, so it is cleared here; getLayoutHelper
    // rebuilds it for the copy on first use.
    textContainer.lineFormat = null;
    return (DocumentNode)textContainer;
  }

  public ElementContext getFirstChildNode() {
    return (ElementContext)findChild(8, 0, false);
  }

  public ElementContext getLastChildNode() {
    return (ElementContext)findChild(8, -1, false);
  }

  public ElementContext getAncestorCell() {
    return (ElementContext)getAncestorOfType(8);
  }

  public LineFormat getLayoutHelper() {
    // The helper is created on first call and reused until a clone resets it.
    if (this.lineFormat == null)
      this.lineFormat = new LineFormat(this, getRootDocument());
    return this.lineFormat;
  }

  public TextContainer(BaseDocument context, ByteBuffer2 runProps) {
    super(context);
    // A null runProps throws NullPointerException with the message "runPr".
    this.runProps = Objects.<ByteBuffer2>requireNonNull(runProps, "runPr");
  }
}
