/*
 * Represents a markup element node with a tag name, namespace, attributes and children, and
 * answers style-matching queries about its parent, children, siblings, classes, attributes and
 * language. Child and class lists are cached against version counters and rebuilt when those
 * counters change. canMerge runs in two phases: a pre call resets layout flags from the tag, and a
 * post call recomputes them from the children. Several getters return those flags. appendTo writes
 * the element and its subtree through a MarkupContext, which tracks inherited attributes on a
 * stack.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.OrderedCounter;
import app.codec.StringUtil;
import java.util.Map;

public class Item extends Expression implements StyleTarget
{
	/**
	 * Set in the post phase of canMerge on the root element and on the last inline Item child;
	 * isLastChild returns it.
	 */
	public boolean rootLevel;

	/**
	 * Set from the tag in the pre phase or by a block child in the post phase; isBlock and
	 * hasTextChild return it.
	 */
	public boolean hasText;

	public static String[] emptyClassNames = new String[0];

	public static final ContentTypeTable emptyTags = new ContentTypeTable(new String[]{ "script","style","img","svg","br","hr" }
	);

	public NodeChildren childNodes;

	public Attributes attributes;

	/**
	 * Becomes true when any child reports isInline in the post phase.
	 */
	public boolean textChildPresent;

	/**
	 * Holds childNodes.version from the last rebuild of childElements.
	 */
	public long childElementsVersion;

	public boolean isShadow;

	/**
	 * Holds attributes.version from the last split of the class attribute.
	 */
	public long classNamesVersion;

	public StyleTarget[] childElements;

	public String[] classNames;

	public boolean firstTextBlank;

	public String tagName;

	public String namespace;

	public boolean lastTextBlank;

	/**
	 * Computed in the post phase; isInline returns it.
	 */
	public boolean inline;

	@Override
	public final String ownText()
	{
		// Returns only the first MarkupText child's text, not the concatenation. With no text child
		// it returns "".
		for (int i = 0; i < this.childNodes.getCount(); ++i)
		{
			if (this.childNodes.get(i) instanceof MarkupText)
			{
				return ((MarkupText)this.childNodes.get(i)).text;
			}
		}

		return "";
	}

	@Override
	public final StyleTarget parentElement()
	{
		return this.layout;
	}

	@Override
	public final StyleTarget[] childElementsArray()
	{
		// The array is rebuilt in two passes, counting then filling, only after the child list's
		// version changes. Callers share the returned array.
		if (this.childElementsVersion == this.childNodes.version)
		{
			return this.childElements;
		}

		int count = 0;

		for (Expression child : this.childNodes)
		{
			if (child instanceof StyleTarget)
			{
				++count;
			}
		}

		this.childElements = new StyleTarget[count];

		int i = 0;

		for (Expression child : this.childNodes)
		{
			if (child instanceof StyleTarget)
			{
				this.childElements[i] = (StyleTarget)child;
				++i;
			}
		}

		this.childElementsVersion = this.childNodes.version;

		return this.childElements;
	}

	@Override
	public final boolean canMerge(boolean pre, boolean post)
	{
		// The pre phase resets every layout flag. script and style then return false, and img,
		// svg, br and hr count as block content.
		if (pre)
		{
			this.firstTextBlank = false;
			this.lastTextBlank = false;
			this.textChildPresent = false;
			this.hasText = false;
			this.inline = false;
			this.rootLevel = false;

			int index = emptyTags.indexOf(this.tagName);

			if (index == 0 || index == 1)
			{
				return false;
			}
			else if (index == 2 || index == 3 || index == 4 || index == 5)
			{
				this.hasText = true;
			}
		}
		else
		{
			// The post phase reads each child's isBlock and isInline. For Item children these are
			// flags set by their own canMerge, so the children must be processed first.
			Item lastTextChild = null;
			boolean first = true;

			for (Expression child : this.childNodes)
			{
				if (child.isBlock())
				{
					if (first)
					{
						first = false;
						// firstTextBlank comes from the first block child only, while
						// lastTextBlank is overwritten by each later one.
						this.firstTextBlank = !child.isInline();
					}

					this.hasText = true;
					this.lastTextBlank = !child.isInline();
				}

				if (child.isInline())
				{
					this.textChildPresent = true;

					Item textChild = null;

					if (Item.class.isInstance(child))
					{
						textChild = (Item)child;
					}

					if (textChild != null)
					{
						lastTextChild = textChild;
					}
				}
			}

			// A block tag with a block child becomes inline through hasText. Any tag with an
			// inline child becomes inline through textChildPresent.
			this.inline = TagRules.isBlockTag(this.tagName) && this.hasText || this.textChildPresent;

			if (lastTextChild != null)
			{
				lastTextChild.rootLevel = true;
			}

			// An element with no layout parent is marked as root level.
			if (this.layout == null)
			{
				this.rootLevel = true;
			}
		}

		return true;
	}

	@Override
	public final String language()
	{
		// Walks up through layout parents, so the nearest lang attribute wins; "" means none was
		// found.
		Item itr = this;

		do
		{
			KeyPair attr = itr.attributes.getAttribute("lang");

			if (attr != null)
			{
				return attr.second;
			}

			itr = itr.layout;
		}
		while (itr != null);

		return "";
	}

	@Override
	public final void appendTo(StringBuilder accum, MarkupContext te)
	{
		// Copies the inherited attribute set from the stack top, or from te.base when the stack is
		// empty, and adds this element's attributes before the push. The matching pop at the end
		// runs whether or not the tag was allowed.
		OrderedCounter<String> collected = new OrderedCounter<>(false);

		OrderedCounter<String> base = te.stack.size() != 0 ? te.stack.peek() : te.base;

		for (Map.Entry<String, String> en : base)
		{
			collected.add(en.getKey(), en.getValue());
		}

		MarkupContext.addAttributes(collected, this.attributes, true);
		te.stack.push(collected);

		// A tag the context does not allow writes nothing, and its children are not written
		// either.
		if (te.allows(this.tagName))
		{
			accum.append('<');

			if (this.tagName != null)
			{
				accum.append(this.tagName);
			}

			Attributes attrs = this.attributes;
			StringBuilder sb = new StringBuilder();
			boolean started = false;

			for (KeyPair attribute : attrs.pairs.asIterable())
			{
				if (te.allows(attribute.first))
				{
					if (started)
					{
						sb.append(' ');
					}

					if (attribute.first != null)
					{
						sb.append(attribute.first);
					}

					sb.append("=\"");

					String value = attribute.second;

					for (int i = 0; i < value.length(); ++i)
					{
						String replacement;

						// Escapes no-break space, double quote and ampersand; for example a"b&c
						// becomes a&quot;b&amp;c.
						switch (value.charAt(i))
						{
						case 160:
							replacement = "&#xa0;";
							break;
						case 34:
							replacement = "&quot;";
							break;
						case 38:
							replacement = "&amp;";
							break;
						default:
							sb.append(value.charAt(i));
							continue;
						}

						sb.append(replacement);
					}

					sb.append('"');
					started = true;
				}
			}

			String attStr = sb.toString();

			if (!MessageFormatter.equalsSafe(attStr, ""))
			{
				accum.append(' ');

				if (attStr != null)
				{
					accum.append(attStr);
				}
			}

			// Elements without children are written in self-closing form.
			if (this.childNodes.getCount() == 0)
			{
				accum.append(" />");
			}
			else
			{
				accum.append('>');

				// HTML parsing drops one newline right after a pre, textarea or listing start tag.
				// Writing an extra one keeps text that begins with a newline unchanged.
				if ("http://www.w3.org/1999/xhtml".equals(this.namespace) && ("pre".equals(this.tagName) || "textarea".equals(this.tagName) || "listing".equals(this.tagName)) && this.childNodes.getCount() > 0 && this.childNodes.get(0) instanceof MarkupText)
				{
					String newlineCheck = ((MarkupText)this.childNodes.get(0)).text;

					if (newlineCheck.length() > 0 && newlineCheck.charAt(0) == '\n')
					{
						accum.append('\n');
					}
				}

				for (Expression child : this.childNodes)
				{
					child.appendTo(accum, te);
				}

				accum.append("</");

				if (this.tagName != null)
				{
					accum.append(this.tagName);
				}

				accum.append('>');
			}
		}

		te.stack.size();

		te.stack.pop();
	}

	@Override
	public final StyleTarget previousElementSibling()
	{
		Expression sib = this.parent;

		while (sib != null)
		{
			if (sib instanceof StyleTarget)
			{
				return (StyleTarget)sib;
			}

			sib = sib.parent;
		}

		return null;
	}

	@Override
	public final StyleTarget nextElementSibling()
	{
		Expression sib = this.sibling;

		while (sib != null)
		{
			if (sib instanceof StyleTarget)
			{
				return (StyleTarget)sib;
			}

			sib = sib.sibling;
		}

		return null;
	}

	@Override
	public final String attr(String attributeKey, String defaultValue)
	{
		return this.attributes.get(attributeKey, defaultValue);
	}

	@Override
	public final String[] classNamesArray()
	{
		// The class attribute is split again only after the attributes' version changes. An empty
		// class attribute gives the shared empty array.
		if (this.classNamesVersion == this.attributes.version)
		{
			return this.classNames;
		}

		String val = this.attributes.get("class", "");
		this.classNames = !MessageFormatter.equalsSafe(val, "") ? ValueUtil.splitClasses(val) : emptyClassNames;

		this.classNamesVersion = this.attributes.version;

		return this.classNames;
	}

	/**
	 * Depth-first pre-order search: this element first, then each Item child's subtree in order.
	 * Returns null if no tag name matches.
	 */
	public final Item findElement(String name)
	{
		if (MessageFormatter.equalsSafe(this.tagName, name))
		{
			return this;
		}

		for (int i = 0; i < this.childNodes.getCount(); ++i)
		{
			Item nodeElement = null;

			if (Item.class.isInstance(this.childNodes.get(i)))
			{
				nodeElement = (Item)this.childNodes.get(i);
			}

			if (nodeElement != null)
			{
				Item foundElement = nodeElement.findElement(name);

				if (foundElement != null)
				{
					return foundElement;
				}
			}
		}

		return null;
	}

	@Override
	public final boolean isFirstTextBlank()
	{
		return this.firstTextBlank;
	}

	@Override
	public final boolean isShadowRoot()
	{
		return this.isShadow;
	}

	@Override
	public final boolean isLastChild()
	{
		return this.rootLevel;
	}

	@Override
	public final boolean isLastTextBlank()
	{
		return this.lastTextBlank;
	}

	@Override
	public final boolean hasTextChild()
	{
		return this.hasText;
	}

	@Override
	public final boolean hasTextNodes()
	{
		return this.textChildPresent;
	}

	@Override
	public final StyleTarget firstElementChild()
	{
		for (int i = 0; i < this.childNodes.getCount(); ++i)
		{
			if (this.childNodes.get(i) instanceof StyleTarget)
			{
				return (StyleTarget)this.childNodes.get(i);
			}
		}

		return null;
	}

	@Override
	public final boolean hasSingleElementChild()
	{
		// True only when there is exactly one Item child. A second Item or any non-Item block
		// child returns false, and other children are ignored.
		boolean seenElement = false;

		for (Expression child : this.childNodes)
		{
			if (child instanceof Item)
			{
				if (seenElement)
				{
					return false;
				}
				else
				{
					seenElement = true;
				}
			}
			else if (child.isBlock())
			{
				return false;
			}
		}

		return seenElement;
	}

	@Override
	public final boolean isEmpty()
	{
		return "pre".equals(this.tagName) || "xmp".equals(this.tagName) || "listing".equals(this.tagName) || "plaintext".equals(this.tagName);
	}

	@Override
	public final boolean isBlock()
	{
		return this.hasText;
	}

	@Override
	public final boolean isInline()
	{
		return this.inline;
	}

	/**
	 * Builds a shadow-root element in the XHTML namespace with a new empty attribute set.
	 */
	public Item(String tag, byte variant)
	{
		this(tag, "http://www.w3.org/1999/xhtml", new Attributes());
		this.isShadow = true;
	}

	public Item(String tag, String namespace, Attributes attributes)
	{
		StringUtil.isNonEmpty(tag);

		this.tagName = tag;
		this.namespace = namespace;
		this.childNodes = new NodeChildren(this);
		this.attributes = attributes;
	}

	@Override
	public final String getNamespace()
	{
		return this.namespace;
	}

	@Override
	public final String getTagName()
	{
		return this.tagName;
	}

	@Override
	public final String attrOrNull(String attributeKey)
	{
		return this.attributes.get(attributeKey, null);
	}

	@Override
	public final String getAttribute(String attributeKey)
	{
		return attrOrNull(attributeKey);
	}

	@Override
	public final String getAttribute(String attributeKey, String defaultValue)
	{
		return attr(attributeKey, defaultValue);
	}

	@Override
	public final ElementRef getParent()
	{
		return parentElement();
	}
}
