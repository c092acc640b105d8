/*
 * An element node of a parsed SVG tree, implementing MarkupElement over an attribute map, a child
 * list, a parent and sibling fields. Text content is stored as tag-less child nodes (isBlank): the
 * sibling, first-child and visible-child accessors skip them, while getText gathers them.
 * Visibility is read from the transform DeclarationBlock, and class names are split once and
 * cached. deepCopy rebuilds a subtree with fresh attribute maps and parent links.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.Rectangle;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.HashMap;

public class SvgNode implements MarkupElement {
  public double boundsHeight;
  public String namespace;
  /**
   * Holds every child, text nodes included; the accessors that skip blank nodes filter this list.
   */
  public ArrayList<SvgNode> children;
  public PaintSpec fillPaint;
  public String tagName;
  public double boundsWidth;
  public Rectangle viewBox;
  public HashMap<String, String> attributes;
  public PaintSpec strokePaint;
  /**
   * Raw sibling links, which may point at text nodes; getPreviousSibling and getNextSibling walk
   * past those.
   */
  public SvgNode previousSibling;
  public SvgNode nextSibling;
  public MarkupElement parent;
  public double miterLimit;
  public String text;
  public double boundsX;
  /**
   * Shared empty result that getClasses returns when there is no class attribute.
   */
  public static String[] EMPTY_CLASSES = new String[0];
  /**
   * Read by isVisible for visibility and display. The constructor sets both it and
   * inheritedTransform to DeclarationBlock.EMPTY.
   */
  public DeclarationBlock transform;
  public String[] classNames;
  public double boundsY;
  public double strokeWidth;
  public DeclarationBlock inheritedTransform;
  /** The width and height the node's style specifies, and its min-width and min-height, as numbers (SvgDocumentBuilder
   *  sizes the root from the minimum when the specified size is below it). */
  public double specifiedWidth;
  public double specifiedHeight;
  public double minWidth;
  public double minHeight;

  /**
   * A blank node has no tag name but does have text; in other words, it is a text node.
   */
  public final boolean isBlank() {
    return MessageFormatter.isEmpty(tagName) && !MessageFormatter.isEmpty(text);
  }

  /**
   * The node counts as hidden when visibility is hidden or collapse, or when display is none,
   * compared ignoring case.
   */
  public final boolean isVisible() {
    return !StringUtil.equalsIgnoreCase(transform.getString("visibility"), "hidden") && !StringUtil.equalsIgnoreCase(transform.getString("visibility"), "collapse") && !StringUtil.equalsIgnoreCase(transform.getString("display"), "none");
  }

  public final SvgNode getParentElement() {
    Class<SvgNode> nodeClass = SvgNode.class;
    MarkupElement parentNode = parent;
    // Null when the parent is not an SvgNode.
    return (SvgNode)(!nodeClass.isInstance(parentNode)?null:parentNode);
  }

  public final boolean hasViewBox() {
    // True when viewBox is set or the attribute map holds a viewBox key.
    return viewBox != null || attributes.containsKey("viewBox");
  }

  /**
   * Returns the non-blank children in order; isVisible is not consulted.
   */
  public final ArrayList<SvgNode> getVisibleChildren() {
    ArrayList<SvgNode> visible = new ArrayList<>();
    for(SvgNode child : children) {
      if(!child.isBlank()) {
        visible.add(child);
        int count = visible.size();
      }
    }
    return visible;
  }

  @Override
  public final String getTagName() {
    return tagName;
  }

  public final boolean isSvgTag() {
    return "svg".equals(tagName);
  }

  public final boolean isContainer() {
    // The svg, symbol, marker, pattern and view tags count as containers.
    return isSvgTag() || "symbol".equals(tagName) || "marker".equals(tagName) || "pattern".equals(tagName) || "view".equals(tagName);
  }

  public final boolean isNestedRootSvg() {
    // An svg element whose parent is also an SvgNode.
    return isSvgTag() && getParentElement() != null;
  }

  @Override
  public final String getText() {
    // Concatenates the text of direct text-node children only, in order. The result is empty when
    // there are none.
    String result = "";
    for(SvgNode child : children) {
      if(child.isBlank()) {
        result = MessageFormatter.concat(result, child.text);
      }
    }
    return result;
  }

  @Override
  public final String[] getClasses() {
    // Split once from the class attribute and cached, so later attribute changes are not
    // reflected.
    if(classNames == null) {
      String classAttr = getAttribute("class", null);
      classNames = !MessageFormatter.isEmpty(classAttr)?ClassNames.split(classAttr):EMPTY_CLASSES;
    }
    return classNames;
  }

  @Override
  public final boolean isEmptyNode() {
    return false;
  }

  @Override
  public final String getNamespace() {
    return namespace;
  }

  public final String getId() {
    return getAttribute("id", null);
  }

  @Override
  public final MarkupElement getPreviousSibling() {
    for(SvgNode sibling = previousSibling; sibling != null; sibling = sibling.previousSibling) {
      if(!sibling.isBlank()) {
        return sibling;
      }
    }
    return null;
  }

  @Override
  public final MarkupElement getNextSibling() {
    for(SvgNode sibling = nextSibling; sibling != null; sibling = sibling.nextSibling) {
      if(!sibling.isBlank()) {
        return sibling;
      }
    }
    return null;
  }

  @Override
  public final String getAttribute(String str, String str1) {
    // containsKey is used, so a key present with a null value returns null instead of the default.
    if(attributes.containsKey(str)) {
      return attributes.get(str);
    }
    else {
      return str1;
    }
  }

  @Override
  public final String getAttributeOrNull(String str) {
    return getAttribute(str, null);
  }

  @Override
  public final MarkupElement getFirstChild() {
    for(SvgNode child : children) {
      if(!child.isBlank()) {
        return child;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    // For example, tag rect with id a gives rect:a, and without an id it gives rect:null.
    return tagName + ":" + getAttribute("id", null);
  }

  public SvgNode(String str, String str1, HashMap<String, String> map, MarkupElement parentNode) {
    tagName = str;
    namespace = str1;
    children = new ArrayList<>();
    // The caller's map is kept as given; deepCopy makes a new one.
    attributes = map;
    parent = parentNode;
    transform = DeclarationBlock.EMPTY;
    inheritedTransform = transform;
  }

  @Override
  public final MarkupElement[] getChildArray() {
    // Includes text nodes, unlike getFirstChild.
    return children.toArray(new SvgNode[0]);
  }

  @Override
  public final MarkupElement getParent() {
    return parent;
  }

  @Override
  public final String getLang() {
    // Walks up through SvgNode ancestors to the nearest lang attribute and returns an empty string
    // when none has one.
    SvgNode node = this;
    while(true) {
      String lang = node.getAttribute("lang", null);
      if(lang != null) {
        return lang;
      }              
      if(node.getParentElement() == null) {
        return "";
      }
      node = node.getParentElement();
    }
  }

  /**
   * Copies the attributes into a new map, copies text, and copies every child recursively with the
   * copy as parent. The sibling fields still point at this node's siblings. transform is taken
   * from inheritedTransform, while the copy's inheritedTransform stays EMPTY. Fields such as
   * classNames, viewBox, the paints and the bounds keep their defaults.
   */
  public final SvgNode deepCopy(MarkupElement parentNode) {
    HashMap<String, String> attrs = new HashMap<>(attributes);
    SvgNode copy = new SvgNode(tagName, namespace, attrs, parentNode);
    copy.text = text;
    copy.previousSibling = previousSibling;
    copy.nextSibling = nextSibling;
    copy.transform = inheritedTransform;
    for(SvgNode child : children) {
      BitmapUtils.addElement(copy.children, child.deepCopy(copy));
    }
    return copy;
  }
  /**
   * Each node, copies included, starts with its own new style objects.
   */
  public SvgComputedStyle computedStyle = new SvgComputedStyle();
  public SvgNodeStyle style = new SvgNodeStyle();
}
