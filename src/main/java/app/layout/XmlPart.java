package app.layout;

import java.nio.charset.StandardCharsets;

/** A custom XML part of a document: its item id and its XML as bytes. */
public class XmlPart {
    public String id;
    public byte[] data;

    public void setXml(String xml) {
        this.data = xml.getBytes(StandardCharsets.UTF_8);
    }

    public XmlPart copy() {
        XmlPart copy = new XmlPart();
        copy.id = this.id;
        copy.data = this.data == null ? null : this.data.clone();
        return copy;
    }
}
