package app.layout;

import app.codec.AlignmentUtil;
import app.codec.CodePageEncoding;
import app.codec.Color2;
import app.codec.LruCache;
import app.codec.MessageFormatter;
import app.codec.ObjectUtil;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;

// Writes VML markup for shapes.
public final class LabelUtil {
    public static LruCache<CachedEntry> cachedEntries;

    /**
     * Routes each shape property to a per-feature writer or to a local map keyed by property id,
     * then opens the VML element and writes its attributes, style and child elements in a fixed
     * order. The shape element opened below is never closed here, so the caller must close it.
     * With isBackground the tag is v:background, and style, stroke head, o:oleicon and OLE data
     * are skipped.
     */
    public static void writeShape(Shape shape, boolean isBackground, PropertySink propertySink, RenderContext2 renderContext2) {
        int shapeType = shape.getShapeType();
        String elementName;
        boolean needsTemplate;
        String format;
        // Preset types carry a type reference, "#_x0000_t" plus the number: type 5 gives
        // "#_x0000_t5", and -2 always gives "#_x0000_t75". These set needsTemplate so the shared
        // template is emitted once. The listed primitive types get their own element and no type
        // reference.
        switch (shapeType) {
            case -2:
                format = MessageFormatter.format("#_x0000_t{0}", 75);
                needsTemplate = true;
                elementName = "v:shape";
                break;
            case -1:
                elementName = "v:group";
                format = null;
                needsTemplate = false;
                break;
            case 0:
                elementName = "v:shape";
                format = null;
                needsTemplate = false;
                break;
            case 1:
                elementName = "v:rect";
                format = null;
                needsTemplate = false;
                break;
            case 2:
                elementName = "v:roundrect";
                format = null;
                needsTemplate = false;
                break;
            case 3:
                elementName = "v:oval";
                format = null;
                needsTemplate = false;
                break;
            case 20:
                elementName = "v:line";
                format = null;
                needsTemplate = false;
                break;
            default:
                format = MessageFormatter.format("#_x0000_t{0}", shape.getShapeType());
                needsTemplate = true;
                elementName = "v:shape";
                break;
        }
        // The background tag replaces only the element name; format and needsTemplate still follow
        // the shape type.
        String tagName = isBackground ? "v:background" : elementName;
        FillWriter fillWriter = new FillWriter(shape, propertySink, renderContext2);
        StrokeWriter strokeWriter = new StrokeWriter(propertySink, renderContext2);
        ImageData imageData = new ImageData(shape, propertySink, renderContext2);
        ShadowEffectWriter shadowEffectWriter = new ShadowEffectWriter(propertySink);
        TransformProps transformProps = new TransformProps(propertySink);
        ShapeLayoutWriter shapeLayoutWriter = new ShapeLayoutWriter(shape, propertySink);
        FontProps fontProps = new FontProps(propertySink);
        OleDataWriter oleDataWriter = new OleDataWriter(propertySink);
        EditAsProps editAsProps = new EditAsProps(renderContext2, propertySink);
        ShadowWriter shadowWriter = new ShadowWriter(propertySink);
        // Collects properties that no writer claims, keyed by raw property id, and also holds
        // derived strings. Later code reads them back by the same ids, so changing a stored type
        // here breaks the casts further down.
        LruCache<Object> lruCache = new LruCache<>(0);
        ShapeTypeInfo shapeTypeInfo = shape.propertyMap;
        int calloutCount = 0;
        String dgmLayout = null;
        String dgmNodeKind = null;
        String calloutType = null;
        String calloutGap = null;
        String calloutAngle = null;
        String calloutDrop = null;
        String calloutDistance = null;
        String calloutLength = null;
        String calloutOn = null;
        String calloutAccentBar = null;
        String calloutTextBorder = null;
        String calloutMinusX = null;
        String calloutMinusY = null;
        String calloutDropAuto = null;
        String calloutLengthSpecified = null;
        // Each case casts value to the type its key expects (Integer, Boolean, String, Color2), so
        // a value of another type throws ClassCastException. For a duplicate key, the later entry
        // overwrites a writer field.
        for (int i5 = 0; i5 < shapeTypeInfo.getCount(); i5++) {
            int key = shapeTypeInfo.getKey(i5);
            Object value = shapeTypeInfo.getValue(i5);
            // Property keys are grouped in blocks of 64.
            switch (key & ~0x3f) {
                case 64:
                    oleDataWriter.storeProperty(key, value);
                    continue;
                case 192:
                    // Counts every key in the block, including 192 and keys no case handles.
                    fontProps.propertyCount++;
                    // Key 192 is the text itself and falls through to the line-ending
                    // normalisation below.
                    if (key != 192) {
                        switch (key) {
                            case 194:
                                fontProps.alignment = FocusElementInfo.ALIGN_GROUPS.lookup(((Integer) value).intValue(), "");
                                continue;
                            case 195:
                                fontProps.fontSize = ValueFormatter.formatNumber(((Integer) value).intValue()) + "pt";
                                continue;
                            case 196:
                                fontProps.spacing = ValueFormatter.formatNumber(((Integer) value).intValue());
                                continue;
                            case 197:
                                fontProps.fontFamily = (String) value;
                                continue;
                            case 240:
                                fontProps.reverseRows = ValueFormatter.formatFlag(value);
                                continue;
                            case 241:
                                fontProps.on = ValueFormatter.formatFlag(value);
                                continue;
                            case 242:
                                fontProps.rotateLetters = ValueFormatter.formatFlag(value);
                                continue;
                            case 243:
                                fontProps.kern = ValueFormatter.formatFlag(value);
                                continue;
                            case 244:
                                // These flags only set a value when true; false leaves the field
                                // as it was.
                                if ((Boolean) value) {
                                    fontProps.tightening = "tightening";
                                }
                                continue;
                            case 245:
                                fontProps.stretch = ValueFormatter.formatFlag(value);
                                continue;
                            case 246:
                                fontProps.shrink = ValueFormatter.formatFlag(value);
                                continue;
                            case 247:
                                fontProps.bestFit = ValueFormatter.formatFlag(value);
                                continue;
                            case 248:
                                fontProps.vertical = ValueFormatter.formatFlag(value);
                                continue;
                            case 249:
                                fontProps.normalize = ValueFormatter.formatFlag(value);
                                continue;
                            case 250:
                                if ((Boolean) value) {
                                    fontProps.fontWeight = "bold";
                                }
                                continue;
                            case 251:
                                if ((Boolean) value) {
                                    fontProps.fontStyle = "italic";
                                }
                                continue;
                            case 252:
                                // Keys 252 and 255 both write textDecoration, so when both are
                                // true the later entry wins.
                                if ((Boolean) value) {
                                    fontProps.textDecoration = "underline";
                                }
                                continue;
                            case 253:
                                if ((Boolean) value) {
                                    fontProps.lineHeight = "auto";
                                }
                                continue;
                            case 254:
                                if ((Boolean) value) {
                                    fontProps.fontVariant = "small-caps";
                                }
                                continue;
                            case 255:
                                if ((Boolean) value) {
                                    fontProps.textDecoration = "line-through";
                                }
                                continue;
                            default:
                                continue;
                        }
                    }
                    // Turns "a\r\nb" into "a\nb"; a lone "\r" is left as it is.
                    fontProps.text = ((String) value).replace("\r\n", "\n");
                    continue;
                case 256:
                    imageData.setProperty(key, value);
                    continue;
                case 320:
                    // Block 320 goes to the layout writer only.
                    break;
                case 384:
                    fillWriter.applyProperty(key, value);
                    continue;
                case 448:
                    // 507 falls inside the stroke block but is sent to the layout writer instead.
                    if (key == 507) {
                        break;
                    }
                    strokeWriter.applyProperty(key, value);
                    continue;
                case 512:
                    // A non-Boolean value always counts, and a Boolean counts only when true. Key
                    // 512 is then read as an Integer.
                    if (!(value instanceof Boolean) || (Boolean) value) {
                        shadowEffectWriter.enabled++;
                    }
                    switch (key) {
                        case 512:
                            shadowEffectWriter.type = FocusElementInfo.FLAGS_GROUPS.lookup(((Integer) value).intValue(), "");
                            continue;
                        case 513:
                            shadowEffectWriter.color = AllocationBuffer.formatColor((Color2) value);
                            continue;
                        case 514:
                            shadowEffectWriter.color2 = AllocationBuffer.formatColor((Color2) value);
                            continue;
                        case 516:
                            shadowEffectWriter.opacity = ValueFormatter.formatValue(value);
                            continue;
                        case 517:
                            shadowEffectWriter.offsetX = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 518:
                            shadowEffectWriter.offsetY = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 519:
                            shadowEffectWriter.offset2X = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 520:
                            shadowEffectWriter.offset2Y = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 521:
                            shadowEffectWriter.matrix0 = ValueFormatter.formatValue(value);
                            continue;
                        case 522:
                            shadowEffectWriter.matrix1 = ValueFormatter.formatValue(value);
                            continue;
                        case 523:
                            shadowEffectWriter.matrix2 = ValueFormatter.formatValue(value);
                            continue;
                        case 524:
                            shadowEffectWriter.matrix3 = ValueFormatter.formatValue(value);
                            continue;
                        case 525:
                            shadowEffectWriter.matrix4 = ValueFormatter.formatScaled(((Integer) value).intValue());
                            continue;
                        case 526:
                            shadowEffectWriter.matrix5 = ValueFormatter.formatScaled(((Integer) value).intValue());
                            continue;
                        case 528:
                            shadowEffectWriter.originX = ValueFormatter.formatValue(value);
                            continue;
                        case 529:
                            shadowEffectWriter.originY = ValueFormatter.formatValue(value);
                            continue;
                        case 574:
                            shadowEffectWriter.on = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 575:
                            shadowEffectWriter.obscured = ValueFormatter.formatBoolean(value, false);
                            continue;
                        default:
                            continue;
                    }
                case 640:
                case 704:
                    // Keys 703, 763, 765 and 766 count when false, because they are formatted with
                    // a default of true. Every other Boolean counts when true, and non-Booleans
                    // always count. Blocks 640 and 704 share one switch, covering keys 640 to 767.
                    if (!(value instanceof Boolean) || (key != 703 && key != 763 && key != 765 && key != 766
                            ? ((Boolean) value).booleanValue() : !((Boolean) value).booleanValue())) {
                        transformProps.count++;
                    }
                    switch (key) {
                        case 640:
                            transformProps.left = ValueFormatter.formatValue(value);
                            continue;
                        case 641:
                            transformProps.top = ValueFormatter.formatValue(value);
                            continue;
                        case 642:
                            transformProps.rotationText = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 643:
                            transformProps.scaleWidth = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 644:
                            transformProps.scaleHeight = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 645:
                            transformProps.skewX = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 646:
                            transformProps.skewY = FocusElementInfo.CONTEXT_GROUPS.lookup(((Integer) value).intValue(), "");
                            continue;
                        case 647:
                            transformProps.tint = AllocationBuffer.formatColor((Color2) value);
                            continue;
                        case 700:
                            transformProps.flipX = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 701:
                            transformProps.flipY = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 703:
                            transformProps.rotateEnabled = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 704:
                            transformProps.zoom = ValueFormatter.formatValue(value);
                            continue;
                        case 705:
                            transformProps.zoomY = ValueFormatter.formatValue(value);
                            continue;
                        case 706:
                            transformProps.perspectiveX = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 707:
                            transformProps.perspectiveY = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 708:
                            transformProps.perspectiveZ = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 709:
                            transformProps.offsetX = ValueFormatter.formatValue(value);
                            continue;
                        case 710:
                            transformProps.offsetY = ValueFormatter.formatValue(value);
                            continue;
                        case 711:
                            transformProps.offsetZ = ValueFormatter.formatValue(value);
                            continue;
                        case 712:
                            transformProps.depth = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 713:
                            transformProps.depthUnit = FocusElementInfo.ACCESSIBILITY_STATUS_GROUPS.lookup(((Integer) value).intValue(), "");
                            continue;
                        case 714:
                            transformProps.originX = ValueFormatter.formatValue(value);
                            continue;
                        case 715:
                            transformProps.originY = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 716:
                            transformProps.originZ = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 717:
                            transformProps.rotationX = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 718:
                            transformProps.rotationY = ValueFormatter.formatValue(value);
                            continue;
                        case 719:
                            transformProps.rotationZ = ValueFormatter.formatValue(value);
                            continue;
                        case 720:
                            transformProps.skewOffset = ValueFormatter.formatValue(value);
                            continue;
                        case 721:
                            transformProps.lightLevel = ValueFormatter.formatLevel(((Integer) value).intValue());
                            continue;
                        case 722:
                            transformProps.lightAngle = ValueFormatter.formatValue(value);
                            continue;
                        case 723:
                            transformProps.shiftX = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 724:
                            transformProps.shiftY = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 725:
                            transformProps.shiftZ = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 726:
                            transformProps.shiftTo = ValueFormatter.formatValue(value);
                            continue;
                        case 727:
                            transformProps.shiftAngle = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 728:
                            transformProps.clipTop = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 729:
                            transformProps.clipBottom = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 730:
                            transformProps.clipLeft = ValueFormatter.formatValue(value);
                            continue;
                        case 763:
                            transformProps.clipRight = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 764:
                            transformProps.clipX = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 765:
                            // Only false sets the projection; true leaves it unset.
                            if (!((Boolean) value).booleanValue()) {
                                transformProps.projection = "perspective";
                            }
                            continue;
                        case 766:
                            transformProps.projectionY = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 767:
                            transformProps.projectionZ = ValueFormatter.formatBoolean(value, false);
                            continue;
                        default:
                            continue;
                    }
                case 832:
                    if (!(value instanceof Boolean)
                            || (key != 889 && key != 891 ? ((Boolean) value).booleanValue() : !((Boolean) value).booleanValue())) {
                        calloutCount++;
                    }
                    switch (key) {
                        case 832:
                            calloutType = FocusElementInfo.AUDIT_GD_GROUPS.lookup(((Integer) value).intValue(), "");
                            continue;
                        case 833:
                            calloutGap = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 834:
                            calloutAngle = FocusElementInfo.AUDIT_KLOC_GROUPS.lookup(((Integer) value).intValue(), "");
                            continue;
                        case 835:
                            calloutDrop = FocusElementInfo.AUDIT_DX_GROUPS.lookup(((Integer) value).intValue(), "");
                            continue;
                        case 836:
                            calloutDistance = ValueFormatter.formatOffset(((Integer) value).intValue());
                            continue;
                        case 837:
                            calloutLength = ValueFormatter.formatFraction(((Integer) value).intValue());
                            continue;
                        case 889:
                            calloutOn = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 890:
                            calloutAccentBar = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 891:
                            calloutTextBorder = ValueFormatter.formatBoolean(value, true);
                            continue;
                        case 892:
                            calloutMinusX = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 893:
                            calloutMinusY = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 894:
                            calloutDropAuto = ValueFormatter.formatBoolean(value, false);
                            continue;
                        case 895:
                            calloutLengthSpecified = ValueFormatter.formatBoolean(value, false);
                            continue;
                        default:
                            continue;
                    }
                case 1280:
                    editAsProps.applyProperty(key, value);
                    continue;
                // Keys from the remaining blocks are matched one by one. Any key not listed is
                // stored raw under its own id.
                default:
                    switch (key) {
                        case 133:
                            lruCache.putWithFlag(key, FocusElementInfo.WRAP_GROUPS.lookup(((Integer) value).intValue(), ""), false);
                            continue;
                        case 135:
                            lruCache.putWithFlag(key, FocusElementInfo.ANCHOR_GROUPS.lookup(((Integer) value).intValue(), ""), false);
                            continue;
                        case 190:
                            if ((Boolean) value) {
                                lruCache.put(key, "t");
                            }
                            continue;
                        case 828:
                            oleDataWriter.storeProperty(key, value);
                            continue;
                        case 916:
                            // Zero is not stored, so o:hralign is then left out.
                            if (((Integer) value).intValue() != 0) {
                                lruCache.put(key, FocusElementInfo.formatHrAlign(((Integer) value).intValue()));
                            }
                            continue;
                        case 4096:
                            lruCache.put(key, FocusElementInfo.lookupDefault(((Integer) value).intValue()));
                            continue;
                        case 777:
                            dgmLayout = Integer.toString(((Integer) value).intValue());
                            continue;
                        case 778:
                            dgmNodeKind = AlignmentUtil.formatNodeKind(((Integer) value).intValue());
                            continue;
                        case 4110:
                            fillWriter.applyProperty(key, value);
                            continue;
                        case 4111:
                            strokeWriter.applyProperty(key, value);
                            continue;
                        case 771:
                            lruCache.putWithFlag(key, FocusElementInfo.CONNECTOR_GROUPS.lookup(((Integer) value).intValue(), ""), false);
                            continue;
                        case 772:
                        case 773:
                        case 774:
                            lruCache.putWithFlag(key, FocusElementInfo.BW_GROUPS.lookup(((Integer) value).intValue(), ""), false);
                            continue;
                        case 900:
                        case 901:
                        case 902:
                        case 903:
                            // Stored as a Double: 25400 gives 2.0. It is read back for the
                            // mso-wrap-distance-* style entries.
                            lruCache.put(key, ((Integer) value).intValue() / 12700.0);
                            continue;
                        case 911:
                            if (((Integer) value).intValue() != 0) {
                                lruCache.put(key, PositionMapper.horizontalPosition(((Integer) value).intValue()));
                            }
                            continue;
                        case 912:
                            // A value of 2 is not stored, so the matching relative-position style
                            // entry is left out. The same rule applies to 914 below, and zero is
                            // skipped for 911 and 913.
                            if (((Integer) value).intValue() != 2) {
                                lruCache.put(key, PositionMapper.horizontalRelative(((Integer) value).intValue()));
                            }
                            continue;
                        case 913:
                            if (((Integer) value).intValue() != 0) {
                                lruCache.put(key, PositionMapper.verticalPosition(((Integer) value).intValue()));
                            }
                            continue;
                        case 914:
                            if (((Integer) value).intValue() != 2) {
                                lruCache.put(key, PositionMapper.verticalRelative(((Integer) value).intValue()));
                            }
                            continue;
                        case 1921:
                        case 1922:
                        case 1923:
                        case 1924:
                        case 1925:
                        case 1926:
                        case 1927:
                        case 1928:
                        case 1980:
                        case 1981:
                        case 1982:
                        case 1983:
                            shadowWriter.applyProperty(key, value);
                            continue;
                        case 1984:
                        case 1985:
                        case 1986:
                        case 1987:
                            lruCache.put(key, AlignmentUtil.formatPercent(((Integer) value).intValue()));
                            continue;
                        case 1988:
                            lruCache.put(key, PositionMapper.widthRelative(((Integer) value).intValue()));
                            continue;
                        case 1989:
                            lruCache.put(key, PositionMapper.heightRelative(((Integer) value).intValue()));
                            continue;
                        case 4102:
                        case 4103:
                        case 4104:
                            imageData.setProperty(key, value);
                            continue;
                        default:
                            lruCache.put(key, value);
                            continue;
                    }
            }
            shapeLayoutWriter.applyLayoutProperty(key, value);
        }
        // In non-legacy output, a true 952 writes a w:scriptAnchor and returns. Because of that
        // early return, no template is registered, no relation is resolved and no shape element is
        // written. The language comes from 922 when present, otherwise from 920.
        if (!renderContext2.isLegacy() && lruCache.get(952) != null && (Boolean) lruCache.get(952)) {
            String language = lruCache.get(922) != null ? ObjectUtil.castAs(lruCache.get(922), String.class) : FocusElementInfo.formatScriptLanguage(lruCache.get(920));
            propertySink.startElement("w:scriptAnchor");
            propertySink.writeChildElement("w:language", language);
            propertySink.writeChildElement("w:args", ObjectUtil.castAs(lruCache.get(919), String.class));
            propertySink.writeChildElement("w:scriptText", ObjectUtil.castAs(lruCache.get(910), String.class));
            return;
        }
        // The format is recorded before building, so a type whose template is empty is still not
        // tried again in this context.
        if (needsTemplate && !renderContext2.getSeenTemplates().contains(format)) {
            renderContext2.getSeenTemplates().add(format);
            String buildTemplate = TemplateBuilder.buildTemplate(shape.getShapeType());
            if (StringUtil.hasText(buildTemplate)) {
                propertySink.writeText("\r\n");
                propertySink.writeText(buildTemplate);
                propertySink.writeText("\r\n");
            }
        }
        // Embedded bytes take precedence for the relation id. The source name is resolved as its
        // own target only when it differs from that id.
        if (imageData.imageBytes != null) {
            imageData.setRelId(renderContext2.resolveRelId(imageData.getImageBytes()));
            if (StringUtil.hasText(imageData.getSourceName()) && !MessageFormatter.sameRelation(imageData.getSourceName(), imageData.getRelId())) {
                imageData.setSourceName(renderContext2.resolveRelTarget(imageData.getSourceName()));
            }
        } else if (StringUtil.hasText(imageData.getSourceName())) {
            imageData.setRelId(renderContext2.resolveRelTarget(imageData.getSourceName()));
        }
        // Fill and stroke sources are resolved before any writing, so the write calls below see
        // the resolved ids.
        if (fillWriter.getSourceKey() != null) {
            fillWriter.setResolved(renderContext2.resolveRelId(fillWriter.getSourceKey()));
        }
        if (strokeWriter.getSourceKey() != null) {
            strokeWriter.setResolved(renderContext2.resolveRelId(strokeWriter.getSourceKey()));
        }
        AttributeWriter attributeWriter = new AttributeWriter(propertySink);
        propertySink.startElement(tagName);
        // Type 100 takes its id from the name (896) when present and moves the generated id to
        // o:spid. It has no "type" attribute; o:spt="100" is written further down. Its join
        // defaults to "miter", and its coordsize defaults to the local size.
        if (shape.getShapeType() == 100) {
            String shapeName = (String) lruCache.get(896);
            if (StringUtil.hasText(shapeName)) {
                attributeWriter.writeProperty("id", shapeName);
                attributeWriter.writeProperty("o:spid", ShapeIdUtil.formatId(shape));
            } else {
                attributeWriter.writeProperty("id", ShapeIdUtil.formatId(shape));
            }
            if (strokeWriter.getJoin() == null) {
                strokeWriter.setJoin("miter");
            }
            if (lruCache.get(4127) == null) {
                lruCache.put(4127, shape.getLocalWidth());
            }
            if (lruCache.get(4128) == null) {
                lruCache.put(4128, shape.getLocalHeight());
            }
        } else {
            // A name becomes the id only when it is present, preferNames is off and the shape is
            // not an OLE object. Otherwise the generated id is used.
            if (!StringUtil.hasText((String) lruCache.get(896)) || renderContext2.getDocumentInfo().preferNames || shape.isOleObject()) {
                attributeWriter.writeProperty("id", ShapeIdUtil.formatId(shape));
            } else {
                attributeWriter.writeProperty("id", lruCache.get(896));
                attributeWriter.writeProperty("o:spid", ShapeIdUtil.formatId(shape));
            }
            attributeWriter.writeProperty("type", format);
        }
        if (StringUtil.hasText(editAsProps.getEditAs())) {
            attributeWriter.writeProperty("editas", editAsProps.getEditAs());
        }
        // When only one coordsize part (4127, 4128) is set, the other is filled from the local
        // size. When neither is set, both stay unset.
        if (lruCache.get(4127) != null || lruCache.get(4128) == null) {
            if (lruCache.get(4127) != null && lruCache.get(4128) == null) {
                lruCache.put(4128, shape.getLocalHeight());
            }
        } else {
            lruCache.put(4127, shape.getLocalWidth());
        }
        // Alt text is built from 4157 and 897 whatever the branch below decides.
        String formatTitleDescription = Shape.formatTitleDescription((String) lruCache.get(4157), (String) lruCache.get(897));
        // Inline text boxes get no href, target or title.
        if (!shape.isInline() || !shape.isTextBox()) {
            attributeWriter.writeProperty("href", lruCache.get(898));
            attributeWriter.writeProperty("target", lruCache.get(4120));
            attributeWriter.writeProperty("title", lruCache.get(909));
        }
        if (StringUtil.hasText(formatTitleDescription)) {
            attributeWriter.writeProperty("alt", formatTitleDescription);
        }
        if (!isBackground) {
            StyleBuilder styleBuilder = new StyleBuilder();
            // Grouped shapes get only width and height.
            if (shape.isGrouped()) {
                styleBuilder.set("width", ValueFormatter.formatLength(shape.getWidth(), shape.isRootLevel()));
                styleBuilder.set("height", ValueFormatter.formatLength(shape.getHeight(), shape.isRootLevel()));
            } else {
                if (!shape.isInline()) {
                    styleBuilder.set("position", "absolute");
                }
                // Root-level shapes use margin-left and margin-top; nested shapes use left and
                // top.
                String marginPrefix = shape.isRootLevel() ? "margin-" : "";
                // Lines (type 20) get no box position or size here; writeEndpoints writes them
                // instead.
                if (shape.getShapeType() != 20) {
                    if (!shape.isInline()) {
                        // For nested shapes, an offset of zero is left out; root-level shapes
                        // always write it.
                        if (shape.isRootLevel() || shape.getLeft() != 0.0d) {
                            styleBuilder.set(TextMathUtils.joinTwoStrings(marginPrefix, "left"), ValueFormatter.formatLength(shape.getLeft(), shape.isRootLevel()));
                        }
                        if (shape.isRootLevel() || shape.getTop() != 0.0d) {
                            styleBuilder.set(TextMathUtils.joinTwoStrings(marginPrefix, "top"), ValueFormatter.formatLength(shape.getTop(), shape.isRootLevel()));
                        }
                    }
                    styleBuilder.set("width", ValueFormatter.formatLength(shape.getWidth(), shape.isRootLevel()));
                    styleBuilder.set("height", ValueFormatter.formatLength(shape.getHeight(), shape.isRootLevel()));
                }
                Object obj3 = lruCache.get(4);
                if (obj3 != null) {
                    int intValue2 = ((Integer) obj3).intValue();
                    // A missing rotation, or a rotation of zero, writes nothing.
                    if (intValue2 != 0) {
                        styleBuilder.set("rotation", ValueFormatter.formatRotation(intValue2));
                    }
                }
                if (StringUtil.hasText((String) lruCache.get(4096))) {
                    styleBuilder.set("flip", (String) lruCache.get(4096));
                }
                if (shape.isRootLevel() && !shape.isInline()) {
                    styleBuilder.setNumeric("z-index", renderContext2.getDocumentInfo().zIndexOf(shape));
                }
                if (lruCache.get(958) != null) {
                    // A true 958 means hidden.
                    styleBuilder.set("visibility", ((Boolean) lruCache.get(958)).booleanValue() ? "hidden" : "visible");
                }
                if (lruCache.get(953) != null) {
                    // True writes an empty value and false writes "f".
                    styleBuilder.set("mso-wrap-edited", ((Boolean) lruCache.get(953)).booleanValue() ? "" : "f");
                }
                styleBuilder.set("mso-wrap-distance-left", ValueFormatter.formatLengthOrNull(lruCache.get(900), shape.isRootLevel()));
                styleBuilder.set("mso-wrap-distance-top", ValueFormatter.formatLengthOrNull(lruCache.get(901), shape.isRootLevel()));
                styleBuilder.set("mso-wrap-distance-right", ValueFormatter.formatLengthOrNull(lruCache.get(902), shape.isRootLevel()));
                styleBuilder.set("mso-wrap-distance-bottom", ValueFormatter.formatLengthOrNull(lruCache.get(903), shape.isRootLevel()));
                styleBuilder.set("mso-position-horizontal", (String) lruCache.get(911));
                styleBuilder.set("mso-position-horizontal-relative", (String) lruCache.get(912));
                styleBuilder.set("mso-position-vertical", (String) lruCache.get(913));
                styleBuilder.set("mso-position-vertical-relative", (String) lruCache.get(914));
                // Percentage and relative size entries are written only in legacy output.
                if (renderContext2.isLegacy()) {
                    styleBuilder.set("mso-left-percent", (String) lruCache.get(1986));
                    styleBuilder.set("mso-top-percent", (String) lruCache.get(1987));
                    styleBuilder.set("mso-width-percent", (String) lruCache.get(1984));
                    styleBuilder.set("mso-height-percent", (String) lruCache.get(1985));
                    styleBuilder.set("mso-width-relative", (String) lruCache.get(1988));
                    styleBuilder.set("mso-height-relative", (String) lruCache.get(1989));
                }
                styleBuilder.set("mso-wrap-style", (String) lruCache.get(133));
                styleBuilder.set("v-text-anchor", (String) lruCache.get(135));
            }
            propertySink.writeElement("style", styleBuilder.build());
        }
        if (lruCache.get(780) != null) {
            // The equation is stored as UTF-8 bytes.
            propertySink.writeElement("equationxml", CodePageEncoding.getUtf8().decodeOrNull((byte[]) lruCache.get(780)));
        }
        propertySink.writeAttrObj("w:themeColor", lruCache.get(4147));
        propertySink.writeAttrObj("w:themeShade", lruCache.get(4148));
        propertySink.writeAttrObj("w:themeTint", lruCache.get(4149));
        propertySink.writeAttrObj("o:bwmode", lruCache.get(772));
        propertySink.writeAttrObj("o:bwpure", lruCache.get(773));
        propertySink.writeAttrObj("o:bwnormal", lruCache.get(774));
        if (!isBackground) {
            attributeWriter.writeProperty("o:oleicon", lruCache.get(826));
        }
        if (shape.isInline() && shape.isSpecialType()) {
            propertySink.writeAttrRaw("o:ole", "");
        }
        // Border colours are written for inline shapes only; the w10 border elements below are
        // written for every shape.
        if (shape.isInline()) {
            propertySink.writeElement("o:bordertopcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4106)));
            propertySink.writeElement("o:borderleftcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4107)));
            propertySink.writeElement("o:borderbottomcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4108)));
            propertySink.writeElement("o:borderrightcolor", ValueFormatter.formatBorderColor((BorderLine) lruCache.get(4109)));
        }
        if (shape.getShapeType() == 20) {
            writeEndpoints(shape, attributeWriter);
        }
        if (shape.getShapeType() == 2) {
            // Only roundrect (type 2) gets arcsize.
            attributeWriter.writeProperty("arcsize", ValueFormatter.formatArcSize(getRowSpacing(shape)));
        }
        writeRangeValue(propertySink, lruCache, 4125, 4126, "coordorigin");
        writeRangeValue(propertySink, lruCache, 4127, 4128, "coordsize");
        // Written only when the value differs from true.
        attributeWriter.writePropertyIfChanged("o:allowincell", lruCache.get(944), Boolean.TRUE);
        attributeWriter.writePropertyIfChanged("o:allowoverlap", lruCache.get(950), Boolean.TRUE);
        if (shape.getShapeType() == 100) {
            attributeWriter.writeProperty("o:spt", "100");
        }
        if (dgmLayout != null) {
            propertySink.writeElement("o:dgmlayout", dgmLayout);
        }
        if (dgmNodeKind != null) {
            propertySink.writeElement("o:dgmnodekind", dgmNodeKind);
        }
        attributeWriter.writeProperty("o:connectortype", lruCache.get(771));
        shapeLayoutWriter.writeLayoutOpen();
        shapeLayoutWriter.writeLayoutAttrs();
        attributeWriter.writeProperty("o:preferrelative", lruCache.get(827));
        attributeWriter.writeProperty("o:button", lruCache.get(956));
        attributeWriter.writeProperty("o:hrpct", lruCache.get(915));
        attributeWriter.writeProperty("o:hralign", lruCache.get(916));
        attributeWriter.writeProperty("o:hrstd", lruCache.get(946));
        attributeWriter.writeProperty("o:hrnoshade", lruCache.get(947));
        attributeWriter.writeProperty("o:hr", lruCache.get(948));
        attributeWriter.writeProperty("o:bullet", lruCache.get(945));
        writeWrapCoords(propertySink, (PathPoint[]) lruCache.get(899));
        // The fill head comes before the stroke head, and both come before the tails. Background
        // omits the stroke head but still writes the stroke tail.
        fillWriter.writeFillHead();
        if (!isBackground) {
            strokeWriter.writeStrokeHead();
        }
        fillWriter.writeFillTail();
        strokeWriter.writeStrokeTail();
        imageData.writeImageElement();
        shadowEffectWriter.writeShadow();
        transformProps.writeTransform();
        // Text and font output applies only to v:shape and v:rect, so a background never writes
        // it.
        if ("v:shape".equals(tagName) || "v:rect".equals(tagName)) {
            shapeLayoutWriter.writeLayoutClose1();
            shapeLayoutWriter.writeLayoutClose2();
            fontProps.writeFontProps();
            shapeLayoutWriter.writeLayoutEnd();
        }
        if (!isBackground) {
            oleDataWriter.write();
        }
        if (shape.getPictureData() != null) {
            propertySink.startElement("o:ink");
            propertySink.writeBinary("i", shape.getPictureData());
            attributeWriter.writeProperty("annotation", shape.getAnnotation());
            propertySink.closeElement();
        }
        shadowWriter.writeShadowEnd();
        editAsProps.writeEditAsTail();
        // Written only when at least one callout property counted above.
        if (calloutCount > 0) {
            propertySink.startElement("o:callout");
            propertySink.writeElement("v:ext", "edit");
            propertySink.writeElement("type", calloutType);
            propertySink.writeElement("gap", calloutGap);
            propertySink.writeElement("angle", calloutAngle);
            propertySink.writeElement("drop", calloutDrop);
            propertySink.writeElement("distance", calloutDistance);
            propertySink.writeElement("length", calloutLength);
            propertySink.writeElement("on", calloutOn);
            propertySink.writeElement("accentbar", calloutAccentBar);
            propertySink.writeElement("textborder", calloutTextBorder);
            propertySink.writeElement("minusx", calloutMinusX);
            propertySink.writeElement("minusy", calloutMinusY);
            propertySink.writeElement("dropauto", calloutDropAuto);
            propertySink.writeElement("lengthspecified", calloutLengthSpecified);
            propertySink.endElementFlagged(false);
        }
        writeLineStyle("w10:bordertop", lruCache.get(4106), propertySink);
        writeLineStyle("w10:borderleft", lruCache.get(4107), propertySink);
        writeLineStyle("w10:borderbottom", lruCache.get(4108), propertySink);
        writeLineStyle("w10:borderright", lruCache.get(4109), propertySink);
        // A v:textbox is opened when the shape has children or its text rotation is in anchorSet,
        // but never for an unknown type.
        boolean contains = renderContext2.getDocumentInfo().anchorSet.contains(shape.getTextRotation());
        if (!shape.isUnknownType() && (shape.hasChildren() || contains)) {
            propertySink.startElement("v:textbox");
            StyleBuilder styleBuilder2 = new StyleBuilder();
            // Key 136 equal to 2 writes vertical flow with the bottom-to-top alternate; any other
            // value goes through formatLayoutFlow.
            if (lruCache.containsKey(136)) {
                int intValue3 = ((Integer) lruCache.get(136)).intValue();
                if (intValue3 == 2) {
                    styleBuilder2.set("layout-flow", "vertical");
                    styleBuilder2.set("mso-layout-flow-alt", "bottom-to-top");
                } else {
                    styleBuilder2.set("layout-flow", FocusElementInfo.formatLayoutFlow(intValue3));
                }
            }
            // A non-zero rotation is used as a key into textboxes and must be present there. The
            // link is "#name" unless preferNames is set or the name is empty, in which case the
            // generated id is used.
            int rotation = shape.getRotation();
            if (rotation != 0) {
                Shape shape2 = renderContext2.getDocumentInfo().textboxes.get(rotation);
                styleBuilder2.set("mso-next-textbox",
                        StringUtil.hasText(shape2.getName()) && !renderContext2.getDocumentInfo().preferNames ? MessageFormatter.format("#{0}", shape2.getName())
                        : MessageFormatter.format("#{0}", ShapeIdUtil.formatId(shape2)));
            }
            styleBuilder2.set("mso-fit-shape-to-text", (String) lruCache.get(190));
            attributeWriter.writeProperty("style", styleBuilder2.build());
            attributeWriter.writeProperty("inset", ValueFormatter.formatInset(lruCache));
            propertySink.startElement("w:txbxContent");
            // Without children the text box is closed at once, leaving it empty. With children,
            // w:txbxContent and v:textbox stay open for the caller to fill and close.
            if (!shape.hasChildren() && contains) {
                propertySink.endElement();
                propertySink.endElement();
            }
        }
    }
}
