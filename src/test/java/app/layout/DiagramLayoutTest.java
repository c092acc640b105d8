package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import app.codec.OoxmlPackage;
import app.codec.XmlNode;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.junit.Test;

/** A diagram layout definition's rules, read by LayoutParser. */
public class DiagramLayoutTest {

    @Test
    public void aRuleOfInfinityIsReadAsInfinityInATurkishLocale() {
        OoxmlPackage pack = new OoxmlPackage();
        XmlNode layout = pack.createPart(null, "/word/diagrams/layout1.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout");
        layout.stream = new ByteAccumulator(("<dgm:ruleLst xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\">"
                + "<dgm:rule type=\"w\" val=\"INF\" fact=\"NaN\" max=\"NaN\"/></dgm:ruleLst>").getBytes(StandardCharsets.UTF_8), false);
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            DocumentContext context = new DocumentContext(pack, layout, new EditRange(false), null, new ValueContext(), null, null, null, null);
            RuleEntry rule = new LayoutParser(context).readRuleList().items.get(0);
            // the schema's upper-case INF is infinity whatever the user's locale
            assertEquals(Double.POSITIVE_INFINITY, rule.value, 0.0);
            assertTrue(Double.isNaN(rule.factor));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
