/*
 * Renders a wrapped paragraph's line-metrics children into one DocumentSource. The result starts
 * with the context content and then gets one rendered part per child whose element is a TextFrame.
 * Each such frame is copied, its chart series take a fill chosen through the SmartArt style
 * entries, it may gain a shape path from those entries, and its layout bounds get rotation
 * adjustments. PieLabelLayout then renders it. A missing wrapper, paragraph or lineMetrics yields
 * an empty DocumentSource.
 */
package app.layout;

import app.codec.ShapeBuilder;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import java.util.Iterator;
import java.util.Objects;

public final class PageRenderer implements Renderer
{
    /**
     * Holds the paragraph to render; when it is null, render returns an empty result.
     */
    public NodeWrapper wrapper;

    @Override
    public final DocumentStream2 render(RenderParams target) {
        NodeWrapper current = this.wrapper;
        if (current != null) {
            Paragraph paragraph = current.paragraph;
            if (paragraph != null && paragraph.lineMetrics != null) {
                // The context content is always the first part, ahead of every frame.
                RenderContext context = new RenderContext(target, current);
                DocumentSource result = new DocumentSource();
                result.add(ContextContent.of(context));
                // Gives access to the style entries, layout definition, style sheet and base
                // document model used below.
                SmartArtBuilder smartArt = new SmartArtBuilder(target, this.wrapper);
                ChildList nodes = this.wrapper.paragraph.lineMetrics.childNodes();
                ElementIterator iterator = new ElementIterator<>(nodes);

                while (iterator.hasNext()) {
                    Class<TextFrame> chartClass = TextFrame.class;
                    LayoutElement element = ((ShapeRange) iterator.next()).element;
                    // Children whose element is not a TextFrame are skipped; only text
                    // frames produce parts.
                    if (!chartClass.isInstance(element)) {
                        element = null;
                    }
                    TextFrame found = (TextFrame) element;
                    if (found != null) {
                        // All later style, path and rotation edits go to the node returned by
                        // copy, not to the element held in the child list.
                        TextFrame chart = (TextFrame) found.copy(true, null);
                        ChartLayout layout = chart.chartLayout;
                        // Without a chart layout, the frame skips restyling and bounds adjustments
                        // but is still rendered by PieLabelLayout.
                        if (layout != null) {
                            ShapeStyleBase styleBase = chart.themeRef;
                            StyleRef key = chart.key;
                            Point props;
                            // No style key means no fill override: props stays null and the series
                            // copy from the base document.
                            if (key != null) {
                                ShapeStyle entry = smartArt.builder.entries.findEntry(key);
                                PointTextStyle textStyle;
                                Object stored;
                                // The name is read from slot 2 of the entry's text-style store; it
                                // is null when the entry or its text style is missing.
                                if (entry != null && (textStyle = entry.textStyle) != null) {
                                    stored = textStyle.source.store.getAt(2);
                                } else {
                                    stored = null;
                                }
                                String name = (String) stored;
                                // depending on the mode, some layout node names take the "revTx" style
                                int mode = SmartArtBuilder.layoutUris.indexOf(smartArt.builder.node.layoutDefinition.uniqueId);
                                String styleName;
                                // The mode is the layout uniqueId's position in layoutUris. Modes
                                // 0 and 1 use revTx for the name alignImgPlace1, and modes 2 and 3
                                // use it for node1; any other mode never does.
                                if (mode != 0 && mode != 1 ? (mode == 2 || mode == 3) && "node1".equals(name)
                                        : "alignImgPlace1".equals(name)) {
                                    styleName = "revTx";
                                } else {
                                    styleName = null;
                                }

                                if (styleName != null) {
                                    // For revTx, a shape found by that name wins, then the style
                                    // sheet's revTx style shape. Otherwise the shape named after
                                    // the entry wins, then the frame's theme reference shape.
                                    props = smartArt.findShapeByName(styleName);
                                    if (props == null) {
                                        StyleDef styleDef = smartArt.builder.node.styleSheet.findStyleByName(styleName);
                                        if (styleDef != null) {
                                            ShapeStyleBase shapeStyle = styleDef.shapeStyle;
                                            if (shapeStyle != null && shapeStyle.getShape() != null) {
                                                props = shapeStyle.getShape().shapeProps;
                                            } else {
                                                props = null;
                                            }
                                        } else {
                                            props = null;
                                        }
                                    }
                                } else {
                                    props = smartArt.findShapeByName(name);
                                    if (props == null) {
                                        if (styleBase != null && styleBase.getShape() != null) {
                                            props = styleBase.getShape().shapeProps;
                                        } else {
                                            props = null;
                                        }
                                    }
                                }
                            } else {
                                props = null;
                            }

                            ShapeModel model;
                            // Without props, every series copies from the base document itself.
                            // With props, a new model copied from it gets property 19 set to a
                            // solid fill built from props.
                            if (props == null) {
                                model = smartArt.getDocument();
                            } else {
                                model = new ShapeModel();
                                model.copyFrom(smartArt.getDocument());
                                model.setProp(19, new SolidColorFill(props));
                            }

                            for (ChartSeriesEntry series : layout.getSeries().getItems()) {
                                // Each series' properties are overwritten from the same model.
                                series.getRef().getProperties().copyFrom(model);
                            }

                            StyleRef pathKey = chart.key;
                            // The labelled block lets a search that finds no path leave all the
                            // nested lookups at once.
                            findPath: {
                                if (pathKey != null) {
                                    ShapeStyle pathEntry = smartArt.builder.entries.findEntry(pathKey);
                                    if (pathEntry != null) {
                                        EntryIndex index = smartArt.builder.entries;
                                        Objects.requireNonNull(index);
                                        PointTextStyle pathStyle = pathEntry.textStyle;
                                        EntryHolder holder;
                                        if (pathStyle == null) {
                                            holder = null;
                                        } else {
                                            // The holder is looked up by the text style's source
                                            // key; a null text style means no holder and therefore
                                            // no path.
                                            holder = index.findHolder(pathStyle.source.getKey());
                                        }
                                        if (holder != null && holder.hasEntries()) {
                                            Iterator<String> keys = holder.entries.keys().iterator();
                                            ShapePath path;
                                            // the first entry that carries a path wins
                                            do {
                                                Iterator<String> keyIterator = keys;
                                                if (!keyIterator.hasNext()) {
                                                    break findPath;
                                                }
                                                String entryKey = keyIterator.next();
                                                path = holder.entries.get(entryKey).props.path;
                                            } while (path == null);
                                            // Operator and details are created only when missing,
                                            // so an existing operator keeps its other settings and
                                            // only its body changes.
                                            if (chart.operator == null) {
                                                chart.operator = new DefaultShapeOperator();
                                            }
                                            ShapeOperator operator = chart.operator;
                                            if (operator.details == null) {
                                                operator.details = new OperatorDetails();
                                            }
                                            operator.details.body = path;
                                        }
                                    }
                                }
                            }

                            ChartArea area = chart.area();
                            ChartArea bounds = chart.chartLayout.getBounds();
                            // Both angles are normalized before they are compared: area is the
                            // frame's own rotation and bounds is the chart layout's.
                            double angle = MathUtil.normalizeAngle(area.rotation.getAngle());
                            double boundsAngle = MathUtil.normalizeAngle(bounds.rotation.getAngle());
                            Class<DocumentModel> modelClass = DocumentModel.class;
                            DocumentBase document = ((ContextAccessor) smartArt.context).document;
                            if (!modelClass.isInstance(document)) {
                                document = null;
                            }
                            DocumentModel documentModel = (DocumentModel) document;
                            // Compat documents rewrite the bounds. Other documents only handle the
                            // case where both angles are 180 and the area kind is 2, replacing the
                            // bounds rotation with a new default RotationSpec.
                            if (documentModel != null && documentModel.docProps.isCompat()) {
                                // When sizes match, the bounds become the fill shape's box after
                                // translating it to the area position and rotating it by the area
                                // angle. The rotation is then set to the negated angle.
                                if (bounds.matchesSize(area)) {
                                    ShapeNode shapeNode = chart.getFillFormat();
                                    ChartArea currentArea = chart.area();
                                    Matrix2 matrix = new Matrix2();
                                    matrix.translate((float) currentArea.x, (float) currentArea.y, 1);
                                    matrix.rotate((float) currentArea.rotation.getAngle(), currentArea.getKind());
                                    // Sizing the fill shape to the area first makes its bounds the
                                    // area's size before the transform.
                                    shapeNode.style.setSize(currentArea.width, currentArea.height);
                                    Rectangle rect = GeometryUtil.transformRect(shapeNode.getBounds(), matrix);
                                    float width = rect.width;
                                    // Pads by 0.1% of each side, split evenly. A 200 by 100 box
                                    // becomes 200.2 by 100.1, with left moved 0.1 and top 0.05
                                    // outward.
                                    float padX = width * 0.001F;
                                    float height = rect.height;
                                    float padY = 0.001F * height;
                                    float left = rect.left - padX / 2.0F;
                                    float top = rect.top - padY / 2.0F;
                                    bounds.x = left;
                                    bounds.y = top;
                                    bounds.width = width + padX;
                                    bounds.height = height + padY;
                                    bounds.rotation = RotationSpec.of(-angle);
                                } else if (MathUtil.isZero(boundsAngle) || MathUtil.approxEquals(angle, boundsAngle)) {
                                    bounds.rotation = RotationSpec.of(-angle);
                                }
                            } else if (MathUtil.approxEquals(angle, 180.0) && MathUtil.approxEquals(boundsAngle, 180.0) && area.kind == 2) {
                                bounds.rotation = new RotationSpec();
                            }
                        }

                        // Rendering happens after any path was attached, and the path info is
                        // built from the rendered part's bounds.
                        DocumentStream2 part = new PieLabelLayout(chart, true).render(target);
                        ShapeOperator labelOperator = chart.operator;
                        if (labelOperator != null) {
                            OperatorDetails details = labelOperator.details;
                            if (details != null) {
                                ShapePath body = details.body;
                                if (body != null) {
                                    Rectangle rect = new ShapeBuilder().boundsOf(part);
                                    PathInfo info = new PathInfo(rect, body.kind, body.extent);
                                    // A DocumentSource part carries the info directly. Any other
                                    // part is wrapped in a new DocumentSource that carries it, and
                                    // that wrapper replaces the part.
                                    DocumentSource source = (DocumentSource) (DocumentSource.class.isInstance(part) ? part : null);
                                    if (source != null) {
                                        source.pathInfo = info;
                                    } else {
                                        DocumentSource wrapped = new DocumentSource();
                                        wrapped.add(part);
                                        wrapped.pathInfo = info;
                                        part = wrapped;
                                    }
                                }
                            }
                        }

                        result.add(part);
                    }
                }

                return result;
            }
        }

        return new DocumentSource();
    }

    public PageRenderer(NodeWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
