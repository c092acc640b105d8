package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParagraphRunsTest {
    @Test
    public void aCopySharesNoRunsNorSegments() {
        ParagraphRuns runs = new ParagraphRuns();
        StyledBlock block = new StyledBlock();
        block.addChild(new PathSegment(2, 3));
        runs.runs.add(block);
        runs.runCount = 1;

        ParagraphRuns copy = runs.copy();
        copy.runs.get(0).children.get(0).count = 9;
        copy.runs.get(0).bold = true;

        assertEquals(1, copy.runCount);
        assertNotSame(block, copy.runs.get(0));
        assertEquals(3, block.children.get(0).count);
        assertFalse(block.bold);
        assertNotSame(runs.runProperties, copy.runProperties);
    }
}
