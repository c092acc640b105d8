// Stand-in: the markup reader setup CheckboxElement creates (no arguments) and passes to XmlDocument.parse with the text to parse; no caller uses a member of it. (app.codec.HtmlRenderer is another thing: an export visitor built from an ExportContext.)
package app.layout;

public class HtmlRenderer {
}
