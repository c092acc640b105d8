/*
 * Builds an in-memory tree of diagram layout definitions from the pull-style XML cursor held by
 * the shared DocumentContext. Each element reader starts on its element and copies its attributes,
 * falling back to text defaults. It then loops over child elements until its element closes,
 * choosing a case by the child's position in TAG_NAMES. Container elements (layoutNode, forEach,
 * if, else) call one another recursively, so XML nesting depth becomes call depth. Their children
 * are collected into one mixed list in document order, and unrecognised children are reported and
 * skipped so reading continues with the next sibling.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.XmlPullReader;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class LayoutParser extends BaseReader {
    /**
     * Child dispatch compares against positions in this list, so inserting or reordering names
     * shifts every case label: layoutNode is 6, extLst 7, alg 9, shape 10, constrLst 12, varLst
     * 14, param 17, rule 21, if 22 and else 23.
     */
    public static final ContentTypeTable TAG_NAMES = new ContentTypeTable("title", "desc", "catLst", "sampData", "styleData", "clrData", "layoutNode", "extLst", "dataModel", "alg", "shape", "presOf", "constrLst", "ruleLst", "varLst", "forEach", "choose", "param", "adjLst", "adj", "constr", "rule", "if", "else");
    /**
     * Shared parse context; its xml cursor is advanced by every method here, so reads happen
     * strictly in document order.
     */
    public DocumentContext reader;

    public LayoutParser(DocumentContext documentContext) {
        this.reader = documentContext;
    }

    /**
     * Returns defaultValue when the attribute is absent; the special words are matched
     * case-insensitively before numeric parsing, so val="INF" yields positive infinity and "NaN"
     * yields NaN without reaching parseDouble.
     */
    public final double getDouble(String name, double defaultValue) {
        String value = this.reader.xml.getAttribute(name, null);
        if (value == null) {
            return defaultValue;
        }
        if ("inf".equalsIgnoreCase(value)) {
            return Double.POSITIVE_INFINITY;
        }
        if ("-inf".equalsIgnoreCase(value)) {
            return Double.NEGATIVE_INFINITY;
        }
        return "nan".equalsIgnoreCase(value) ? Double.NaN : AlignmentUtil.parseDouble(value);
    }

    /**
     * Fills a BoundValue from the current element's type, for, forName and ptType attributes; a
     * missing for is read as "self" and a missing ptType as "all". readConstraintList repeats
     * these steps with ref-prefixed names for the second bound.
     */
    public final void readDataRef(BoundValue ref) {
        ref.type = DiagramEnums.CONSTRAINT_TYPES.parse(this.reader.xml.getAttribute("type", ""), 0);
        ref.relation = DiagramEnums.RELATIONSHIPS.parse(this.reader.xml.getAttribute("for", "self"), 2);
        ref.relationName = this.reader.xml.getAttribute("forName", "");
        ref.pointType = DiagramEnums.parsePointType(this.reader.xml.getAttribute("ptType", "all"));
    }

    /**
     * Each space-separated attribute becomes its own array, and their lengths are independent:
     * axis="ch desc" with no ptType gives two axes but one point type. Missing st, cnt and step
     * become 1, 0 and 1.
     */
    public final void readAxisParams(GlyphRenderer glyphRenderer) {
        String[] axisNames = MessageFormatter.split(this.reader.xml.getAttribute("axis", "none"), ' ');
        int[] axes = new int[axisNames.length];
        for (int i = 0; i < axisNames.length; i++) {
            axes[i] = DiagramEnums.AXIS_TYPES.parse(axisNames[i], 7);
        }
        glyphRenderer.axes = axes;
        String[] pointTypeNames = MessageFormatter.split(this.reader.xml.getAttribute("ptType", "all"), ' ');
        int[] pointTypes = new int[pointTypeNames.length];
        for (int i = 0; i < pointTypeNames.length; i++) {
            pointTypes[i] = DiagramEnums.parsePointType(pointTypeNames[i]);
        }
        glyphRenderer.pointTypes = pointTypes;
        // Each flag goes through parseBoolean separately; with the attribute missing the array
        // holds a single parsed "true".
        String[] hideFlags = MessageFormatter.split(this.reader.xml.getAttribute("hideLastTrans", "true"), ' ');
        boolean[] hideLastTransition = new boolean[hideFlags.length];
        for (int i = 0; i < hideFlags.length; i++) {
            hideLastTransition[i] = XmlPullReader.parseBoolean(hideFlags[i]);
        }
        glyphRenderer.hideLastTransition = hideLastTransition;
        glyphRenderer.start = DiagramEnums.parseInteger(this.reader.xml.getAttribute("st", "1"));
        glyphRenderer.count = DiagramEnums.parseInteger(this.reader.xml.getAttribute("cnt", "0"));
        glyphRenderer.step = DiagramEnums.parseInteger(this.reader.xml.getAttribute("step", "1"));
    }

    /**
     * Attributes name, styleLbl, chOrder and moveWith are stored in title, label, depth and
     * description; every supported child kind is appended to one children list in the order it
     * appears, and a repeated extLst replaces the earlier one.
     */
    public final DiagramLayoutNode readLayoutNode() {
        DiagramLayoutNode positionedNode = new DiagramLayoutNode();
        positionedNode.title = this.reader.xml.getAttribute("name", "");
        positionedNode.label = this.reader.xml.getAttribute("styleLbl", "");
        positionedNode.depth = DiagramEnums.CHILD_ORDERS.parse(this.reader.xml.getAttribute("chOrder", "b"), 0);
        positionedNode.description = this.reader.xml.getAttribute("moveWith", "");
        positionedNode.children = new ArrayList<>();
        while (this.reader.xml.nextChild("layoutNode", 0)) {
            switch (TAG_NAMES.indexOf(this.reader.xml.getName())) {
                case 6:
                    // A nested layoutNode recurses into this same method.
                    BitmapUtils.append(positionedNode.children, readLayoutNode());
                    break;
                case 7:
                    positionedNode.entries = DrawingReader.readExtensions(this.reader);
                    break;
                case 9:
                    BitmapUtils.append(positionedNode.children, readAlgorithm());
                    break;
                case 10:
                    BitmapUtils.append(positionedNode.children, readShape());
                    break;
                case 11:
                    BitmapUtils.append(positionedNode.children, readSpacer());
                    break;
                case 12:
                    BitmapUtils.append(positionedNode.children, readConstraintList());
                    break;
                case 13:
                    BitmapUtils.append(positionedNode.children, readRuleList());
                    break;
                case 14:
                    // varLst is accepted only in this loop; the forEach, if and else loops have no
                    // case 14 and report it as unknown.
                    BitmapUtils.append(positionedNode.children, Shading.read(this.reader.xml));
                    break;
                case 15:
                    BitmapUtils.append(positionedNode.children, readForEach());
                    break;
                case 16:
                    BitmapUtils.append(positionedNode.children, readChooseBlock());
                    break;
                // The unknown child is reported first and then skipped so the loop resumes at its
                // following sibling.
                default:
                    reportUnknown(this.reader.xml);
                    this.reader.xml.skip();
                    break;
            }
        }
        return positionedNode;
    }

    /**
     * presOf is read from its attributes alone, through readAxisParams, with no child loop.
     */
    public final PresentationOf readSpacer() {
        PresentationOf spacerBlock = new PresentationOf();
        readAxisParams(spacerBlock.axisParams);
        return spacerBlock;
    }

    /**
     * Only rule children become entries; any other child is reported and skipped.
     */
    public final DiagramRuleList readRuleList() {
        DiagramRuleList ruleList = new DiagramRuleList();
        ruleList.items = new ArrayList<>();
        while (this.reader.xml.nextChild("ruleLst", 0)) {
            if (TAG_NAMES.indexOf(this.reader.xml.getName()) != 21) {
                reportUnknown(this.reader.xml);
                this.reader.xml.skip();
            } else {
                RuleEntry rule = new RuleEntry();
                // Missing val, fact and max become NaN, so an omitted value stays distinguishable
                // from an explicit 0, unlike constraints, which default val to 0 and fact to 1.
                rule.value = getDouble("val", Double.NaN);
                rule.factor = getDouble("fact", Double.NaN);
                rule.max = getDouble("max", Double.NaN);
                readDataRef(rule.ref);
                BitmapUtils.append(ruleList.items, rule);
            }
        }
        return ruleList;
    }

    /**
     * Reads an alg element: type through ALGORITHM_TYPES, rev as an int defaulting to 0, then
     * extLst and param children.
     */
    public final Algorithm readAlgorithm() {
        Algorithm alg = new Algorithm();
        alg.type = DiagramEnums.ALGORITHM_TYPES.parse(this.reader.xml.getAttribute("type", ""), 0);
        alg.revision = this.reader.xml.getIntAttribute("rev", 0);
        while (this.reader.xml.nextChild("alg", 0)) {
            switch (TAG_NAMES.indexOf(this.reader.xml.getName())) {
                case 7:
                    alg.entries = DrawingReader.readExtensions(this.reader);
                    break;
                case 17:
                    String paramType = this.reader.xml.getAttribute("type", "");
                    String paramValue = this.reader.xml.getAttribute("val", "");
                    // Duplicate param types keep the first value: two params with type "x" and
                    // values 1 then 2 leave 1 in the map.
                    if (!alg.params.containsKey(paramType)) {
                        alg.params.put(paramType, paramValue);
                        break;
                    } else {
                        break;
                    }
                default:
                    reportUnknown(this.reader.xml);
                    this.reader.xml.skip();
                    break;
            }
        }
        return alg;
    }

    /**
     * Works on whatever element the reader is on, using its own name to bound the child loop, and
     * returns the data model from its dataModel child, or null when there is none; a later
     * dataModel replaces an earlier one.
     */
    public final Paragraph readOptionalNode() {
        String tagName = this.reader.xml.getName();
        // Name and useDef are taken while the reader is still on the outer element, before
        // enterElement is called.
        boolean useDefault = XmlPullReader.parseBoolean(this.reader.xml.getAttribute("useDef", ""));
        this.reader.xml.enterElement();
        Paragraph paragraph = null;
        while (this.reader.xml.nextChild(tagName)) {
            if (TAG_NAMES.indexOf(this.reader.xml.getName()) != 8) {
                reportUnknown(this.reader.xml);
                this.reader.xml.skip();
            } else {
                paragraph = DataModelReader.read(this.reader);
            }
        }
        // useDef is stored in hasOverflow only when a data model was found; with no dataModel
        // child the flag is dropped and null is returned.
        if (paragraph != null) {
            paragraph.hasOverflow = useDefault;
        }
        return paragraph;
    }

    /**
     * The attribute-to-field mapping goes by the code, not the field names: type goes to fontName,
     * zOrderOff to fontSize, hideGeom, lkTxEntry and blipPhldr to bold, italic and underline, and
     * blip to altText.
     */
    public final FrameProps readShape() {
        FrameProps frameProps = new FrameProps();
        frameProps.fontName = this.reader.xml.getAttribute("type", "none");
        frameProps.frame = new RotationSpec(this.reader.xml.getDoubleAttr("rot", 0.0d));
        frameProps.fontSize = this.reader.xml.getIntAttribute("zOrderOff", 0);
        frameProps.bold = this.reader.xml.getBoolAttr("hideGeom", false);
        frameProps.italic = this.reader.xml.getBoolAttr("lkTxEntry", false);
        frameProps.underline = this.reader.xml.getBoolAttr("blipPhldr", false);
        frameProps.altText = this.reader.xml.getAttribute("blip", "");
        // The blip reference is resolved to bytes only when it has text, so imageBytes stays unset
        // for shapes without one.
        if (StringUtil.hasText(frameProps.altText)) {
            frameProps.imageBytes = this.reader.resolvePart(frameProps.altText);
        }
        while (this.reader.xml.nextChild("shape", 0)) {
            int tag = TAG_NAMES.indexOf(this.reader.xml.getName());
            if (tag != 7) {
                if (tag != 18) {
                    reportUnknown(this.reader.xml);
                    this.reader.xml.skip();
                } else {
                    // Collects adj children in document order; an empty adjLst yields a
                    // zero-length array, and a second adjLst replaces the first array instead of
                    // adding to it.
                    ArrayList adjustments = new ArrayList();
                    while (this.reader.xml.nextChild("adjLst", 0)) {
                        if (TAG_NAMES.indexOf(this.reader.xml.getName()) != 19) {
                            reportUnknown(this.reader.xml);
                            this.reader.xml.skip();
                        } else {
                            AdjustValue adjust = new AdjustValue();
                            // idx defaults to 0 and val to 0.0 when absent.
                            adjust.index = this.reader.xml.getIntAttribute("idx", 0);
                            adjust.value = this.reader.xml.getDoubleAttr("val", 0.0d);
                            adjustments.add(adjust);
                            adjustments.size();
                        }
                    }
                    frameProps.tabStops = (AdjustValue[]) adjustments.toArray(new AdjustValue[0]);
                }
            } else {
                frameProps.entries = DrawingReader.readExtensions(this.reader);
            }
        }
        return frameProps;
    }

    /**
     * Reads constrLst into DiagramConstraint entries; op is parsed into count, val into offset
     * with default 0, and fact into scale with default 1.
     */
    public final TemplateContainer readConstraintList() {
        TemplateContainer constraintList = new TemplateContainer();
        constraintList.entries2 = new ArrayList<>();
        while (this.reader.xml.nextChild("constrLst", 0)) {
            if (TAG_NAMES.indexOf(this.reader.xml.getName()) != 20) {
                reportUnknown(this.reader.xml);
                this.reader.xml.skip();
            } else {
                DiagramConstraint constraint = new DiagramConstraint();
                constraint.count = DiagramEnums.OPERATORS.parse(this.reader.xml.getAttribute("op", "none"), 0);
                constraint.offset = getDouble("val", 0.0d);
                constraint.scale = getDouble("fact", 1.0d);
                // Unprefixed type, for, forName and ptType fill lowBound; the ref-prefixed
                // attributes below fill highBound the same way, except that a missing refType is
                // read as "none" where readDataRef uses empty text.
                readDataRef(constraint.lowBound);
                BoundValue ref = constraint.highBound;
                ref.type = DiagramEnums.CONSTRAINT_TYPES.parse(this.reader.xml.getAttribute("refType", "none"), 0);
                ref.relation = DiagramEnums.RELATIONSHIPS.parse(this.reader.xml.getAttribute("refFor", "self"), 2);
                ref.relationName = this.reader.xml.getAttribute("refForName", "");
                ref.pointType = DiagramEnums.parsePointType(this.reader.xml.getAttribute("refPtType", "all"));
                BitmapUtils.append(constraintList.entries2, constraint);
            }
        }
        return constraintList;
    }

    /**
     * name goes to label and ref to name, and axis parameters go to properties; children are
     * collected like a layoutNode's, except varLst.
     */
    public final ForEachBlock readForEach() {
        ForEachBlock forEachBlock = new ForEachBlock();
        forEachBlock.label = this.reader.xml.getAttribute("name", "");
        forEachBlock.name = this.reader.xml.getAttribute("ref", "");
        readAxisParams(forEachBlock.properties);
        forEachBlock.children = new ArrayList<>();
        while (this.reader.xml.nextChild("forEach", 0)) {
            switch (TAG_NAMES.indexOf(this.reader.xml.getName())) {
                case 6:
                    BitmapUtils.append(forEachBlock.children, readLayoutNode());
                    break;
                case 7:
                    forEachBlock.entries = DrawingReader.readExtensions(this.reader);
                    break;
                case 9:
                    BitmapUtils.append(forEachBlock.children, readAlgorithm());
                    break;
                case 10:
                    BitmapUtils.append(forEachBlock.children, readShape());
                    break;
                case 11:
                    BitmapUtils.append(forEachBlock.children, readSpacer());
                    break;
                case 12:
                    BitmapUtils.append(forEachBlock.children, readConstraintList());
                    break;
                case 13:
                    BitmapUtils.append(forEachBlock.children, readRuleList());
                    break;
                case 15:
                    BitmapUtils.append(forEachBlock.children, readForEach());
                    break;
                case 16:
                    BitmapUtils.append(forEachBlock.children, readChooseBlock());
                    break;
                default:
                    reportUnknown(this.reader.xml);
                    this.reader.xml.skip();
                    break;
            }
        }
        return forEachBlock;
    }

    /**
     * Each if child is appended to branches in order, while an else child is stored in otherwise,
     * so a second else replaces the first.
     */
    public final ChooseBlock readChooseBlock() {
        ChooseBlock ifElseBlock = new ChooseBlock();
        ifElseBlock.name = this.reader.xml.getAttribute("name", "");
        ifElseBlock.branches = new ArrayList<>();
        while (this.reader.xml.nextChild("choose", 0)) {
            int tag = TAG_NAMES.indexOf(this.reader.xml.getName());
            if (tag != 22) {
                if (tag != 23) {
                    reportUnknown(this.reader.xml);
                    this.reader.xml.skip();
                } else {
                    // An else takes the same child kinds as forEach, collected into its own list.
                    ContentNode contentNode = new ContentNode();
                    contentNode.label = this.reader.xml.getAttribute("name", "");
                    contentNode.children = new ArrayList<>();
                    while (this.reader.xml.nextChild("else", 0)) {
                        switch (TAG_NAMES.indexOf(this.reader.xml.getName())) {
                            case 6:
                                BitmapUtils.append(contentNode.children, readLayoutNode());
                                break;
                            case 7:
                                contentNode.entries = DrawingReader.readExtensions(this.reader);
                                break;
                            case 9:
                                BitmapUtils.append(contentNode.children, readAlgorithm());
                                break;
                            case 10:
                                BitmapUtils.append(contentNode.children, readShape());
                                break;
                            case 11:
                                BitmapUtils.append(contentNode.children, readSpacer());
                                break;
                            case 12:
                                BitmapUtils.append(contentNode.children, readConstraintList());
                                break;
                            case 13:
                                BitmapUtils.append(contentNode.children, readRuleList());
                                break;
                            case 15:
                                BitmapUtils.append(contentNode.children, readForEach());
                                break;
                            case 16:
                                BitmapUtils.append(contentNode.children, readChooseBlock());
                                break;
                            default:
                                reportUnknown(this.reader.xml);
                                this.reader.xml.skip();
                                break;
                        }
                    }
                    ifElseBlock.otherwise = contentNode;
                }
            } else {
                // An if carries axis parameters plus a func, arg and op condition; val is stored
                // as the raw string.
                IfBlock ifExpression = new IfBlock();
                ifExpression.name = this.reader.xml.getAttribute("name", "");
                readAxisParams(ifExpression.axisParams);
                // func and op default to empty text and arg to "none" before lookup.
                ifExpression.function = DiagramEnums.FUNCTIONS.parse(this.reader.xml.getAttribute("func", ""), 0);
                ifExpression.argument = DiagramEnums.FUNCTION_ARGS.parse(this.reader.xml.getAttribute("arg", "none"), 0);
                ifExpression.operator = DiagramEnums.FUNCTION_OPERATORS.parse(this.reader.xml.getAttribute("op", ""), 0);
                ifExpression.value = this.reader.xml.getAttribute("val", "");
                ifExpression.children = new ArrayList<>();
                while (this.reader.xml.nextChild("if", 0)) {
                    switch (TAG_NAMES.indexOf(this.reader.xml.getName())) {
                        case 6:
                            BitmapUtils.append(ifExpression.children, readLayoutNode());
                            break;
                        case 7:
                            ifExpression.entries = DrawingReader.readExtensions(this.reader);
                            break;
                        case 9:
                            BitmapUtils.append(ifExpression.children, readAlgorithm());
                            break;
                        case 10:
                            BitmapUtils.append(ifExpression.children, readShape());
                            break;
                        case 11:
                            BitmapUtils.append(ifExpression.children, readSpacer());
                            break;
                        case 12:
                            BitmapUtils.append(ifExpression.children, readConstraintList());
                            break;
                        case 13:
                            BitmapUtils.append(ifExpression.children, readRuleList());
                            break;
                        case 15:
                            BitmapUtils.append(ifExpression.children, readForEach());
                            break;
                        case 16:
                            BitmapUtils.append(ifExpression.children, readChooseBlock());
                            break;
                        default:
                            reportUnknown(this.reader.xml);
                            this.reader.xml.skip();
                            break;
                    }
                }
                // Appended only after its body is fully read, so branches keeps the order in which
                // the if elements appear.
                BitmapUtils.append(ifElseBlock.branches, ifExpression);
            }
        }
        return ifElseBlock;
    }
}
