/*
 * Checks how a SubSupLayout arranges its parts when it is built and where addChild puts each
 * child, going only by the element kind. No measuring happens, so the tests can pass null for
 * everything but the element.
 */
package app.layout;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** How a script element's parts are put together (laying them out needs fonts). */
public class SubSupLayoutTest {

    /**
     * Wraps a drawing writer whose getKind returns the given number, so each test decides the kind
     * a layout or child reports.
     */
    private static MathTreeNode element(final int kind) {
        return new MathTreeNode(null, new DrawingWriterBase() {
            @Override
            public int getKind() {
                return kind;
            }
        });
    }

    @Test
    public void scriptsGoToTheirPartsAndPreScriptsComeBeforeTheBody() {
        SubSupLayout post = new SubSupLayout(null, element(27));
        assertSame(post.bodyPart, post.children.get(0));
        assertSame(post.barPart, post.children.get(1));
        // the bar stacks the upper script over the lower one
        assertSame(post.upperPart, post.barPart.children.get(0).children.get(0));
        // The lower script is the bar's last child, under the upper one.
        assertSame(post.lowerPart, post.barPart.lastChild());

        LayoutNode3 sub = new LayoutNode3(null, element(24), null, true);
        LayoutNode3 sup = new LayoutNode3(null, element(25), null, true);
        LayoutNode3 base = new LayoutNode3(null, element(0), null, true);
        // Children go in lower, upper, body order, yet each lands in the part matching its kind
        // (24 lower, 25 upper, 0 body), not by position.
        post.addChild(sub);
        post.addChild(sup);
        post.addChild(base);
        assertSame(sub, post.lowerPart.children.get(0));
        assertSame(sup, post.upperPart.children.get(0));
        assertSame(base, post.bodyPart.children.get(0));

        // With kind 26 the bar comes first and the body second, the reverse of kind 27.
        SubSupLayout pre = new SubSupLayout(null, element(26));
        assertSame(pre.barPart, pre.children.get(0));
        assertSame(pre.bodyPart, pre.children.get(1));
    }
}
