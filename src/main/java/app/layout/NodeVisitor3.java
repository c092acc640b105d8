/*
 * A laid-out text node with a null second constructor argument, which visitors handle through
 * visitSpecial.
 */
package app.layout;

public final class NodeVisitor3 extends LaidOutTextNode {
  public NodeVisitor3(final Part d) {
    super(d, null);
  }

  @Override
  public final void accept(final LayoutVisitor ko) {
    ko.visitSpecial(this);
  }
}
