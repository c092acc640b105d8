// Stand-in: turns a style's normalized name into the base of its id (StyleIdTable, through PositionMapper.idEncoder); no file shows the encoding, so the name is passed through, as PositionMapper.normalize does.
package app.layout;

public final class StyleIdEncoder {
    public String encodeId(String name, String fallback) {
        return name;
    }
}
