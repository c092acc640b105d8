/*
 * A document node of type 33 that holds child document nodes and pairs two objects: a layout node,
 * which decides which children it accepts and gives its layout kind, and a run format, which the
 * run-property methods read and write directly. Visits go to the visitor's text-node start and end
 * callbacks. Cloning gives the copy its own run format and layout node. The flag checks recurse
 * only through children that are MathTreeNodes, and getPathString locates the node by sibling
 * indices up to the root.
 */
package app.layout;
import app.codec.BitArrays;

import app.codec.CodePageEncoding;

import java.util.Objects;

public class MathTreeNode extends ParentNode<DocumentNode> implements ChannelPort, RunPropertiesHolder {
  /**
   * canAcceptChild, getLayoutType, hasLayoutFlag and cloning all call through this, so it must be
   * set before any of them run.
   */
  public DrawingWriterBase layoutNode;

  /**
   * The constructors reject null here, and the run-property methods below use it without a null
   * check.
   */
  public TextFormat runProps;

  public boolean firstFlag;

  public boolean secondFlag;

  /** A display (block) formula rather than one inline in the text; FormulaBuilder sets it on the formula root. */
  public boolean block;
  /** The node stands alone (LayoutNode3 stops its search for the math font at it). */
  public boolean standalone;

  public CodePageEncoding encoding;

  @Override
  public boolean acceptVisitor(NodeVisitor visitor) {
    return accept(visitor);
  }

  @Override
  public final boolean canAcceptChild(DocumentNode node) {
    return this.layoutNode.matches(node);
  }

  @Override
  public final int afterVisit(NodeVisitor visitor) {
    return visitor.visitTextNodeEnd(this);
  }

  @Override
  public final int beforeVisit(NodeVisitor visitor) {
    return visitor.visitTextNodeStart(this);
  }

  @Override
  public int getNodeType() {
    // hasNonRootParent compares a parent's type with this value, and getPathString prints its type
    // name.
    return 33;
  }

  public int getLayoutType() {
    return this.layoutNode.getKind();
  }

  @Override
  @Deprecated
  public ByteBuffer2 getRunProperties() {
    return this.runProps;
  }

  @Override
  @Deprecated
  public void clearRunAttrs() {
    this.runProps.clear();
  }

  @Override
  @Deprecated
  public Object getDirectRunAttr(int key) {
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
    // The map is prepared before the key lookup; a key that is absent gives a negative index and
    // leaves the map unchanged.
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
    this.runProps = (TextFormat) runProps;
  }

  @Override
  public final DocumentNode cloneNodeWith(boolean deep, MergeListener listener) {
    // The clone from super carries this node's references, so they are replaced with the results
    // of deepClone and cloneNode.
    MathTreeNode textNode2 = (MathTreeNode)super.cloneNodeWith(deep, listener);
    textNode2.runProps = this.runProps.deepClone();
    textNode2.layoutNode = this.layoutNode.cloneNode();
    return (DocumentNode)textNode2;
  }

  public ElementContext getAncestorCell() {
    // Node type 8 is a paragraph in MathUtil's node kinds; the result is cast to ElementContext.
    return (ElementContext)getAncestorOfType(8);
  }

  public final MathTreeNode getTopmostNode() {
    // Climbs while the parent is a MathTreeNode; a node whose parent is not one, or which has no
    // parent, returns itself.
    MathTreeNode textNode2 = this;
    while (true) {
      ParentNode parent = textNode2.getParentNode();
      MathTreeNode textNode21 = MathTreeNode.class.isInstance(parent) ? (MathTreeNode)parent : null;
      if (textNode21 == null)
        return textNode2;
      textNode2 = textNode21;
    }
  }

  @Override
  @Deprecated
  public ScaledValue getSinkValue() {
    return this.runProps.getSinkValue();
  }

  @Override
  @Deprecated
  public ScaledValue getSourceValue() {
    return this.runProps.getSourceValue();
  }

  @Override
  @Deprecated
  public NumberedRun getSource() {
    return this.runProps.getSource();
  }

  @Override
  @Deprecated
  public void setSource(NumberedRun endpoint) {
    // Source and sink are run-format keys 14 and 12.
    this.runProps.set(14, endpoint);
  }

  @Override
  @Deprecated
  public NumberedRun getSink() {
    return this.runProps.getSink();
  }

