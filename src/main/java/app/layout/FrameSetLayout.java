/*
 * Turns a frameset element into a tree of FrameSetEntry settings. layoutFrames reads the cols or
 * rows size list and pairs each size with the next frame or frameset child. For each pair it adds
 * a new entry to the owner's settings and fills that entry from the child's attributes. A nested
 * frameset recurses with its own entry, and frame sources are fetched through the loader relative
 * to baseUrl.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.MessageFormatter;
import app.util.BitmapUtils;

public final class FrameSetLayout
{
  public EditRange doc;
  public String baseUrl;
  public ResourceLoader loader;
  /**
   * Indexes 0 and 1 classify child tags, and indexes 2 to 4 are the scrolling values yes, no and
   * auto.
   */
  public static final ContentTypeTable frameTags = new ContentTypeTable("frame", "frameset", "yes", "no", "auto");

  public final void layoutFrames(Item element, FrameSetEntry props) {
	    int childIndex = 0;
	    String[] sizes = new String[0];

	    String str = element.attributes.getStringOr("cols", "");
	    // cols takes precedence over rows, giving orientation 1 for columns and 0 for rows; with
	    // neither attribute, orientation keeps its previous value.
	    if (!MessageFormatter.equalsDefault(str, ""))
	    {
	      props.orientation = 1;
	      sizes = MessageFormatter.split(str, ',');
	    }
	    else
	    {
	      str = element.attributes.getStringOr("rows", "");
	      if (!MessageFormatter.equalsDefault(str, "")) {
	        props.orientation = 0;
	        sizes = MessageFormatter.split(str, ',');
	      }
	    }

	    // With no sizes at all there is a single star-sized slot, so a frameset with neither
	    // attribute lays out only its first frame or frameset child.
	    if (sizes.length == 0)
	    {
	      sizes = new String[] { "*" };
	    }

	    for (String sizeText : sizes)
	    {
	      Item childElement = null;

	      // Take the next "frame" or "frameset" child, skipping all other nodes
	      while ((childIndex < element.childNodes.getCount()) && (childElement == null))
	      {
	        Expression node = element.childNodes.get(childIndex);
	        Item candidate = Item.class.isInstance(node) ? (Item)node : null;
	        if ((candidate != null) && (("frame".equals(candidate.tagName)) || ("frameset".equals(candidate.tagName))))
	        {
	          childElement = candidate;
	        }
	        childIndex++;
	      }

	      // When there are more sizes than frame children, the remaining sizes are dropped.
	      if (childElement == null) {
	    	break;
	      }

	      FrameSetEntry childProps = new FrameSetEntry();
	      BitmapUtils.addToList(props.owner.settings, childProps);

	      // Kind 5 is a percentage and becomes sizeType 2; kinds 4 and 3 become sizeType 1. Any
	      // other kind, or text that does not parse, becomes sizeType 3. Numeric values are
	      // truncated to int.
	      CssValue sizeValue = ColorParser.parseLength(MessageFormatter.parseValue(sizeText, MessageFormatter.UNIT_MODE));

	      if (sizeValue != null)
	      {
	        switch (sizeValue.kind)
	        {
	        case 5:
	          childProps.sizeType = 2;
	          childProps.sizeValue = ((int)((PercentValue)sizeValue).percentValue);
	          break;
	        case 4:
	          childProps.sizeType = 1;
	          childProps.sizeValue = ((int)((Length)sizeValue)._value);
	          break;
	        case 3:
	          childProps.sizeType = 1;
	          childProps.sizeValue = ((int)((NumberValue)sizeValue).value);
	          break;
	        default:
	          childProps.sizeType = 3;
	        }
	      }
	      else
	      {
	        childProps.sizeType = 3;
	      }

	      switch (frameTags.indexOfKey(childElement.tagName))
	      {
	      case 0:
	        childProps.title = childElement.attributes.getStringOr("title", "");
	        childProps.setName(childElement.attributes.getStringOr("name", ""));

	        childProps.marginWidth = childElement.attributes.getIntOr("marginwidth", 0);
	        childProps.marginHeight = childElement.attributes.getIntOr("marginheight", 0);
	        // Only frameborder equal to 1 turns the border on, with a width of 4.5 converted to
	        // twips; 0, any other number or a missing attribute leaves it off.
	        if (childElement.attributes.getIntOr("frameborder", 0) == 1)
	        {
	          childProps.borderEnabled = 1;
	          childProps.borderWidth = GeometryUtil.toTwips(4.5D);
	        }

	        // noresize counts only when its value is the literal text noresize.
	        childProps.noResize = "noresize".equals(childElement.attributes.getStringOr("noresize", ""));

	        // yes maps to scrolling 1, no to 2 and auto to 0; any other value, including frame or
	        // frameset, leaves scrolling unchanged.
	        switch (frameTags.indexOfKey(childElement.attributes.getStringOr("scrolling", "")))
	        {
	        case 2:
	          childProps.scrolling = 1;
	          break;
	        case 3:
	          childProps.scrolling = 2;
	          break;
	        case 4:
	          childProps.scrolling = 0;
	          break;
	        default:
	          break;
	        }

	        String src = childElement.attributes.getStringOr("src", "");
	        // An empty src leaves src and data unset; otherwise the loader resolves src against
	        // baseUrl in mode 2, and the returned bytes are stored on the entry.
	        if (!MessageFormatter.equalsDefault(src, ""))
	        {
	          childProps.prepare();
	          childProps.src = src;
	          byte[] data = loader.resolveResource(baseUrl, src, 2).data;
	          childProps.prepare();
	          childProps.data = data;
	        }
	        break;
	      case 1:
	        // Recursing with the new entry as props lets the nested element's own cols or rows set
	        // that entry's orientation.
	        layoutFrames(childElement, childProps);
	        break;
	      default:
	        break;
	      }
	    }
	  }

  public FrameSetLayout(EditRange doc, String baseUrl, ResourceLoader loader) {
    this.doc = doc;
    this.baseUrl = baseUrl;
    this.loader = loader;
  }
}
