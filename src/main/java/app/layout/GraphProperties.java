/*
 * Property set for a math tree node of node type 33 and layout type 20. Each setter stores its
 * value under a numeric attribute key, with a flag that is false when the value is 0 (2 for the
 * style index). cloneNode gives the clone its own option list.
 */
package app.layout;

public final class GraphProperties extends DrawingWriterBase {
    public OptionList options = new OptionList();

    @Override
    public final DrawingWriterBase cloneNode() {
        GraphProperties obj = (GraphProperties) super.cloneNode();
        OptionList copy = new OptionList();
        // Each item's copy() is added in order to a new list, so adding or removing options on the
        // clone leaves this list alone.
        for (int i = 0; i < this.options.items.size(); i++) {
            copy.add(this.options.get(i).copy(), 1);
        }
        obj.options = copy;
        return obj;
    }

    @Override
    public final int getKind() {
        return 19;
    }

    @Override
    public final boolean matches(DocumentNode txt) {
        return txt.getNodeType() == 33 && ((MathTreeNode) txt).getLayoutType() == 20;
    }

    public final void setFlagF(boolean value) {
        setAttribute(15470, value, value);
    }

    public final void setColumnSpacing(int value) {
        // Values above 31680 are capped; for example, 40000 is stored as 31680.
        if (value > 31680) {
            value = 31680;
        }
        setAttribute(15480, value, value != 0);
    }

    public final void setColumnSpacingMode(int value) {
        setAttribute(15490, value, value != 0);
    }

    public final void setGap(int value) {
        setAttribute(15500, value, value != 0);
    }

    public final void setRowSpacing(int value) {
        setAttribute(15260, value, value != 0);
    }

    public final void setRowSpacingMode(int value) {
        setAttribute(15270, value, value != 0);
    }

    public final void setStyleIndex(int value) {
        setAttribute(15230, value, value != 2);
    }
}
