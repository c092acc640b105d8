package app.layout;

import java.util.Objects;

public final class RunFactory2 extends StoryElement {

  @Override
  public final ParentPart resolveParent(Part rp) {
    // The first call creates the part and makes it both next and current node. Later calls prefer
    // the parent of rp's previous sibling, then its next sibling, then nextNode.
    if (nextNode == null) {
      ChildPart os = ((StoryHost) this.owner).partFactory.newPart(true);
      this.nextNode = os;
      this.currentNode = os;
      os.owner = this;
      StoryHost host = (StoryHost) this.owner;
      Objects.requireNonNull(os);
    } else {
      Part sibling = rp.getPrevSibling();
      if (sibling != null) {
        return sibling.getParent();
      }

      sibling = rp.getNextSibling();
      if (sibling != null) {
        return sibling.getParent();
      }
    }
    return this.nextNode;
  }

  // Stand-in: the story's current part (resolveParent makes its first part both next and current node); nothing reads it yet. It may be StoryElement's prevNode under another name (left for review).
  public ChildPart currentNode;
}
