package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MetafileRendererTest {
    static void assertPair(float x, float y, long packed) {
        assertEquals(x, GeometryUtil.unpackX(packed), 1e-4f);
        assertEquals(y, GeometryUtil.unpackY(packed), 1e-4f);
    }

    // A picture block in a group scaled by 2 and moved by (5, 7) is copied into the group's canvas
    // with the transform baked into its place and size; a block pushed past 32767 is clamped there.
    // (No file makes a MetafileRenderer or walks a drawing with it yet: the test calls its visits.)
    @Test
    public void bakesGroupTransformsIntoPictureBlocksAndClampsThem() {
        MetafileRenderer renderer = new MetafileRenderer(new XmlWriter());
        DocumentSource root = (DocumentSource) renderer.currentCanvas();
        DocumentSource group = new DocumentSource();
        group.transform = new Matrix2(2, 0, 0, 2, 5, 7);

        renderer.beginGroup(group);
        renderer.visitTextBlock(new TextBlock(GeometryUtil.pack(10, 20), GeometryUtil.pack(30, 40), new byte[0]));
        renderer.visitTextBlock(new TextBlock(GeometryUtil.pack(20000, 0), GeometryUtil.pack(1, 1), new byte[0]));
        renderer.endGroup(group);

        assertSame(root, renderer.currentCanvas());
        assertEquals(1, root.children.size());
        DocumentSource copy = (DocumentSource) root.children.get(0);
        assertEquals(2, copy.children.size());
        TextBlock placed = (TextBlock) copy.children.get(0);
        assertPair(25, 47, placed.offsetX);
        assertPair(60, 80, placed.offsetY);
        assertPair(32767, 7, ((TextBlock) copy.children.get(1)).offsetX);
    }

    // A group holding a picture block, walked by its accept as a NodeVisitor's walk calls it, is copied
    // into the canvas with the block placed under the group's transform (TextBlock.accept hands the block
    // to visitText). Reference.accept(BaseNode), empty, is not the walk.
    @Test
    public void aWalkedGroupsPictureBlockIsPlacedInTheCanvas() {
        MetafileRenderer renderer = new MetafileRenderer(new XmlWriter());
        DocumentSource group = new DocumentSource();
        group.transform = new Matrix2(2, 0, 0, 2, 5, 7);
        group.add(new TextBlock(GeometryUtil.pack(10, 20), GeometryUtil.pack(30, 40), new byte[0]));

        group.accept((NodeVisitor) renderer);

        DocumentSource copy = (DocumentSource) ((DocumentSource) renderer.currentCanvas()).children.get(0);
        assertEquals(1, copy.children.size());
        TextBlock placed = (TextBlock) copy.children.get(0);
        assertPair(25, 47, placed.offsetX);
        assertPair(60, 80, placed.offsetY);
    }
}
