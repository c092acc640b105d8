package app.layout;

import java.util.Objects;

public final class RunFactory2 extends StoryElement {

  @Override
  public final ParentPart resolveParent(LayoutNode2 rp) {
    // The first call creates the part and makes it both next and current node. Later calls prefer
    // the parent of rp's previous sibling, then its next sibling, then nextNode.
    if (nextNode == null) {
      ChildPart os = ((StoryHost) this.owner).partFactory.newPart(true);
      this.nextNode = os;
      this.currentNode = os;
      os.owner = this;
      ContentPart host = (ContentPart) this.owner;
      Objects.requireNonNull(os);
    } else {
      LayoutNode2 sibling = rp.getContainer().findPrevious(rp);
      if (sibling != null) {
        return sibling.getParent();
      }

      sibling = rp.getContainer().findNext(rp);
      if (sibling != null) {
        return sibling.getParent();
      }
    }
    return this.nextNode;
  }
}
