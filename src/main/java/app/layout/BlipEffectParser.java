/*
 * Reads picture-effect XML elements into effect objects, using BLEND_EFFECT_NAMES to turn element
 * names into the indices that drive each switch. parseEffectContainer is the dispatcher. It walks
 * the cont children inside an alphaMod element, sends each child to the matching parse method by
 * index, and collects the non-null results in document order. Every method reads from the shared
 * DocumentContext reader while it sits on the element being handled. The attribute-only parsers
 * make no reader-advancing call themselves, while unknown children are passed over with
 * skipElement followed by next.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.XmlPullReader;

public final class BlipEffectParser extends BaseReader
{
    /**
     * Positions in this table are the case labels used below: biLevel is 0 through tint at 16, the
     * six fill names are 17 to 22, cont is 23, clrFrom 24 and clrTo 25. Inserting or reordering a
     * name shifts every case that follows it.
     */
    public static final ContentTypeTable BLEND_EFFECT_NAMES = new ContentTypeTable
    (
        "biLevel", "clrChange", "grayscl", "lum", "duotone", "blur", "alphaBiLevel",
        "alphaCeiling", "alphaFloor", "alphaInv", "alphaMod", "alphaModFix",
        "alphaRepl", "clrRepl", "fillOverlay", "hsl", "tint",
        "blipFill", "gradFill",
        "grpFill", "pattFill", "noFill", "solidFill",
        "cont", "clrFrom", "clrTo"
    );

    /**
     * Reads at most two children of the current element as colors: the first one found goes to
     * color1 and the second to color2. A missing child leaves its field unset, and any further
     * children are not read here.
     */
    public static DuotoneEffect parseXY(DocumentContext context)
    {
        XmlStreamReader reader = context.reader;
        ValueContext values = context.valueContext;
        DuotoneEffect effect = new DuotoneEffect();
        String name = reader.getName();

        if (reader.nextChild(name, 0))
        {
            effect.color1 = ColorReader.readColor(reader, values);
        }

        if (reader.nextChild(name, 0))
        {
            effect.color2 = ColorReader.readColor(reader, values);
        }

        return effect;
    }

    public static NormalizedPoint parseLuminance(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        ValueContext values = context.valueContext;
        NormalizedPoint point = new NormalizedPoint();
        String attribute = reader.getStringAttr("bright", "");
        double value = ColorStopUtil.parseValue(attribute, values);
        // Maps a value from the -1..1 scale onto 0..1 by (v + 1) / 2, so -1 gives 0, 0 gives 0.5
        // and 0.6 gives 0.8.
        point.setX((value + 1.0D) / 2.0D);
        attribute = reader.getStringAttr("contrast", "");
        value = ColorStopUtil.parseValue(attribute, values);
        // Contrast goes through the same mapping into Y, so brightness and contrast end up in a
        // single point.
        point.setY((value + 1.0D) / 2.0D);
        return point;
    }

    public static SpanPair parseColorChange(DocumentContext context)
    {
        XmlStreamReader reader = context.reader;
        ValueContext values = context.valueContext;
        SpanPair pair = new SpanPair();
        // Defaults to true when the attribute is absent.
        pair.flagSet = reader.getBoolAttr("useA", true);
        String name = reader.getName();
        elementLoop:

        while (true)
        {
            // The loop ends only here, when the element has no further child, so the pair is
            // returned even if clrFrom or clrTo never appeared.
            if (!reader.nextChild(name, 0))
            {
                return pair;
            }

            int index = BLEND_EFFECT_NAMES.indexOf(reader.getName());

            switch (index)
            {
                // Index 24 is clrFrom; a repeated clrFrom overwrites the earlier color.
                case 24:
                    pair.first = ColorReader.readColor(reader, values);
                    continue elementLoop;

                // Index 25 is clrTo, which fills the second color the same way.
                case 25:
                    pair.second = ColorReader.readColor(reader, values);
                    continue elementLoop;

                // Any other child is skipped and the reader is stepped past it, so unknown markup
                // does not stop the scan.
                default:
                    skipElement(reader);
                    reader.next();
            }
        }
    }

    public static ThresholdSource parseBiLevel(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        ValueContext values = context.valueContext;
        ThresholdSource effect = new ThresholdSource();
        String attribute = reader.getStringAttr("thresh", "");
        effect.level = ColorStopUtil.parseValue(attribute, values);
        return effect;
    }

    public static BlurEffect parseBlur(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        BlurEffect effect = new BlurEffect();
        // rad defaults to 0 and grow to true when the attributes are absent.
        effect.radius = reader.getDoubleAttr("rad", 0.0D);
        effect.grow = reader.getBoolAttr("grow", true);
        return effect;
    }

    public static AlphaBiLevelEffect parseAlphaBiLevel(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        ValueContext values = context.valueContext;
        AlphaBiLevelEffect effect = new AlphaBiLevelEffect();
        String attribute = reader.getStringAttr("thresh", "");
        effect.threshold = ColorStopUtil.parseValue(attribute, values);
        return effect;
    }

    /**
     * Only cont children of the alphaMod element are read, and within each one every recognised
     * effect becomes one list entry in document order. For example, a cont holding lum then blur
     * yields two entries with lum first.
     */
    public static EffectContainer parseEffectContainer(DocumentContext context)
    {
        XmlStreamReader reader = context.reader;
        EffectContainer container = new EffectContainer();

        while (reader.nextChild("alphaMod", 0))
        {
            int index = BLEND_EFFECT_NAMES.indexOf(reader.getName());

            // Index 23 is cont; any other child is skipped whole.
            if (index != 23)
            {
                skipElement(reader);
                reader.next();
                continue;
            }

            while (reader.nextChild("cont", 0))
            {
                PictureEffect effect;

                int effectIndex = BLEND_EFFECT_NAMES.indexOf(context.reader.getName());

                switch (effectIndex)
                {
                    case 0:
                        effect = parseBiLevel(context);
                        break;

                    case 1:
                        effect = parseColorChange(context);
                        break;

                    case 2:
                        // grayscl has no attributes read for it, so a fresh object is enough;
                        // alphaCeiling and alphaFloor below are handled the same way.
                        effect = new TypeCodeRecord();
                        break;

                    case 3:
                        effect = parseLuminance(context);
                        break;

                    case 4:
                        effect = parseXY(context);
                        break;

                    case 5:
                        effect = parseBlur(context);
                        break;

                    case 6:
                        effect = parseAlphaBiLevel(context);
                        break;

                    case 7:
                        effect = new TextRunNode();
                        break;

                    case 8:
                        effect = new AlphaFloorEffect();
                        break;

                    // alphaInv reads its color through the same reader, with no attribute parsing
                    // of its own.
                    case 9:
                    {
                        XmlStreamReader effectReader = context.reader;
                        ValueContext values = context.valueContext;
                        AlphaInvEffect alphaInv = new AlphaInvEffect();
                        effect = alphaInv;
                        alphaInv.color = ColorReader.readColor(effectReader, values);
                        break;
                    }

                    // alphaMod nests another container, so parsing recurses and the depth follows
                    // the nesting of the XML.
                    case 10:
                        effect = parseEffectContainer(context);
                        break;

                    // alphaModFix is read through parseAlphaMod, so it gets the same amt handling.
                    case 11:
                        effect = parseAlphaMod(context);
                        break;

                    case 12:
                        effect = parseAlphaRepl(context);
                        break;

                    case 13:
                    {
                        XmlStreamReader effectReader = context.reader;
                        ValueContext values = context.valueContext;
                        ColorReplaceEffect colorReplace = new ColorReplaceEffect();
                        effect = colorReplace;
                        colorReplace.color = ColorReader.readColor(effectReader, values);
                        break;
                    }

                    case 14:
                        effect = parseFillOverlay(context);
                        break;

                    case 15:
                        effect = parseHsl(context);
                        break;

                    case 16:
                        effect = parseTint(context);
                        break;

                    // Unrecognised effects are skipped and yield null, which the check below keeps
                    // out of the list.
                    default:
                        skipElement(context.reader);
                        context.reader.next();
                        effect = null;
                }

                if (effect != null)
                {
                    container.effects.add(effect);
                }
            }
        }

        return container;
    }

    public static OpacityMeasure parseAlphaMod(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        ValueContext values = context.valueContext;
        OpacityMeasure effect = new OpacityMeasure();
        String attribute = reader.getStringAttr("amt", "");
        // Passes 1.0 as the default to parseValueOrDefault, where the other attribute readers here
        // use plain parseValue.
        effect.value = ColorStopUtil.parseValueOrDefault(attribute, 1.0D, values);
        return effect;
    }

    public static AlphaReplEffect parseAlphaRepl(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        ValueContext values = context.valueContext;
        AlphaReplEffect effect = new AlphaReplEffect();
        String attribute = reader.getStringAttr("a", "");
        effect.alpha = ColorStopUtil.parseValue(attribute, values);
        return effect;
    }

    public static CellProps parseFillOverlay(DocumentContext context)
    {
        XmlStreamReader reader = context.reader;
        CellProps effect = new CellProps();
        String blend = reader.getStringAttr("blend", "");
        // 3 is passed to BLEND_MODES.parse as the fallback for the blend value.
        effect.shading = ShapeLogger.BLEND_MODES.parse(blend, 3);
        elementLoop:

        while (true)
        {
            if (!reader.nextChild("fillOverlay", 0))
            {
                return effect;
            }

            int index = BLEND_EFFECT_NAMES.indexOf(reader.getName());

            switch (index)
            {
                // Indices 17 to 22 are the six fill elements, each read by readFill; when more
                // than one is present, the last one read wins.
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    effect.borders = CmapHandler.readFill(context);
                    continue;

                default:
                    skipElement(reader);
                    reader.next();
                    continue elementLoop;
            }
        }
    }

    public static HslEffect parseHsl(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        ValueContext values = context.valueContext;
        HslEffect effect = new HslEffect();
        // hue is read as a plain double defaulting to 0, not through parseValue, and is wrapped in
        // a RotationSpec.
        double hue = reader.getDoubleAttr("hue", 0.0D);
        effect.rotation = new RotationSpec(hue);
        String attribute = reader.getStringAttr("lum", "");
        // lum is stored in secondaryValue and sat in primaryValue.
        effect.secondaryValue = ColorStopUtil.parseValue(attribute, values);
        attribute = reader.getStringAttr("sat", "");
        effect.primaryValue = ColorStopUtil.parseValue(attribute, values);
        return effect;
    }

    public static TintEffect parseTint(DocumentContext context)
    {
        XmlPullReader reader = context.reader;
        ValueContext values = context.valueContext;
        TintEffect effect = new TintEffect();
        String attribute = reader.getStringAttr("amt", "");
        effect.amount = ColorStopUtil.parseValue(attribute, values);
        attribute = reader.getStringAttr("hue", "");
        // Here hue goes through parseValue like amt, unlike parseHsl, which reads hue as a double.
        effect.hue = ColorStopUtil.parseValue(attribute, values);
        return effect;
    }
}
