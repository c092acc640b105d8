// Stand-in: the font source FontManager iterates from FontSourceRegistry.getSources(), written from its caller: only its names (String[]) are read. Not app.layout.GroupTransformHolder (a shape transform).
package app.codec;

public final class GroupTransformHolder {
    public String[] names = new String[0];
}