  @Override
  @Deprecated
  public void setSink(NumberedRun endpoint) {
    this.runProps.set(12, endpoint);
  }

  // Stand-in: the node's options (TextTreeBuilder hands their headingBreak to the RunContext it builds the block
  // with); no file shows where a node keeps them, so empty ones.
  public TextNodeOptions getOptions() {
    // A new object on every call, so changes made to it are not kept.
    return new TextNodeOptions();
  }

  public MathTreeNode(BaseDocument context, DrawingWriterBase layoutNode) {
    this(context, layoutNode, new TextFormat());
  }

  public MathTreeNode(BaseDocument context, DrawingWriterBase layoutNode, TextFormat runProps) {
    super(context);
    this.layoutNode = layoutNode;
    // A null run format throws NullPointerException with the message "runPr".
    this.runProps = Objects.<TextFormat>requireNonNull(runProps, "runPr");
  }

  public final boolean hasNonRootParent() {
    // False when there is no parent or when the parent is another type-33 node.
    return (getParentNode() != null && getParentNode().getNodeType() != 33);
  }

  // False for the listed layout types, true for every other one.
  public final boolean hasLayoutFlag() {
    // For example, layout type 8 gives false and layout type 2 gives true.
    return (getLayoutType() != 1 && getLayoutType() != 0 && getLayoutType() != 8 && getLayoutType() != 24 && getLayoutType() != 25 && getLayoutType() != 12 && getLayoutType() != 11 && getLayoutType() != 14 && getLayoutType() != 7);
  }

  public final boolean allAltRunFlagsSet() {
    // Only a node with the layout flag must have its run flag set; children that are not
    // MathTreeNodes are skipped, so a childless node is judged by itself alone.
    if (hasLayoutFlag() && !this.runProps.isAltRunFlagSet())
      return false;
    for (DocumentNode editNode = this.firstChild; editNode != null; editNode = editNode.nextSibling) {
      MathTreeNode textNode2 = MathTreeNode.class.isInstance(editNode) ? (MathTreeNode)editNode : null;
      if (textNode2 != null && !textNode2.allAltRunFlagsSet())
        return false;
    }
    return true;
  }

  public final boolean allRunFlagsSet() {
    if (hasLayoutFlag() && !this.runProps.isRunFlagSet())
      return false;
    for (DocumentNode editNode = this.firstChild; editNode != null; editNode = editNode.nextSibling) {
      MathTreeNode textNode2 = MathTreeNode.class.isInstance(editNode) ? (MathTreeNode)editNode : null;
      if (textNode2 != null && !textNode2.allRunFlagsSet())
        return false;
    }
    return true;
  }

  public final boolean anyLayoutFlag() {
    // Stops at the first node, itself or any MathTreeNode below it, that has the layout flag.
    if (hasLayoutFlag())
      return true;
    for (DocumentNode editNode = this.firstChild; editNode != null; editNode = editNode.nextSibling) {
      MathTreeNode textNode2 = MathTreeNode.class.isInstance(editNode) ? (MathTreeNode)editNode : null;
      if (textNode2 != null && textNode2.anyLayoutFlag())
        return true;
    }
    return false;
  }

  // Type name followed by the sibling index at each level, from this node up to the root.
  public final String getPathString() {
    StringBuilder stringBuilder = new StringBuilder(DocumentNode.getNodeTypeName(33));
    stringBuilder.append(' ');
    // Indices are appended from this node upward. For example, the second child of a parent that
    // is the first child of the root gives the type name, then " 1.0".
    for (DocumentNode editNode = this; editNode != null && editNode.getParentNode() != null; editNode = editNode.getParentNode()) {
      String str = (editNode == this) ? "" : ".";
      int index = 0;
      DocumentNode editNode1 = editNode.getParentNode().firstChild;
      // Counts the siblings before editNode in its parent's child list.
      while (editNode1 != null && editNode1 != editNode) {
        index++;
        editNode1 = editNode1.nextSibling;
      }
      BitArrays.appendFormat(stringBuilder, "{0}{1}", str, Integer.valueOf(index));
    }
    return stringBuilder.toString();
  }

  // Stand-in: whether the node is valid as a layout start is not worked out here.
  public boolean isValid() {
    // Always false as written.
    return false;
  }

  // Stand-in: a property of the node by key (TextTreeBuilder reads a size property) is not looked up here.
  public Object findProperty(int key) {
    return null;
  }
}
