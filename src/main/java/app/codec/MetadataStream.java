package app.codec;

import java.nio.charset.StandardCharsets;

/**
 * The document's XMP metadata stream (/Type /Metadata /Subtype /XML), in UTF-8. With packetWrapper the
 * packet is wrapped in xpacket instructions; writable marks the packet end="w" (else "r").
 */
public class MetadataStream extends PdfStream {
    public final boolean packetWrapper;
    public final boolean writable;

    public MetadataStream(DocumentContext context, boolean packetWrapper, boolean writable) {
        super(context);
        this.packetWrapper = packetWrapper;
        this.writable = writable;
    }

    @Override
    public void writeParams(PdfWriter writer) {
        writer.writeEntry("/Type", "/Metadata");
        writer.writeEntry("/Subtype", "/XML");
    }

    @Override
    public void prepare() {
        String xmp = "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:format>application/pdf</dc:format>"
                + "</rdf:Description></rdf:RDF></x:xmpmeta>";
        if (packetWrapper) {
            xmp = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>" + xmp + "<?xpacket end=\"" + (writable ? "w" : "r") + "\"?>";
        }
        byte[] bytes = xmp.getBytes(StandardCharsets.UTF_8);
        data.setLength(0);
        data.setPosition(0);
        data.write(bytes, 0, bytes.length);
    }
}
