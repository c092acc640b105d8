package app.layout;

import app.codec.NameTree;

/**
 * One value of a PropertyMap. copy gives a value that shares nothing the owner may change: the
 * copyable chart types are copied, numbers, flags and strings are kept as they are. read gives a binary Word
 * character run's value (its CHPX's format).
 */
public class PropertyValue {
    public Object value;

    public PropertyValue() {
    }

    public PropertyValue(Object value) {
        this.value = value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public PropertyValue copy() {
        Object v = value;
        if (v instanceof NumericValue2) {
            v = ((NumericValue2) v).copy();
        } else if (v instanceof ComputedStyle) {
            v = ((ComputedStyle) v).copy();
        } else if (v instanceof LocaleSpec) {
            v = ((LocaleSpec) v).copy();
        } else if (v instanceof LabelStyle) {
            v = ((LabelStyle) v).duplicate();
        } else if (v instanceof CopyableValue) {
            v = ((CopyableValue) v).copy();
        } else if (v instanceof NameTree) {
            v = EntryHolder.copyEntries((NameTree) v);
        }
        return new PropertyValue(v);
    }


    /**
     * Reads a Chpx at the input's position (PropertyReader: the CHPX an FKP entry's offset byte points at): a size
     * byte, then a grpprl of that many bytes, whose property modifiers become the run's format, a TextFormat, as
     * the value (readModifiers: each modifier a sprm and its operand, whose size the sprm's spra bits give: 0 and 1
     * one byte, 2, 4 and 5 two, 3 four, 7 three, 6 a size byte and that many). The modifiers whose engine key is
     * shown are kept (readFormat): the toggles ([MS-DOC] ToggleOperand) under the keys RunPropertiesParser reads their
     * w:rPr elements into (toggleKey), operand 0 off (ColorValue2.FALSE) and 1 on (ON), while 0x80 and 0x81 (the
     * style's value, or its opposite) go to styleToggles, as the paragraph's style is known only where the run is
     * written (WordReadState.runFormat); sprmCHps (0x4A43) under 190, an Integer
     * of half-points (getIndent), and the other numbers in the units of their w:rPr elements: sprmCHpsBi (0x4A61,
     * sz-cs) half-points under 350, sprmCDxaSpace (0x8840, spacing) twips under 150, sprmCHpsPos (0x4845, position)
     * half-points under 200, sprmCHpsKern (0x484B, kern) half-points under 220, sprmCCharScale (0x4852, w) a
     * percentage under 290. sprmCKul (0x2A3E, u) and sprmCIss (0x2A48, vertAlign) go under 140 and 210 as the codes
     * LocaleTable gives their ST_Underline and ST_VerticalAlignRun names (underlineName, verticalAlignmentName), and
     * the colour, sprmCIco (0x2A42, an Ico) and sprmCCv (0x6870, a COLORREF), under 160 as ColorIndexer gives it
     * (the one later in the grpprl wins), and the highlight, sprmCHighlight (0x2A0C, an Ico), under 20, the key
     * RunPropertiesParser reads w:highlight into, as ColorIndexer gives it (LocaleTable.parseHighlight: the
     * ST_HighlightColor names stand in the Ico order, none 0 the automatic colour). The fonts, sprmCRgFtc0,
     * sprmCRgFtc1, sprmCRgFtc2 and sprmCFtcBi (0x4A4F, 0x4A50, 0x4A51, 0x4A5E: an ftc, an index into the font
     * table), go to fonts, as the font table is known only
     * where the run is written (WordReadState.runFormat). sprmCIstd (0x4A30, the istd of the run's character style)
     * goes under 50, the run style key (RunPropertyReader's w:rStyle; default 10, [MS-DOC] STSH's Default Paragraph
     * Font), the document style of that id (WordReadState.readStyles). Others are read past. No caller reads another form, so extended changes nothing.
     */
    public static PropertyValue read(app.codec.BinaryInput in, boolean extended) {
        PropertyValue run = new PropertyValue(new TextFormat());
        run.readFormat(in, in.readUnsignedByte(), false);
        return run;
    }

    /**
     * A binary Word run's toggles whose operand is 0x80 (the style's value) or 0x81 (its opposite), by their keys
     * (read; null when it has none): WordReadState.runFormat gives them their values from the paragraph's style.
     */
    public java.util.Map<Integer, Integer> styleToggles;

    /**
     * A binary Word run's fonts by their keys (fontKey), each an ftc, an index into the document's font table (read;
     * null when it has none): WordReadState.runFormat gives them their names from the font table.
     */
    public java.util.Map<Integer, Integer> fonts;

    /**
     * The run format key of a font sprm ([MS-DOC]), the key RunPropertiesParser reads the w:rFonts attribute of the
     * same font into: sprmCRgFtc0 ascii 230, sprmCRgFtc1 eastAsia (fareast) 235, sprmCRgFtc2 hAnsi 240, sprmCFtcBi
     * cs 270.
     */
    static int fontKey(int sprm) {
        return switch (sprm) {
            case 0x4A4F -> 230;
            case 0x4A50 -> 235;
            case 0x4A51 -> 240;
            default -> 270;
        };
    }

    /**
     * Reads a grpprl of size bytes (a CHPX's, or a style's UpxChpx: WordReadState.readStyles) into the value, a
     * TextFormat, as read tells. In a style's (styled), whose format starts as its base style's, a toggle of 0x80
     * keeps the base style's value and one of 0x81 turns it over.
     */
    void readFormat(app.codec.BinaryInput in, int size, boolean styled) {
        TextFormat format = (TextFormat) this.value;
        readModifiers(in, size, (sprm, operand) -> {
            int key = toggleKey(sprm);
            if (key != 0) {
                int toggle = in.readUnsignedByte();
                if (toggle < 2) {
                    format.set(key, toggle == 1 ? ColorValue2.ON : ColorValue2.FALSE);
                    if (this.styleToggles != null) {
                        this.styleToggles.remove(key);
                    }
                } else if (styled) {
                    if (toggle == 0x81) {
                        format.set(key, format.getDirect(key) == ColorValue2.ON ? ColorValue2.FALSE : ColorValue2.ON);
                    }
                } else if (toggle == 0x80 || toggle == 0x81) {
                    if (this.styleToggles == null) {
                        this.styleToggles = new java.util.HashMap<>();
                    }
                    this.styleToggles.put(key, toggle);
                }
                return true;
            }
            switch (sprm) {
                case 0x4A43 -> format.set(190, in.readUnsignedShort());
                case 0x4A61 -> format.set(350, in.readUnsignedShort());
                case 0x8840 -> format.set(150, (int) in.readShort());
                case 0x4845 -> format.set(200, (int) in.readShort());
                case 0x484B -> format.set(220, in.readUnsignedShort());
                case 0x4852 -> format.set(290, in.readUnsignedShort());
                case 0x4A4F, 0x4A50, 0x4A51, 0x4A5E -> {
                    if (this.fonts == null) {
                        this.fonts = new java.util.HashMap<>();
                    }
                    this.fonts.put(fontKey(sprm), in.readUnsignedShort());
                }
                case 0x2A3E -> format.set(140, LocaleTable.parseUnderline(underlineName(in.readUnsignedByte())));
                case 0x2A48 -> format.set(210, LocaleTable.parseVerticalAlignment(verticalAlignmentName(in.readUnsignedByte())));
                case 0x2A42 -> format.set(160, ColorIndexer.lookup(in.readUnsignedByte()));
                case 0x2A0C -> format.set(20, ColorIndexer.lookup(in.readUnsignedByte()));
                case 0x6870 -> format.set(160, ColorIndexer.fromColorRef(in.readInt()));
                case 0x4A30 -> format.set(50, in.readUnsignedShort());
                default -> {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * The run format key of a toggle sprm ([MS-DOC]), the key RunPropertiesParser reads the w:rPr element of the same
     * property into; 0 for another sprm.
     */
    static int toggleKey(int sprm) {
        return switch (sprm) {
            case 0x0835 -> 60;  // sprmCFBold, b
            case 0x0836 -> 70;  // sprmCFItalic, i
            case 0x0837 -> 80;  // sprmCFStrike, strike
            case 0x0838 -> 90;  // sprmCFOutline, outline
            case 0x0839 -> 100; // sprmCFShadow, shadow
            case 0x083A -> 110; // sprmCFSmallCaps, smallCaps
            case 0x083B -> 120; // sprmCFCaps, caps
            case 0x083C -> 130; // sprmCFVanish, vanish
            case 0x0854 -> 180; // sprmCFImprint, imprint
            case 0x0858 -> 170; // sprmCFEmboss, emboss
            case 0x085C -> 250; // sprmCFBoldBi, b-cs
            case 0x085D -> 260; // sprmCFItalicBi, i-cs
            default -> 0;
        };
    }

    /**
     * The ST_Underline name of a Kul ([MS-DOC]: the underline of sprmCKul); null for a code it does not
     * list, whose code is then none's.
     */
    static String underlineName(int kul) {
        return switch (kul) {
            case 0x00 -> "none";
            case 0x01 -> "single";
            case 0x02 -> "words";
            case 0x03 -> "double";
            case 0x04 -> "dotted";
            case 0x06 -> "thick";
            case 0x07 -> "dash";
            case 0x09 -> "dotDash";
            case 0x0A -> "dotDotDash";
            case 0x0B -> "wave";
            case 0x14 -> "dottedHeavy";
            case 0x17 -> "dashedHeavy";
            case 0x19 -> "dashDotHeavy";
            case 0x1A -> "dashDotDotHeavy";
            case 0x1B -> "wavyHeavy";
            case 0x27 -> "dashLong";
            case 0x2B -> "wavyDouble";
            case 0x37 -> "dashLongHeavy";
            default -> null;
        };
    }

    /** The ST_VerticalAlignRun name of sprmCIss's operand ([MS-DOC]: 0 normal, 1 superscript, 2 subscript). */
    static String verticalAlignmentName(int iss) {
        return switch (iss) {
            case 1 -> "superscript";
            case 2 -> "subscript";
            default -> "baseline";
        };
    }

    /** One property modifier of a grpprl (readModifiers): reads its operand and gives true, or gives false to have it read past. */
    interface Modifier {
        boolean read(int sprm, int operand);
    }

    /**
     * Walks the grpprl of size bytes at the input's position (a CHPX's, a PAPX's, a SEPX's): each property modifier
     * is a sprm (two bytes) and its operand, sized by its spra bits (operandSize; for spra 6 a size byte counts it,
     * and for sprmTDefTable (0xD608) a 2-byte cb counts the bytes after it, plus one); a modifier whose operand
     * would run past the end ends the walk.
     */
    static void readModifiers(app.codec.BinaryInput in, int size, Modifier modifier) {
        for (int at = 0; at + 2 <= size; ) {
            int sprm = in.readUnsignedShort();
            at += 2;
            int operand = operandSize(sprm);
            if (sprm == 0xD608) {
                operand = in.readUnsignedShort() - 1;
                at += 2;
            } else if (operand == 0) {
                operand = in.readUnsignedByte();
                at++;
            }
            if (at + operand > size) {
                break;
            }
            if (!modifier.read(sprm, operand)) {
                in.stream.seek(operand, 1);
            }
            at += operand;
        }
    }

    /** The operand size of a sprm from its spra bits (readModifiers): 0 for spra 6, whose operand a size byte counts. */
    static int operandSize(int sprm) {
        return switch (sprm >>> 13) {
            case 0, 1 -> 1;
            case 2, 4, 5 -> 2;
            case 3 -> 4;
            case 7 -> 3;
            default -> 0;
        };
    }
}
