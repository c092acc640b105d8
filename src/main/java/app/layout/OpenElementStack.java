/*
 * Keeps the list of active formatting elements, split into scopes by a shared MARKER sentinel.
 * Every search runs backwards from the end and stops at the last marker, so only the current scope
 * is seen. pushElement limits how many equal entries one scope may hold. popUntilMarker drops the
 * newest scope.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.util.BitmapUtils;
import java.util.ArrayList;

/// List of formatting elements, separated by scope markers.

public final class OpenElementStack
{
    /**
     * Markers are recognised by identity (==), so only this instance acts as a scope boundary.
     */
    public static HtmlElement MARKER = new HtmlElement("ScopeMarker", "http://www.w3.org/1999/xhtml", new AttributeList());

    public ArrayList<HtmlElement> elements = new ArrayList<HtmlElement>();

    /// Find the last element after the last marker with the given name.

    public final HtmlElement findLast(final String name)
    {
        // Scanning from the end returns the newest match in the current scope, or null when the
        // scope has none.
        for (int i = elements.size() - 1; i >= 0; i--)
        {
            if (elements.get(i) == MARKER)
            {
                break;
            }
            HtmlElement element = elements.get(i);
            if (MessageFormatter.areEqual(element.tagName, name))
            {
                return element;
            }
        }
        return null;
    }

    /// Push an element onto the stack.

    public final void pushElement(HtmlElement element)
    {
        // Keep at most three equal entries after the last marker.
        int count = 0;
        HtmlElement oldest = null;
        // Entries count as equal when tag name, namespace and attributes all match. The scan stops
        // at the marker, or as soon as three equal entries have been found.
        for (int i = elements.size() - 1; i >= 0; i--)
        {
            if (elements.get(i) == MARKER)
            {
                break;
            }
            // This check runs before the next entry is examined, so oldest ends at the third match
            // back, which is the earliest of the three.
            if (count >= 3)
            {
                break;
            }
            HtmlElement item = elements.get(i);
            if (MessageFormatter.areEqual(item.tagName, element.tagName) &&
                MessageFormatter.areEqual(item.namespace, element.namespace) &&
                item.attributes.isSameAs(element.attributes))
            {
                count++;
                oldest = item;
            }
        }
        if (count >= 3)
        {
            // Example: a scope holding A1, A2, A3 with A4 pushed removes A1, leaving A2, A3, A4.
            elements.remove(oldest);
        }
        BitmapUtils.append(elements, element);
    }

    public final int size()
    {
        return elements.size();
    }

    public final HtmlElement get(int index)
    {
        // Marker slots read as null, so callers see null where a scope boundary lies.
        return elements.get(index) == MARKER ? null : elements.get(index);
    }

    public final void popUntilMarker()
    {
        int markerIndex = elements.lastIndexOf(MARKER);
        // Removes the marker itself and every entry after it. Without any marker, the whole list
        // is cleared.
        if (markerIndex >= 0)
        {
            BitmapUtils.removeRange(elements, markerIndex, elements.size() - markerIndex);
        }
        else
        {
            elements.clear();
        }
    }

    public final void pushMarker()
    {
        BitmapUtils.append(elements, MARKER);
    }
}
