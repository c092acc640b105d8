/*
 * Renders a unary term as " ~ " followed by its operand's text, passing the flag through when one
 * is given.
 */
package app.layout;

public final class ComplementTerm extends UnaryTerm {
  @Override
  public final String toText() {
    return " ~ " + this.operand.getText();
  }

  @Override
  public final String toText(boolean flag) {
    return " ~ " + this.operand.getText(flag);
  }

  public ComplementTerm(TermNode node) {
    super(node);
  }
}
