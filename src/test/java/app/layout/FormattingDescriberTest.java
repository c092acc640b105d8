package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormattingDescriberTest {

    @Test
    public void aTableChangeCopiesItsRunsAndShapesIntoTheAnnotationWithoutTheirRevisionKeys() {
        EditRange doc = new EditRange(false);
        ElementContext paragraph = new ElementContext(doc, new Layout(), new TextFormat());
        TextFormat format = new TextFormat();
        RevisionMark deletion = new RevisionMark(1, "a", null);
        format.set(12, deletion);
        TextChunk run = new TextChunk(doc, "Hello", format);
        paragraph.appendChild(run);
        // a shape among the runs, with a deletion in its own run formatting
        GroupShape shape = new GroupShape(doc);
        shape.getExtraProperties().set(12, deletion);
        paragraph.appendChild(shape);
        // a table change (kind 1) covering the run, the shape and their paragraph
        RevisionEntry change = new RevisionEntry();
        change.nodes.add(run);
        change.nodes.add(shape);
        change.nodes.add(paragraph);
        change.source = paragraph;
        change.tableRevision = new RevisionMark(1, "a", null);
        doc.getFields().current().styleSources.add(change);
        DisplayOptions options = new DisplayOptions();
        options.mode = 2;

        FormattingDescriber describer = new FormattingDescriber(doc, options);

        Annotation annotation = (Annotation) describer.annotationsByNode.get(paragraph).get(0);
        assertSame(change, describer.sourcesByAnnotation.get(annotation));
        ParentNode copiedParagraph = annotation.getFirstContainerChild();
        assertEquals(8, copiedParagraph.getNodeType());
        TextChunk copy = (TextChunk) copiedParagraph.getFirstChild();
        assertNotSame(run, copy);
        assertEquals("Hello", copy.getText());
        // the copy loses the revision keys; the document's run keeps its deletion
        assertFalse(copy.getFormat().hasValue(12));
        assertTrue(run.getFormat().hasValue(12));
        assertSame(deletion, run.getFormat().getDeleteId());
        GroupShape shapeCopy = (GroupShape) copy.nextSibling;
        assertNotSame(shape, shapeCopy);
        assertFalse(shapeCopy.getExtraProperties().hasValue(12));
        assertTrue(shape.getExtraProperties().hasValue(12));
    }
}
