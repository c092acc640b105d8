package app.layout;

/** A floating block's wrap type and z-order, as LabelUtil.fitLinesToWidth reads them (type 2 with a negative z-order lies behind the text). */
public class AnchorSettings {
    public int wrapType;
    public int zOrder;
}
