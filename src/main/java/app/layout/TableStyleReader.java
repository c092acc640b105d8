/*
 * Reads the child elements of a table-properties element into RowProperties, storing each under an
 * integer key. readTableProperties walks the children, handles style, floating position, overlap,
 * bidi and band sizes itself, and passes everything else to applyTableProperty. In layout-only
 * mode it reads only tblLayout. Both methods look names up in TABLE_PROPERTY_NAMES, so their case
 * numbers are positions in that list.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.ContentTypeTable;
import app.codec.AlignmentUtil;
import app.codec.StringUtil;

public final class TableStyleReader {
    /**
     * Positions matter: 0–5 are handled by readTableProperties, 6–15 are tblpPr attributes, 16–28
     * are elements for applyTableProperty, 29–36 are border and margin sides, and 37 is the
     * tblLayout type attribute. Inserting a name shifts every case number after it.
     */
    public static final ContentTypeTable TABLE_PROPERTY_NAMES = new ContentTypeTable("tblStyle", "tblpPr", "tblOverlap", "bidiVisual", "tblStyleRowBandSize", "tblStyleColBandSize", "leftFromText", "rightFromText", "topFromText", "bottomFromText", "vertAnchor", "horzAnchor", "tblpXSpec", "tblpX", "tblpYSpec", "tblpY", "tblW", "jc", "tblCellSpacing", "tblInd", "tblBorders", "shd", "tblLayout", "tblCellMar", "tblLook", "tblPrChange", "tblPrExChange", "tblDescription", "tblCaption", "top", "left", "start", "bottom", "right", "end", "insideH", "insideV", "type");

    public static void applyTableProperty(ReadContext c, RowProperties cellProps) {
        XmlReader r = c.getReader();
        // Names outside 16–28, including 6–15 when they appear as element names, fall to the
        // default case and are skipped.
        switch (TABLE_PROPERTY_NAMES.indexOf(r.getName())) {
            case 16:
                cellProps.set(4230, r.readWidth(c.valueContext));
                return;
            case 17:
                cellProps.setAlignment(KeywordMapper.parseAndApply(r.getAttribute("val", null), c.valueContext));
                return;
            case 18:
                LengthOrPercent spacing = r.readSpacing(c.valueContext);
                // Spacing is stored only when readSpacing returns a result, and then only its
                // value field.
                if (spacing != null) {
                    cellProps.set(4290, spacing.value);
                    return;
                }
                return;
            case 19:
                cellProps.set(4340, r.readIndent(c.valueContext));
                return;
            case 20:
                ValueContext paraProps = c.valueContext;
                // Each border side is read into its own key; side names other than top,
                // left/start, bottom, right/end, insideH and insideV are skipped.
                while (r.nextChild("tblBorders", 0)) {
                    int key;
                    switch (TABLE_PROPERTY_NAMES.indexOf(r.getName())) {
                        case 29:
                            key = 4050;
                            break;
                        case 31:
                            // Besides being stored under left's key, start also marks the value
                            // context used.
                            paraProps.markUsed();
                            // start is stored as left
                        case 30:
                            cellProps.set(4060, r.readBorder());
                            continue;
                        case 32:
                            key = 4070;
                            break;
                        case 34:
                            paraProps.markUsed();
                            // end is stored as right
                        case 33:
                            cellProps.set(4080, r.readBorder());
                            continue;
                        case 35:
                            key = 4090;
                            break;
                        case 36:
                            key = 4100;
                            break;
                        default:
                            r.skip();
                            continue;
                    }
                    // top, bottom, insideH and insideV reach this shared set with the key chosen
                    // above; left and right set their key and continue directly.
                    cellProps.set(key, r.readBorder());
                }
                return;
            case 21:
                cellProps.set(4330, r.readShading());
                return;
            case 22:
                readTableLayout(r, cellProps);
                return;
            case 23:
                ValueContext paraProps2 = c.valueContext;
                // Margins go through dedicated setters using readWidth's value. left and start
                // break out to the shared setLeftMargin below, and start and end also mark the
                // value context used.
                while (r.nextChild("tblCellMar", 0)) {
                    switch (TABLE_PROPERTY_NAMES.indexOf(r.getName())) {
                        case 29:
                            cellProps.setTopMargin(r.readWidth(paraProps2).value);
                            continue;
                        case 30:
                            break;
                        case 31:
                            paraProps2.markUsed();
                            break;
                        case 32:
                            cellProps.setBottomMargin(r.readWidth(paraProps2).value);
                            continue;
                        case 34:
                            paraProps2.markUsed();
                            // end is stored as right
                        case 33:
                            cellProps.setRightMargin(r.readWidth(paraProps2).value);
                            continue;
                        default:
                            r.skip();
                            continue;
                    }
                    // left and start
                    cellProps.setLeftMargin(r.readWidth(paraProps2).value);
                }
                return;
            case 24:
                ValueContext paraProps3 = c.valueContext;
                ContentTypeTable contentTypeTable = TableLookOptions.TABLE_LOOK_NAMES;
                String lookValue = r.getAttribute("val", null);
                int i2;
                // A non-empty val is parsed with AlignmentUtil.toCodePoint and XORed with 0x600,
                // flipping bits 512 and 1024, which the attributes below also store inverted.
                // Without val the mask starts at 672, that is bits 32, 128 and 512.
                if (StringUtil.isNotEmpty(lookValue)) {
                    int parsed = AlignmentUtil.toCodePoint(lookValue);
                    RowProperties defaults = RowProperties.DEFAULT;
                    i2 = parsed ^ 0x600;
                } else {
                    i2 = 672;
                }
                // Each recognised attribute then sets or clears its bit, overriding val.
                // Attributes 4 and 5 are inverted, so e.g. attribute 4 read as true clears bit
                // 512; unknown attributes leave the mask alone.
                while (r.nextAttribute()) {
                    int bit;
                    boolean enabled;
                    switch (TableLookOptions.TABLE_LOOK_NAMES.indexOf(r.getName())) {
                        case 0:
                            paraProps3.markUsed();
                            bit = 32;
                            enabled = r.readBoolean();
                            break;
                        case 1:
                            paraProps3.markUsed();
                            bit = 128;
                            enabled = r.readBoolean();
                            break;
                        case 2:
                            paraProps3.markUsed();
                            bit = 256;
                            enabled = r.readBoolean();
                            break;
                        case 3:
                            paraProps3.markUsed();
                            bit = 64;
                            enabled = r.readBoolean();
                            break;
                        case 4:
                            paraProps3.markUsed();
                            bit = 512;
                            enabled = !r.readBoolean();
                            break;
                        case 5:
                            paraProps3.markUsed();
                            bit = 1024;
                            enabled = !r.readBoolean();
                            break;
                        default:
                            continue;
                    }
                    i2 = BitArrays.setOrClearBits(i2, bit, enabled);
                }
                cellProps.set(4140, i2);
                return;
            case 25:
            case 26:
                ContentTypeTable changeNames = RPrChangeHandler.ELEMENT_NAMES;
                // Both change elements are handed to RPrChangeHandler.readChange together with the
                // current element's name.
                RPrChangeHandler.readChange(c, cellProps, c.getReader().getName());
                return;
            case 27:
                cellProps.set(5010, r.getAttribute("val", null));
                return;
            case 28:
                cellProps.set(5000, r.getAttribute("val", null));
                return;
            default:
                r.skip();
                return;
        }
    }

    public static void readTableProperties(ReadContext c, RowProperties props, boolean compact) {
        XmlReader r = c.getReader();
        ValueContext paraProps = c.valueContext;
        r.resetAttributes();
        if (c.settings.isLayoutOnly()) {
            // only the table layout is read in this mode
            XmlReader xmlReader = c.getReader();
            String name = xmlReader.getName();
            while (xmlReader.nextElement(name)) {
                if ("tblLayout".equals(xmlReader.getName())) {
                    readTableLayout(xmlReader, props);
                } else {
                    xmlReader.skipElement();
                }
            }
            return;
        }
        String name2 = r.getName();
        while (r.nextElement(name2)) {
            int index = TABLE_PROPERTY_NAMES.indexOf(r.getName());
            if (index == 0) {
                // The style value is resolved through the context with 11 before it is stored.
                props.setStyle(c.resolveStyle(r.getAttribute("val", null), 11));
            } else if (index != 1) {
                if (index == 2) {
                    // Overlap is recorded only as false, and only for "never"; any other value
                    // leaves 4350 unset.
                    if ("never".equals(r.getAttribute("val", null))) {
                        props.set(4350, Boolean.FALSE);
                    }
                } else if (index == 3) {
                    props.set(4380, r.readOnOff());
                } else if (index == 4) {
                    props.set(4500, (Object) r.readInt());
                } else if (index != 5) {
                    applyTableProperty(c, props);
                } else {
                    props.set(4510, (Object) r.readInt());
                }
            } else if (!compact) {
                while (r.nextAttribute()) {
                    switch (TABLE_PROPERTY_NAMES.indexOf(r.getName())) {
                        case 6:
                            props.set(4210, r.readLength(paraProps));
                            break;
                        case 7:
                            props.set(4270, r.readLength(paraProps));
                            break;
                        case 8:
                            props.set(4220, r.readLength(paraProps));
                            break;
                        case 9:
                            props.set(4280, r.readLength(paraProps));
                            break;
                        case 10:
                            props.set(4160, PositionMapper.VERTICAL_ANCHORS.parse(r.getValue(), 0));
                            break;
                        case 11:
                            props.set(4150, PositionMapper.parseHorizontalAnchor(r.getValue()));
                            break;
                        case 12:
                            props.set(4180, PositionMapper.parseHorizontalAlign(r.getValue()));
                            break;
                        case 13:
                            LayoutUtil.setOffset(props, 4170, r.readLength(paraProps));
                            break;
                        case 14:
                            props.set(4200, PositionMapper.parseVerticalAlign(r.getValue()));
                            break;
                        case 15:
                            LayoutUtil.setOffset(props, 4190, r.readLength(paraProps));
                            break;
                    }
                }
            }
        }
    }

    /**
     * The flag under 4240 is true unless the type attribute is exactly "fixed"; other attributes
     * are ignored, and with no type attribute nothing is set.
     */
    public static void readTableLayout(XmlReader r, RowProperties cellProps) {
        while (r.nextAttribute()) {
            if (TABLE_PROPERTY_NAMES.indexOf(r.getName()) != 37) {
                continue;
            }
            cellProps.set(4240, !"fixed".equals(r.getValue()));
        }
    }
}
