// Stand-in: resolves the part a child is anchored to (MatchState moves children whose anchor lies in the following layout node); here the child itself (neutral result: the input passed through).
package app.layout;

public final class AnchorResolver {
    private AnchorResolver() {
    }

    public static Part anchorOf(Part child) {
        return child;
    }
}
