/*
 * Parses fill elements (blipFill, gradFill, pattFill, solidFill and others) from an
 * XmlStreamReader into fill objects. readFill is called with the reader on a fill element and
 * dispatches on its tag. Picture fills call readBlipFill for the blip child, gradient fills gather
 * and sort their stops, and pattern and solid fills read colors through ColorReader. Every switch
 * picks tags by their position in FILL_TAGS, and each child loop hands unmatched tags to
 * BaseReader.skipUnknown and then reader.skip(). readFlip and readInsets read attributes of
 * whatever element the shared context's reader is on when they are called.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.StringUtil;
import java.util.ArrayList;
import java.util.Collections;

public final class CmapHandler extends BaseReader {
  /**
   * Tag names indexed by position. Every switch in this class uses these positions as case labels,
   * so inserting or reordering an entry changes which branch handles each tag (for example
   * blipFill is 0, solidFill 5, extLst 19 and tint 36).
   */
  public static final ContentTypeTable FILL_TAGS = new ContentTypeTable("blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill", "bgClr", "fgClr", "gsLst", "lin", "path", "tileRect", "fillToRect", "gs", "blip", "srcRect", "stretch", "tile", "fillRect", "extLst", "biLevel", "clrChange", "grayscl", "lum", "duotone", "blur", "alphaBiLevel", "alphaCeiling", "alphaFloor", "alphaInv", "alphaMod", "alphaModFix", "alphaRepl", "clrRepl", "fillOverlay", "hsl", "tint");

  /**
   * The context whose reader and valueContext readFlip and readInsets use; the constructor sets
   * it, and readFill's handler reads everything through it.
   */
  public DocumentContext ctx;

  /**
   * Reads the picture source element that context.reader is on: first its cstate, embed and link
   * attributes, then each child as an image effect or an extension list. The returned PictureData
   * holds the effects in document order.
   */
  public static PictureData readBlipFill(DocumentContext context) {
    PictureData bf = new PictureData();
    // cstate is parsed through ShapeLogger.STATE_VALUES with 0 as the fallback.
    String state = context.reader.getAttribute("cstate", "");
    bf.chartState = ShapeLogger.STATE_VALUES.parse(state, 0);
    bf.document = context.getDocument();
    String embedId = context.reader.getAttribute("embed", "");
    // The embedded bytes and the link target are resolved only when their relationship id has
    // text; otherwise those fields are left untouched.
    if(StringUtil.hasText(embedId)) {
      bf.bytes = context.resolvePart(embedId);
    }
    String linkId = context.reader.getAttribute("link", "");
    if(StringUtil.hasText(linkId)) {
      bf.linkTarget = context.resolve(linkId);
    }
    ArrayList<PictureEffect> effects = new ArrayList<>();
    XmlStreamReader reader = context.reader;
    // The element name is captured before the loop, because the reader moves onto each child and
    // nextChild is given the parent's name.
    String parentName = reader.getLocalName();
    while(reader.nextChild(parentName, 0)) {
      String name = reader.getLocalName();
      // Each case number is the child's FILL_TAGS position. Tags without a case here, including
      // picture-fill tags such as blip, reach default.
      switch(FILL_TAGS.indexOf(name)) {
        case 20: 
            effects.add(BlipEffectParser.parseBiLevel(context));
            break;
        case 21: 
            effects.add(BlipEffectParser.parseColorChange(context));
            break;
        case 25: 
            effects.add(BlipEffectParser.parseBlur(context));
            break;
        case 22: 
            ContentTypeTable effectNames = BlipEffectParser.BLEND_EFFECT_NAMES;
            effects.add(new TypeCodeRecord());
            break;
        case 23: 
            effects.add(BlipEffectParser.parseLuminance(context));
            break;
        case 26: 
            effects.add(BlipEffectParser.parseAlphaBiLevel(context));
            break;
        case 30: 
            effects.add(BlipEffectParser.parseEffectContainer(context));
            break;
        case 32: 
            effects.add(BlipEffectParser.parseAlphaRepl(context));
            break;
        case 33: 
            effectNames = BlipEffectParser.BLEND_EFFECT_NAMES;
            ColorReplaceEffect replace = new ColorReplaceEffect();
            replace.color = ColorReader.readColor(context.reader, context.valueContext);
            effects.add(replace);
            break;
        case 34: 
            effects.add(BlipEffectParser.parseFillOverlay(context));
            break;
        case 24: 
            effects.add(BlipEffectParser.parseXY(context));
            break;
        case 35: 
            effects.add(BlipEffectParser.parseHsl(context));
            break;
        case 31: 
            effects.add(BlipEffectParser.parseAlphaMod(context));
            break;
        case 36: 
            effects.add(BlipEffectParser.parseTint(context));
            break;
        case 27: 
            effects.add(new TextRunNode());
            break;
        case 28: 
            effects.add(new AlphaFloorEffect());
            break;
        // alphaInv keeps only the color read from the element, as clrRepl does above.
        case 29: 
            effectNames = BlipEffectParser.BLEND_EFFECT_NAMES;
            AlphaInvEffect inverse = new AlphaInvEffect();
            inverse.color = ColorReader.readColor(context.reader, context.valueContext);
            effects.add(inverse);
            break;
        // An extLst child sets the extension list instead of adding an effect; a later extLst
        // replaces an earlier one.
        case 19: 
            bf.extensionList = DrawingReader.readExtensions(context);
            break;
        // Unknown children go to skipUnknown and then skip() before nextChild is called again.
        default: 
            BaseReader.skipUnknown(reader);
            reader.skip();
      }
    }
    // The list is attached even when it is empty, so nodes is non-null after every call.
    bf.nodes = effects;
    return bf;
  }

  /**
   * Reads the fill element the reader is on and returns the matching FillBase. It returns null for
   * a solidFill whose color is null and for any tag without a case here, such as gs or lin.
   */
  public static FillBase readFill(DocumentContext context) {
    GradientFill gradient;
    PathShape pathShape;
    GradientShade shade;
    ModelPoint stop;
    TileFill tile;
    BinaryWriter stretch;
    Point color;
    PictureElement picture;
    // A fresh handler wraps the context so that the instance helpers readFlip and readInsets can
    // be used; it shares the same reader.
    CmapHandler handler = new CmapHandler(context);
    String fillName = handler.ctx.reader.getLocalName();
    // rotWithShape falls back to true when the attribute is absent, for picture and gradient fills
    // alike.
    boolean rotateWithShape = true;
    switch(FILL_TAGS.indexOf(fillName)) {
      case 0: 
          picture = new PictureElement();
          String dpi = handler.ctx.reader.getAttribute("dpi", null);
          // A missing dpi gives 0; a present one goes through AlignmentUtil.parseInt and is kept
          // in rotation.
          picture.rotation = dpi != null ? AlignmentUtil.parseInt(dpi) : 0;
          picture.showBorder = handler.ctx.reader.getBoolAttr("rotWithShape", rotateWithShape);
          // Inside this loop, continue resumes the while loop, so each handled child moves
          // straight on to the next one.
          while(handler.ctx.reader.nextChild("blipFill", 0)) {
            String childName = handler.ctx.reader.getLocalName();
            switch(FILL_TAGS.indexOf(childName)) {
              case 14: 
                  picture.data = readBlipFill(handler.ctx);
                  continue;
              case 15: 
                  picture.transform = handler.readInsets();
                  continue;
              // stretch and tile both assign picture.renderer, so when both appear the later one
              // in the document wins.
              case 16: 
                  stretch = new BinaryWriter();
                  picture.renderer = stretch;
                  // Only fillRect children of stretch are read, and each one overwrites fillRect;
                  // other children are skipped.
                  while(handler.ctx.reader.nextChild("stretch", 0)) {
                    String stretchChild = handler.ctx.reader.getLocalName();
                    int stretchTag = FILL_TAGS.indexOf(stretchChild);
                    if(stretchTag != 18) {
                      BaseReader.skipUnknown(handler.ctx.reader);
                      handler.ctx.reader.skip();
                      continue;
                    }
                    stretch.fillRect = handler.readInsets();
                  }
                  continue;
              // Tile values come from the tile element's own attributes: algn through
              // ShapeLogger.ALIGNMENTS, flip through readFlip, sx and sy with 1.0 as the fallback
              // passed to parseValueOrDefault, and tx and ty as lengths.
              case 17: 
                  tile = new TileFill();
                  picture.renderer = tile;
                  String align = handler.ctx.reader.getAttribute("algn", "");
                  tile.alignment = ShapeLogger.ALIGNMENTS.parse(align, 0);
                  tile.flip = handler.readFlip();
                  tile.scaleX = ColorStopUtil.parseValueOrDefault(handler.ctx.reader.getAttribute("sx", ""), 1.0, handler.ctx.valueContext);
                  tile.scaleY = ColorStopUtil.parseValueOrDefault(handler.ctx.reader.getAttribute("sy", ""), 1.0, handler.ctx.valueContext);
                  tile.offsetX = handler.ctx.reader.getLengthAttribute("tx", handler.ctx.valueContext);
                  tile.offsetY = handler.ctx.reader.getLengthAttribute("ty", handler.ctx.valueContext);
                  continue;
              default: 
                  BaseReader.skipUnknown(handler.ctx.reader);
                  handler.ctx.reader.skip();
            }
          }
          return picture;
      // For gradFill, the flip attribute is stored as the mode.
      case 1: 
          gradient = new GradientFill();
          gradient.mode = handler.readFlip();
          gradient.graphicFlag = handler.ctx.reader.getBoolAttr("rotWithShape", rotateWithShape);
          while(handler.ctx.reader.nextChild("gradFill", 0)) {
            String childName = handler.ctx.reader.getLocalName();
            // Cases ending in continue (gsLst, tileRect and unknown tags) skip setFallback below.
            // Only lin and path end with break, so only they reach it.
            switch(FILL_TAGS.indexOf(childName)) {
              case 8: 
                  // Stops are collected from gs children only. Each stop gets pos as its distance,
                  // a color, and an index equal to its reading order, so the first gs has index 0,
                  // the second 1, and so on.
                  ArrayList<ModelPoint> stops = new ArrayList<>();
                  while(handler.ctx.reader.nextChild("gsLst", 0)) {
                    String stopName = handler.ctx.reader.getLocalName();
                    int stopTag = FILL_TAGS.indexOf(stopName);
                    if(stopTag != 13) {
                      BaseReader.skipUnknown(handler.ctx.reader);
                      handler.ctx.reader.skip();
                      continue;
                    }
                    stop = new ModelPoint();
                    stop.distance = ColorStopUtil.parseValue(handler.ctx.reader.getAttribute("pos", ""), handler.ctx.valueContext);
                    stop.model = ColorReader.readColor(handler.ctx.reader, handler.ctx.valueContext);
                    stop.index = stops.size();
                    stops.add(stop);
                    int stopCount = stops.size();
                  }
                  // Sorted by ModelPoint's natural ordering once all stops are read, while index
                  // still records the document order from before the sort. A second gsLst replaces
                  // the first list.
                  Collections.sort(stops);
                  gradient.stops = stops;
                  continue;
              case 9: 
                  // lin: ang falls back to 0.0 and scaled to false, and the angle is wrapped in a
                  // RotationSpec.
                  MathLineProps linear = new MathLineProps();
                  shade = linear;
                  linear.lineProps = new RotationSpec(handler.ctx.reader.getDoubleAttr("ang", 0.0));
                  linear.scaled = handler.ctx.reader.getBoolAttr("scaled", false);
                  break;
              // path: the path attribute goes through ShapeLogger.PATH_TYPES, and each fillToRect
              // child overwrites fillRect.
              case 10: 
                  pathShape = new PathShape();
                  shade = pathShape;
                  String pathType = handler.ctx.reader.getAttribute("path", "");
                  pathShape.pathType = ShapeLogger.PATH_TYPES.parse(pathType, 0);
                  while(handler.ctx.reader.nextChild("path", 0)) {
                    String pathChild = handler.ctx.reader.getLocalName();
                    int pathTag = FILL_TAGS.indexOf(pathChild);
                    if(pathTag != 12) {
                      BaseReader.skipUnknown(handler.ctx.reader);
                      handler.ctx.reader.skip();
                      continue;
                    }
                    pathShape.fillRect = handler.readInsets();
                  }
                  break;
              case 11: 
                  gradient.transform = handler.readInsets();
                  continue;
              default: 
                  BaseReader.skipUnknown(handler.ctx.reader);
                  handler.ctx.reader.skip();
                  continue;
            }
            // Reached only after lin or path, which both assign shade, so each such child replaces
            // the previous fallback.
            gradient.setFallback(shade);
          }
          return gradient;
      // grpFill and noFill return new objects without reading anything further from the element.
      case 2: 
          return new FrameResolver();
      case 3: 
          return new EmptyItem();
      case 4: 
          PatternFill pattern = new PatternFill();
          String preset = handler.ctx.reader.getAttribute("prst", "");
          // The lgGrid preset bypasses ShapeLogger.PATTERN_PRESETS and is given 4 directly; every
          // other value is parsed with 0 as the fallback.
          int presetIndex = "lgGrid".equals(preset)?4:ShapeLogger.PATTERN_PRESETS.parse(preset, 0);
          pattern.blendMode = presetIndex;
          while(handler.ctx.reader.nextChild("pattFill", 0)) {
            String childName = handler.ctx.reader.getLocalName();
            switch(FILL_TAGS.indexOf(childName)) {
              // bgClr sets fillBrush and fgClr sets strokeBrush, and a repeated child overwrites
              // the earlier color.
              case 6: 
                  pattern.fillBrush = ColorReader.readColor(handler.ctx.reader, handler.ctx.valueContext);
                  continue;
              case 7: 
                  pattern.strokeBrush = ColorReader.readColor(handler.ctx.reader, handler.ctx.valueContext);
                  continue;
              default: 
                  BaseReader.skipUnknown(handler.ctx.reader);
                  handler.ctx.reader.skip();
            }
          }
          return pattern;
      case 5: 
          color = ColorReader.readColor(handler.ctx.reader, handler.ctx.valueContext);
          // A null color produces no fill object: the break leads to the final return null.
          if(color != null) {
            SolidColorFill solid = new SolidColorFill();
            solid.impl = color;
            return solid;
          }
          break;
      // An unknown fill tag is skipped and yields null.
      default: 
          BaseReader.skipUnknown(handler.ctx.reader);
          handler.ctx.reader.skip();
    }
    return null;
  }

  /**
   * Reads flip from the element the reader is currently on, through ShapeLogger.FLIP_MODES with 0
   * as the fallback, so callers use it before stepping into children.
   */
  public final int readFlip() {
    String flip = ctx.reader.getAttribute("flip", "");
    return ShapeLogger.FLIP_MODES.parse(flip, 0);
  }

  /**
   * Reads the current element's b, t, l and r attributes into an AffineMatrix as b to skewY, t to
   * scaleY, l to scaleX and r to skewX; code reading these results must use the same mapping.
   */
  public final AffineMatrix readInsets() {
    AffineMatrix insets = new AffineMatrix();
    insets.skewY = ColorStopUtil.parseValue(ctx.reader.getAttribute("b", ""), ctx.valueContext);
    insets.scaleY = ColorStopUtil.parseValue(ctx.reader.getAttribute("t", ""), ctx.valueContext);
    insets.scaleX = ColorStopUtil.parseValue(ctx.reader.getAttribute("l", ""), ctx.valueContext);
    insets.skewX = ColorStopUtil.parseValue(ctx.reader.getAttribute("r", ""), ctx.valueContext);
    return insets;
  }

  /**
   * Stores the context as given; the handler keeps no other state.
   */
  public CmapHandler(DocumentContext context) {
    ctx = context;
  }
}
