/*
 * Keeps a stack of CounterState entries, one per open list. pushCounter adds a level whose number,
 * format, visibility and start value come from the current style context, and popCounter removes
 * it. The stack top supplies the current level and marker. The first push sets the indent, and
 * emptying the stack resets it along with the tracked markers. lookupCachedIndex turns a marker
 * image identifier into a registered frame index, loading and registering each identifier once.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.StringUtil;
import app.util.BitmapUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks the stack of nested list counters and their marker settings.
 */
public final class ListCounter
{
    public ListCounter(NodeCursor renderContext, FrameHost styleContext,
            ResourceLoader resourceLoader, String baseUri, double defaultIndent, boolean isOrdered)
    {
        this.renderContext = renderContext;
        this.styleContext = styleContext;
        this.resourceLoader = resourceLoader;
        this.baseUri = baseUri;
        counterStack = new ObjectList<>();
        cachedIndexes = new HashMap<>();
        ordered = isOrdered;
        this.defaultIndent = defaultIndent;
        depth = 0;
        markerTracker = new MarkerTracker(this.renderContext.stru);
    }

    public final int lookupCachedIndex(String identifier)
    {
        // An empty identifier returns -1 without touching the cache.
        if (!StringUtil.hasText(identifier))
            return -1;

        int result;

        Map cache = cachedIndexes;
        if (cache.containsKey(identifier))
        {
            result = (Integer) cache.get(identifier);
        }
        else
        {
            byte[] data = resourceLoader.getResource(baseUri, identifier, false);
            // Only successful loads are cached, so a missing resource is fetched again on every
            // call and keeps returning -1.
            if (data == null)
                return -1;

            ContainerShape group = new ContainerShape(renderContext.stru, 75);
            group.getImageData().store.setBytes(data);

            group.setMode(0);

            // Callers receive the frame index from register; the shape is sized to its image
            // afterwards.
            result = renderContext.stru.frames.register(group);

            BitmapUtils.put(cachedIndexes, identifier, result);

            // The image's own width and height become the shape size.
            ImageSize groupSize = group.getImageData().getSize();
            double groupWidth = groupSize.getWidth();
            double groupHeight = groupSize.getHeight();
            group.setSize(groupWidth, groupHeight);
        }

        return result;
    }

    public final OffsetValue getBaseBox()
    {
        // Direction picks which offset is returned, and update runs on the layout state before
        // either one is read.
        if (styleContext.isRightToLeft())
        {
            FrameHost styleCtx = styleContext;
            LayoutState inputState = styleCtx.layout.state;
            inputState.update();
            return inputState.rtlOffset;
        }

        FrameHost styleCtx = styleContext;
        LayoutState inputState = styleCtx.layout.state;
        inputState.update();
        return inputState.ltrOffset;
    }

    public final int getCurrentIndex()
    {
        // Returns the top counter's level, or -1 when no list is open, so the first push gets
        // level 0.
        CounterState c = this.peekCounter();
        if (c != null)
        {
            return c.level;
        }
        return -1;
    }

    public final void popCounter()
    {
        ObjectList<CounterState> stack = counterStack;
        int size = stack.size();
        if (size > 0)
            counterStack.pop();

        // Once no list remains, indent and markers are reset; this also happens when pop is called
        // on an empty stack.
        if (counterStack.size() == 0)
        {
            indentWidth = 0.0;
            markerTracker.markers.clear();
        }
    }

    public final ListStyle findListStyle()
    {
        FrameHost styleCtx = styleContext;
        String listStyleType = styleCtx.getStyle().getValue("list-style-type");

        // Linear search through ListStyle.ALL: the first candidate whose name equals
        // list-style-type wins, and null means no match.
        Iterator<ListStyle> iterator = ListStyle.ALL.iterator();
        while (iterator.hasNext())
        {
            ListStyle candidate = iterator.next();
            if (StringUtil.equal(candidate.name, listStyleType))
                return candidate;
        }
        return null;
    }

    public final LevelProperties getCurrentMarker()
    {
        CounterState c = peekCounter();
        if (c != null)
            return c.marker;

        return null;
    }

