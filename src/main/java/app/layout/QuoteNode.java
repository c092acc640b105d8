// Stand-in: the block quote of the markup tree (type 15) that FieldCodeState completes and nests; reading a quote line is not written, so parseAt takes nothing.
package app.layout;

public class QuoteNode extends BaseNode {
    @Override
    public byte getType() {
        return 15;
    }

    @Override
    public boolean parseAt(String text, int start) {
        return false;
    }
}
