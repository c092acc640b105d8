// Stand-in: result type of TextBlockParent.getProperties(), written from its caller (DataLabel:214 reads enabled).
package app.layout;

public final class TextBlockParentProperties {
    public boolean enabled;
}
