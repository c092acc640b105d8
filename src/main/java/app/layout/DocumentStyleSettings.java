// Result type of BaseDocument.getStyleSettings(), written from its callers: FragmentWalker reads
// namedStyles as the document's StyleList (hasStyleNamed(styleList, ..), for-each over NamedStyle,
// BitmapUtils.addTo(styleList.items, ..)).
package app.layout;

public class DocumentStyleSettings {
    public StyleList namedStyles = new StyleList();
}