    public final void pushCounter(String keyword, boolean isContinuation)
    {
        pendingItem = null;
        int currentIndex = getCurrentIndex() + 1;
        CounterState state = new CounterState(currentIndex, isContinuation);

        ListStyle listStyle = findListStyle();
        // A matching list-style-type overrides the format; otherwise the keyword's default style
        // for this level is used. defaultStyle always keeps that keyword default.
        state.format = (listStyle == null ? ListStyle.forKeyword(keyword, currentIndex) : listStyle).format;
        state.defaultStyle = ListStyle.forKeyword(keyword, currentIndex);

        FrameHost styleCtx = styleContext;
        String listStyleType = styleCtx.getStyle().getValue("list-style-type");
        String none = "none";
        // A list-style-type of none hides the markers of this level.
        state.hidden = StringUtil.equal(listStyleType, none);

        FrameHost styleCtx2 = styleContext;
        String startAttr = styleCtx2.getElement().getAttribute("start");
        int startValue = -1;
        if (startAttr != null)
            startValue = AlignmentUtil.parseInt(startAttr);
        // A missing start attribute, or a value below 0, starts at 1, while 0 itself is kept.
        // Example: start="5" gives 5 and start="-2" gives 1.
        if (startValue < 0)
            startValue = 1;

        state.start = startValue;

        ObjectList<CounterState> stack = counterStack;
        int stackSize = stack.size();
        String insetProperty = "margin-left";

        // Only the outermost list sets indentWidth; nested pushes leave it as it is.
        if (stackSize == 0)
        {
            boolean rightToLeft = styleContext.isRightToLeft();

            FrameHost styleCtx3 = styleContext;
            LayoutState inputState = styleCtx3.layout.state;

            boolean isAligned;
            // Right-to-left content checks the other edge and uses margin-right instead of
            // margin-left.
            if (rightToLeft)
            {
                isAligned = inputState.getEdge(1, 1, true).aligned;
                insetProperty = "margin-right";
            }
            else
            {
                isAligned = inputState.getEdge(1, 0, true).aligned;
            }

            FrameHost styleCtx4 = styleContext;
            boolean explicitMargin = styleCtx4.getStyle().declarations.getEntry(insetProperty) != null;
            // The default indent applies only when the edge is not aligned and the element
            // declares no margin on that side; otherwise the indent is 0.
            if (!isAligned && !explicitMargin)
                indentWidth = defaultIndent;
            else
                indentWidth = 0;
        }

        counterStack.push(state);
    }

    public static boolean isSymbolMarker(String text)
    {
        // True only for a one-character string whose character is neither a letter nor a digit,
        // such as "*" but not "a" or "1".
        return StringUtil.hasText(text) && text.length() == 1 && !LevelProperties.isLetterOrDigit(text.charAt(0));
    }

    public static String formatAlphaMarker(int number, boolean upperCase)
    {
        // 0 has no letter and gives a single space.
        if (number == 0)
            return " ";

        // For numbers from 1 up, 1 gives "a.", 26 gives "z.", 27 gives "aa." and 53 gives "aaa.".
        int index = number - 1;
        int firstLetter = upperCase ? 65 : 97;
        // The letter repeats once more for every full pass through the alphabet
        return MessageFormatter.repeat((char) (index % 26 + firstLetter), index / 26 + 1) + ".";
    }

    public final CounterState peekCounter()
    {
        ObjectList<CounterState> stack = counterStack;
        int size = stack.size();
        if (size > 0)
        {
            return counterStack.peek();
        }

        return null;
    }

    /**
     * Maps marker image identifiers to their frame indexes from lookupCachedIndex.
     */
    public HashMap<String, Integer> cachedIndexes;
    public MarkerTracker markerTracker;

    public OffsetOperatorBase pendingItem;

    public int depth;
    /**
     * Set only when the first list level is pushed, and reset to 0 when the stack empties.
     */
    public double indentWidth;
    public double defaultIndent;

    /**
     * The top is the innermost open list; peekCounter returns null instead of failing when it is
     * empty.
     */
    public ObjectList<CounterState> counterStack;
    public FrameHost styleContext;

    public NodeCursor renderContext;
    public ResourceLoader resourceLoader;
    public boolean ordered;

    public String baseUri;

    public static final ContentTypeTable LIST_STYLE_NAMES = new ContentTypeTable(
            "lower-alpha", "lower-latin", "lower-greek", "upper-alpha", "upper-latin",
            "upper-greek", "lower-roman", "upper-roman");
}
