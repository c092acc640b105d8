/*
 * Parses SVG markup into a tree of SvgNode elements and computes the document's rendered size. The
 * constructors pull elements from an XmlPullReader through parseElement and parseChildren, which
 * recurse and link siblings. render then attaches a style sheet and item cache to the stored
 * ShapeContext, applies styles to the root, settles its width and height from declarations, the
 * viewport or measured content, and packs the size into the ParseResult. render relies on
 * rootElement having been set by a constructor.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.OutputSink;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;
import app.codec.XmlPullReader;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

import java.util.HashMap;

public final class SvgDocumentBuilder {
    /**
     * Shared parsing and rendering state; render sets its root, fills its styleSheet when absent,
     * and reads its source, named elements and CSS styles.
     */
    public ShapeContext context;
    public SvgNode rootElement;
    public SvgDocumentBuilder(OutputSink input, String BASE_URI, ResourceLoader loader, DocumentLogger logger, RenderSettings settings) {
        this.context = new ShapeContext(BASE_URI, loader, new HashMap<>(), null, null, logger, settings);
        this.rootElement = parseElement(new XmlPullReader(input, true), null);
    }

    public final ParseResult render(Dimension2 viewport)  {
        ShapeContext context = this.context;
        SvgNode rootNode = rootElement;
        context.root = rootNode;

        // The style sheet is built once from the base URI and loader and kept on the context for
        // later calls.
        if (context.styleSheet == null) {
            SourceLoader cacheItem = CacheFactory.getInstance().createLoader(context.baseUri, context.loader);
            cacheItem.attach(rootNode);
            context.styleSheet = cacheItem.result;
        }

        ItemCache itemCache = context.itemCache;

        // A context without its own item cache gets a fresh one, which is not stored back on the
        // context.
        if (itemCache == null) {
            itemCache = CacheFactory.getInstance().createCache(context.styleSheet);
        }

        ShapeContext.bind(itemCache, rootNode);
        context.apply(itemCache, rootNode);

        if (!rootNode.isBlank()) {
            itemCache.clear();
        }

        // Without a viewBox the size comes from width and height declarations, swapped for
        // min-width or min-height when the specified size is below the minimum; a missing
        // declaration gives 225 by 112.5, and a type-5 value is scaled as a percentage of the
        // viewport. Example: viewport width 800 and value 50 give 400; a null viewport makes such
        // values 0.
        if (!rootNode.hasViewBox()) {
            StyleValue widthValue = rootNode.computedStyle.declarations.get("width");
            StyleValue minWidthValue = rootNode.computedStyle.declarations.get("min-width");
            StyleValue heightValue = rootNode.computedStyle.declarations.get("height");
            StyleValue minHeightValue = rootNode.computedStyle.declarations.get("min-height");
            if (rootNode.specifiedWidth < rootNode.minWidth) {
                widthValue = minWidthValue;
            }
            if (rootNode.specifiedHeight < rootNode.minHeight) {
                heightValue = minHeightValue;
            }
            double viewportWidth = 0.0;
            double viewportHeight;
            if (viewport != null) {
                viewportWidth = viewport.width;
                viewportHeight = viewport.height;
            } else {
                viewportHeight = 0.0;
            }
            if (widthValue == null) {
                rootNode.boundsWidth = 225.0;
            } else if (widthValue.isType(5)) {
                rootNode.boundsWidth = viewportWidth / 100.0 * widthValue.value.asNumber().getValue();
            }
            if (heightValue == null) {
                rootNode.boundsHeight = 112.5;
            } else if (heightValue.isType(5)) {
                rootNode.boundsHeight = heightValue.value.asNumber().getValue() * (viewportHeight / 100.0);
            }
        }

        SvgSizeResolver.resolve(this.context, this.rootElement);

        double elementWidth = rootElement.boundsWidth;
        float width = (float) elementWidth;
        float height = (float) rootElement.boundsHeight;
        // Non-finite bounds after resolving fall back to the size measured from the context's
        // source; a still unset width or height is replaced by 75 with a warning.
        if (MathUtil.isNotFinite(elementWidth) || MathUtil.isNotFinite(this.rootElement.boundsHeight)) {
            final Rectangle element = new ShapeBuilder().measure(this.context.getSource());
            width = element.getWidth();
            height = element.getHeight();
        }
        if (MathUtil.isUnset(width)) {
            this.context.warn(65536, "Width is not specified or set to 0, using default value 100px.");
            width = 75.0f;
        }
        if (MathUtil.isUnset(height)) {
            this.context.warn(65536, "Height is not specified or set to 0, using default value 100px.");
            height = 75.0f;
        }

        final long generatedSize = BitmapUtils.packSize(width, height);

        return new ParseResult(this.context.getSource(), generatedSize, rootElement.isVisible(), this.context.namedElements, this.context.cssStyles);
    }
    /**
     * Builds one node: the first value wins for a repeated attribute name, an element with an
     * empty name becomes a text node holding the reader's value, and a non-empty element has its
     * children parsed. A malformed child raises IllegalStateException, which is logged as a
     * warning; children attached before it stay on the node.
     */
    public final SvgNode parseElement(XmlPullReader reader, MarkupElement parent) {
        HashMap<String, String> attr = new HashMap<>();
        while (reader.hasAttribute()) {
            if (!attr.containsKey(reader.getName()))
                BitmapUtils.putEntry(attr, reader.getName(), reader.getValue());
        }
        reader.resetAttributes();
        SvgNode node = new SvgNode(reader.getName(), "http://www.w3.org/2000/svg", attr, parent);
        if("".equals(reader.getName())){
            node.text = reader.getValue();
        }else if (!reader.isEmptyElement()){
            try {
                parseChildren(reader, node);
            }catch (IllegalStateException e){
                context.warn(1, MessageFormatter.format("A child SVG element of '{0}' is malformed and has been ignored.", node.tagName));
            }
        }
        return node;
    }



    /**
     * Reads children until hasChild reports none or the parent's end tag is reached, skipping
     * empty elements whose name matches the parent's tag. Each child is linked as nextSibling of
     * the element at offset -1 of the children list, taken before the child is added.
     */
    public final void parseChildren(XmlPullReader reader, SvgNode node){
        while (reader.hasChild(node.tagName,1)) {
            while (reader.isEmptyElement() && MessageFormatter.matches(node.tagName, reader.getName())) {
                reader.skip();
            }
            if (reader.isEndOf(node.tagName)) {
                break;
            }
            SvgNode child = parseElement(reader, node);
            SvgNode previous;
            if (node.children.size() > 0) {
                previous = TextMathUtils.getElementAtForwardOffset(node.children, -1);
                previous.nextSibling = child;
            } else {
                previous = null;
            }
            child.previousSibling = previous;
            child.nextSibling = null;
            BitmapUtils.addItem(node.children,child);
        }
    }
    /**
     * Parses markup from a string with an existing context; if the reader cannot be created, a
     * warning is logged and the root becomes an empty svg element without a parent.
     */
    public SvgDocumentBuilder(String s,ShapeContext inert, MarkupElement parent) {
        this.context = inert;
        XmlPullReader reader;
        try {
            reader = new XmlPullReader(s, null);
        } catch (IllegalStateException e){
            this.context.warn(1, "Root SVG element is malformed and has been ignored.");
            rootElement =  new SvgNode("svg", "http://www.w3.org/2000/svg", new HashMap<>(), null);
            return;
        }
        rootElement = parseElement(reader, parent);
    }
}
