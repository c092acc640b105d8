package app.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A package held as one XML document (flat OPC, pkg:package): each pkg:part gives its name and
 * content type and holds either its XML (the element inside pkg:xmlData) or its bytes in base64
 * (pkg:binaryData). The parts' relationships are then read as for a zipped package.
 */
public class XmlDocumentParser extends XmlDocumentReader {
    public static final String PACKAGE_NAMESPACE = "http://schemas.microsoft.com/office/2006/xmlPackage";

    /** An empty package that a save fills with parts (DocumentSaver, for the flat XML formats). */
    public XmlDocumentParser() {
    }

    public XmlDocumentParser(OutputSink source) {
        XmlPullReader reader = new XmlPullReader(source, true);
        while (reader.readToChild("package", 0)) {
            if (!"part".equals(reader.getLocalName())) {
                reader.skip();
                continue;
            }
            XmlNode part = new XmlNode(reader.getAttribute("name", null), reader.getAttribute("contentType", null));
            while (reader.readToChild("part", 0)) {
                if ("xmlData".equals(reader.getLocalName())) {
                    while (reader.readToChild("xmlData", 0)) {
                        byte[] xml = reader.readOuterXml().getBytes(StandardCharsets.UTF_8);
                        part.stream = new ByteAccumulator(xml, 0, xml.length);
                    }
                } else if ("binaryData".equals(reader.getLocalName())) {
                    byte[] data = Base64.getMimeDecoder().decode(reader.readText().trim());
                    part.stream = new ByteAccumulator(data, 0, data.length);
                } else {
                    reader.skip();
                }
            }
            // A part without a name cannot be looked up, so it is not kept.
            if (part.partName != null) this.parts.byName.put(part.partName, part);
        }
        this.readRelationships();
    }

    /** Writes the parts as one pkg:package document: XML parts inline, the others in base64. */
    @Override
    public void save(OutputSink target) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        sb.append("<pkg:package xmlns:pkg=\"").append(PACKAGE_NAMESPACE).append("\">");
        for (XmlNode part : this.parts) {
            sb.append("<pkg:part pkg:name=\"").append(escape(part.partName)).append("\" pkg:contentType=\"")
                    .append(escape(part.contentType == null ? "" : part.contentType)).append("\">");
            byte[] data;
            if (part.stream == null) {
                data = new byte[0];
            } else {
                part.stream.seek(0L);
                data = CharUtil.readAll(part.stream);
            }
            if (part.contentType != null && part.contentType.endsWith("xml")) {
                String xml = new String(data, StandardCharsets.UTF_8);
                // The part's own declaration cannot stand inside the package document.
                if (xml.startsWith("<?xml")) xml = xml.substring(xml.indexOf("?>") + 2);
                sb.append("<pkg:xmlData>").append(xml).append("</pkg:xmlData>");
            } else {
                sb.append("<pkg:binaryData>").append(Base64.getMimeEncoder().encodeToString(data)).append("</pkg:binaryData>");
            }
            sb.append("</pkg:part>");
        }
        sb.append("</pkg:package>");
        byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        target.write(bytes, 0, bytes.length);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
