package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HtmlRendererTest {
    // An anchor and an image written as absolutely placed elements, in points; the pending title
    // becomes the image's alt text. (No file sets markup, resources or options: the test does.)
    @Test
    public void writesAnchorsAndImagesAsPlacedElements() {
        ByteAccumulator out = new ByteAccumulator(0);
        ExportContext context = new ExportContext();
        context.options = new MarkupExportOptions();
        context.options.classPrefix = "p";
        context.pendingTitle = "Logo";
        HtmlRenderer html = new HtmlRenderer(context);
        html.resources = new MarkupResources();
        html.markup = new MarkupWriter(out, false);
        ChildNode anchor = new ChildNode();
        anchor.name = "top";
        anchor.position = GeometryUtil.pack(5, 6);

        html.visitAnchor(anchor);
        html.visitImage(new TextBlock(GeometryUtil.pack(10, 20), GeometryUtil.pack(30, 40), new byte[0]));
        html.markup.close();

        String written = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // The img's src comes from the MarkupResources stand-in (no source yet), so it is not checked.
        assertTrue(written.startsWith("<a name=\"top\" style=\"left:5pt;top:6pt\" />"
                + "<img class=\"pimg\" style=\"left:10pt;top:20pt;width:30pt;height:40pt\" "));
        assertTrue(written.endsWith(" alt=\"Logo\"></img>"));
        assertEquals("", context.pendingTitle);
    }
}
