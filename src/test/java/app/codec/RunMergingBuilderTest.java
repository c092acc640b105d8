package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class RunMergingBuilderTest {
    // A comment holding one text run: the rebuilt comment holds a copy of the run, as it does of every other node.
    @Test
    public void putsACopyOfAnUnmergedRunIntoTheRebuiltTree() {
        TextElement run = new TextElement();
        run.text = "Hello";
        RunMergingBuilder builder = new RunMergingBuilder(false);

        Comment comment = new Comment();
        builder.visitComment(comment);
        builder.visitText(run);
        builder.endComment(comment);

        TextElement rebuilt = (TextElement) builder.rootContainer.children.get(0);
        assertNotSame(run, rebuilt);
        assertEquals("Hello", rebuilt.text);
    }
}
