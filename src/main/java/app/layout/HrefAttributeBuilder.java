/*
 * Builds one declaration under the rule's name, wrapping the given decorations in a MathArgument
 * and passing isReference through.
 */
package app.layout;

public final class HrefAttributeBuilder extends Rule {

    @Override
    public final DeclarationBlock read(DecorationSet decorations, boolean isReference) {
        MathArgument holder = new MathArgument(decorations);
        return new DeclarationBlock(new CssDeclaration(this.name, holder, isReference));
    }

    public HrefAttributeBuilder(String name) {
        // Passes false as the base rule's second argument for every instance.
        super(name, false);
    }
}
