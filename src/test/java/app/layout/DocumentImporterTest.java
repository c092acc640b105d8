package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.ByteAccumulator;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import org.junit.Test;

public class DocumentImporterTest {
    // Nothing in the program calls importDocument (no field handler is also a ChartItem), so the import's XML step is driven directly.
    @Test
    public void theTextOfTheNodesAnXPathSelectsIsTheIncludedResult() throws Exception {
        ChartItem request = (ChartItem) Proxy.newProxyInstance(ChartItem.class.getClassLoader(), new Class<?>[] {ChartItem.class},
                (proxy, method, args) -> method.getName().equals("getXPath") ? "/a/b" : null);
        DocumentImporter importer = new DocumentImporter(new AlignmentHandlerBase(), request);
        UpdateResult result = importer.importXmlText(new ByteAccumulator("<a><b>one</b><c>no</c><b>two</b></a>".getBytes(), false));
        assertEquals("onetwo", ((SdtPropertyField) result).source.getValue().getText());
    }

    @Test
    public void anExternalEntityOfTheXmlIsNotRead() throws Exception {
        File outside = File.createTempFile("outside", ".txt");
        outside.deleteOnExit();
        Files.write(outside.toPath(), "outside text".getBytes());
        ChartItem request = (ChartItem) Proxy.newProxyInstance(ChartItem.class.getClassLoader(), new Class<?>[] {ChartItem.class},
                (proxy, method, args) -> method.getName().equals("getXPath") ? "/a/b" : null);
        DocumentImporter importer = new DocumentImporter(new AlignmentHandlerBase(), request);
        String xml = "<!DOCTYPE a [<!ENTITY e SYSTEM \"" + outside.toURI() + "\">]><a><b>one&e;</b></a>";
        UpdateResult result = importer.importXmlText(new ByteAccumulator(xml.getBytes(), false));
        assertEquals("one", ((SdtPropertyField) result).source.getValue().getText());
    }
}
