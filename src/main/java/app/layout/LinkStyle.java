package app.layout;

/** The style of an XLink element (XmlLinkWriter.style). No file uses a member of it yet. */
public class LinkStyle {
}
