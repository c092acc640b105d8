package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import app.codec.FontFactory;
import app.codec.FontMetricsCache;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class FractionLayoutTest {

    @Test
    public void anOperatorIsLaidOutWithItsMathNodesRunFormat() {
        final List<Object> asked = new ArrayList<>();
        EditRange document = new EditRange(false) {
            @Override
            public FontFactory getFontFactory() {
                return new FontFactory() {
                    @Override
                    public FontMetricsCache getFont(String name, float size, int style) {
                        asked.add(name);
                        asked.add(size);
                        asked.add(style);
                        return null;
                    }
                };
            }
        };
        MathSymbol operator = new MathSymbol();
        operator.setAttribute(0x3C96, 0, true); // the limits' location: 0 always stacks them
        MathTreeNode element = new MathTreeNode(document, operator);
        element.runProps.setIndent(28); // the node's size, in half points

        FractionLayout layout = new FractionLayout(new RunContext(document, false), element);

        // the layout's format is the node's run format, a copy of its own
        assertEquals(28f, layout.props.getFontSize(), 0f);
        assertNotSame(element.runProps, layout.props);
        // the gaps come from the box of the math font at the node's size in points, with no style bits (asked for
        // each gap, as this factory gives no box to keep)
        assertArrayEquals(new Object[] {"Cambria Math", 14f, 0, "Cambria Math", 14f, 0}, asked.toArray());
        // stacked: the operator, then the limits together in body, then the operand
        assertEquals(3, layout.children.size());
        assertEquals(layout.limitBox, layout.children.get(0));
        assertEquals(layout.body, layout.children.get(1));
        assertEquals(layout.fraction, layout.children.get(2));
        assertEquals(2, layout.body.children.size());
    }
}
