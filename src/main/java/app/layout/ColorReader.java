package app.layout;

import app.codec.ContentTypeTable;

/**
 * Reads a DrawingML colour (the srgbClr, hslClr, scrgbClr, schemeClr, prstClr or sysClr choice) with
 * the colour transforms written inside it. The reader may stand on the colour element itself (a
 * duotone's colours, a chart colour style's colours) or on an element holding it (solidFill, gs,
 * bgClr, fgClr, clrFrom, alphaInv, clrRepl); an element holding transforms only (a chart colour
 * style's variation) gives the placeholder colour with them, which stands for the colour they are
 * applied to. The reader is left past the element it stood on.
 */
public final class ColorReader extends BaseReader {
    /**
     * 0-5 are the colour elements, the rest the transforms the colour model has a class for
     * (newTransform); reordering the entries breaks both switches.
     */
    public static final ContentTypeTable TAGS = new ContentTypeTable(
        "srgbClr", "hslClr", "scrgbClr", "schemeClr", "prstClr", "sysClr",
        "alpha", "blueMod", "comp", "green", "hueOff", "inv", "lum", "lumMod", "redMod", "sat");

    public XmlStreamReader reader;
    public ValueContext values;

    public ColorReader(XmlStreamReader reader, ValueContext values) {
        this.reader = reader;
        this.values = values;
    }

    public static ColorBase readColor(XmlStreamReader reader, ValueContext values) {
        return new ColorReader(reader, values).read();
    }

    /** The colour the current element gives, or null when it holds none. */
    public ColorBase read() {
        String name = this.reader.getLocalName();
        ColorBase color = newColor(TAGS.indexOf(name));
        if (color != null) {
            readTransforms(color, name);
            return color;
        }
        while (this.reader.nextChild(name, 0)) {
            int index = TAGS.indexOf(this.reader.getLocalName());
            ColorBase child = newColor(index);
            if (child != null) {
                readTransforms(child, this.reader.getLocalName());
                color = child;
                continue;
            }
            BaseTransform transform = newTransform(index);
            if (transform == null) {
                skipUnknown(this.reader);
                continue;
            }
            if (color == null) {
                color = new SchemeColorRef();
            }
            color.transforms.add(transform);
        }
        return color;
    }

    /** The transforms inside the colour element the reader stands on, in order. */
    private void readTransforms(ColorBase color, String name) {
        while (this.reader.nextChild(name, 0)) {
            BaseTransform transform = newTransform(TAGS.indexOf(this.reader.getLocalName()));
            if (transform == null) {
                skipUnknown(this.reader);
                continue;
            }
            color.transforms.add(transform);
        }
    }

    /** The colour of the colour element at index in TAGS, with its attributes read; null for another element. */
    private ColorBase newColor(int index) {
        switch (index) {
            case 0: {
                SrgbColor srgb = new SrgbColor();
                srgb.hex = this.reader.getAttribute("val", srgb.hex);
                srgb.legacyIndex = this.reader.getAttribute("legacySpreadsheetColorIndex", null);
                return srgb;
            }
            case 1: {
                HslColor hsl = new HslColor();
                hsl.hue = new RotationSpec(this.reader.getDoubleAttr("hue", 0.0));
                hsl.saturation = ColorStopUtil.parseValue(this.reader.getAttribute("sat", ""), this.values);
                hsl.lightness = ColorStopUtil.parseValue(this.reader.getAttribute("lum", ""), this.values);
                return hsl;
            }
            case 2: {
                ScrgbColor scrgb = new ScrgbColor();
                scrgb.red = ColorStopUtil.parseValue(this.reader.getAttribute("r", ""), this.values);
                scrgb.green = ColorStopUtil.parseValue(this.reader.getAttribute("g", ""), this.values);
                scrgb.blue = ColorStopUtil.parseValue(this.reader.getAttribute("b", ""), this.values);
                return scrgb;
            }
            case 3: {
                String scheme = this.reader.getAttribute("val", "");
                // phClr is the style matrix placeholder; the other names are the theme's scheme colours.
                if ("phClr".equals(scheme)) {
                    return new SchemeColorRef();
                }
                ThemeColor theme = new ThemeColor();
                theme.themeIndex = ThemeColorMapper.schemeColorIndex(scheme);
                return theme;
            }
            case 4: {
                PresetColor preset = new PresetColor();
                preset.name = this.reader.getAttribute("val", "");
                return preset;
            }
            case 5: {
                SysColor system = new SysColor();
                system.name = this.reader.getAttribute("val", "");
                system.lastColor = this.reader.getAttribute("lastClr", "");
                return system;
            }
            default:
                return null;
        }
    }

    /**
     * The transform of the element at index in TAGS, its val read (a percentage as a fraction, hueOff an
     * angle); null for another element. The reader stays on the element for the caller's next nextChild.
     */
    private BaseTransform newTransform(int index) {
        BaseTransform transform;
        switch (index) {
            case 6: transform = new AlphaModifier(); break;
            case 7: transform = new BlueModifier(); break;
            case 8: return new ShadowEffect();
            case 9: transform = new GreenChannel(); break;
            case 10: {
                HueOffsetEffect hueOffset = new HueOffsetEffect();
                hueOffset.params = new RotationSpec(this.reader.getDoubleAttr("val", 0.0));
                return hueOffset;
            }
            case 11: return new InvertFilter();
            case 12: transform = new LuminosityFilter(); break;
            case 13: transform = new LumModTransform(); break;
            case 14: transform = new ScaleTransform(); break;
            case 15: transform = new SatConstraint(); break;
            default: return null;
        }
        transform.value = ColorStopUtil.parseValue(this.reader.getAttribute("val", ""), this.values);
        return transform;
    }

    // Stand-in: RunPropertyReader reads a w14 colour (properties 810/815/820) through the part context's drawing reader, an XmlReader this reader does not take; none is read.
    public static ColorBase read(DocumentContext context) {
        return null;
    }
}
