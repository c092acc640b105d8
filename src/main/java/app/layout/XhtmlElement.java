package app.layout;

import app.util.BitmapUtils;
import app.layout.util.MapUtil;
import app.codec.OrderedCounter;
import app.codec.StringUtil;

/**
 Represents an XML element.
 */
public final class XhtmlElement implements XhtmlNode
    {
        /**
         Specifies the tag name of the node.
         */
        public String tagName;

        /**
         * Retrieves the value of the specified attribute name, or the default value if it has not been set.
         * @param name The name of the attribute.
         * @param defaultValue The object to return if the attribute specified does not exist.
         * @return The attribute value, or the default value.
         */
        @Override
        public final String getAttributeOrDefault(String name, String defaultValue)
        {
            // A present key returns its stored value, even if that value is null, and never the
            // default.
            return this.attributes.indexOfKey(name) >= 0
                    ? this.attributes.get(name)
                    : defaultValue;
        }

        /**
         Specifies the attributes of the node.
         */
        public OrderedCounter<String> attributes;

        /**
         Returns the children nodes (including text nodes).
         * @return The list of children nodes.
         */
        @Override
        public final ElementRef[] getChildren()
        {
            // Children can include text nodes, so the array type is XhtmlNode rather than
            // XhtmlElement.
            return children.items.toArray(new XhtmlNode[0]);
        }
        public RunList children;

        /**
         * This is the position in the parent's children, or -1 for a root. It is set only in the
         * constructor, so reordering or removing siblings afterwards would make the sibling
         * lookups wrong.
         */
        public int index;

        /**
         Returns the element's parent.
         @return The parent, if any, otherwise null.
         */
        @Override
        public final ElementRef getParent()
        {
            return parent;
        }
        public XhtmlElement parent;

        /**
         Returns the element's namespace, if any.
         */
        @Override
        public final String getNamespaceUri()
        {
            return "http://www.w3.org/1999/xhtml";
        }

        /**
         Returns the element's namespace prefix, if any.
         */
        @Override
        public final String getPrefix()
        {
            return "";
        }

        /**
         Returns the local name (without namespace prefix) of the element.
         */
        @Override
        public final String getLocalName()
        {
            return this.tagName;
        }

        /**
         Retrieves the last effective inherited `lang` value.
         */
        @Override
        public final String getLanguage()
        {
            // determine the current language value
            for (XhtmlElement current = this; current != null; current = current.parent)
            {
                // The nearest element with a non-null lang wins. When no ancestor has one, the
                // result is "".
                String value = MapUtil.getValueForName(current.attributes, "lang");

                if (value != null)
                    return value;
            }

            return "";
        }

        /**
         * Indicates whether this node is a text node.
         */
        @Override
        public final boolean isText()
        {
            return false;
        }

        /**
         * Indicates whether this node is a CDATA section.
         */
        @Override
        public final boolean isCData()
        {
            return false;
        }

        /**
         * Indicates whether this node is a comment.
         */
        @Override
        public final boolean isComment()
        {
            return false;
        }

        /**
         * Indicates whether this node is a processing instruction.
         */
        @Override
        public final boolean isProcessingInstruction()
        {
            return false;
        }

        /**
         * Indicates whether this node is a document fragment node.
         */
        @Override
        public final boolean isDocumentFragment()
        {
            return false;
        }

        /**
         * Indicates whether this element is self-closing.
         */
        @Override
        public final boolean isSelfClosing()
        {
            return false;
        }

        /**
         Initializes a new instance of XhtmlElement.
         @param tagName The tag name for the new element.
         @param parent The (optional) parent for the element.
    */
        public XhtmlElement(String tagName, XhtmlElement parent)
        {
            StringUtil.isNonEmpty(tagName);

            // assign our name
            this.tagName = tagName;

            // create our collections
            this.attributes = new OrderedCounter<String>(false);
            this.children = new RunList();

            // if there's a parent, add ourselves
            if (parent != null)
            {
                RunList siblings = parent.children;
                // The index is read after the append, so it is the last slot: size minus 1.
                BitmapUtils.addToList(siblings.items, this);
                this.index = siblings.items.size() - 1;
                this.parent = parent;
            }
            else
            {
                this.index = -1;
            }
        }

        /**
         * Retrieves the classes applied to the element.
         */
        @Override
        public final String[] getClasses()
        {
            // A missing class attribute splits the empty string.
            return ClassNames.split(getAttributeOrDefault("class", ""));
        }

        /**
         Retrieves the value of the specified attribute name.
         * @param attributeName The name of the attribute.
         * @return The value of the specified attribute.
        */
        @Override
        public final String getAttribute(String attributeName)
        {
            return MapUtil.getValueForName(attributes, attributeName);
        }

        /**
         Returns the next sibling.
         @return The next sibling, if any, otherwise @b null.
         */
        @Override
        public final ElementRef getNextSibling()
        {
            // A root has no siblings.
            if (this.parent == null)
                return null;

            // there is either one, or none
            if (this.index < this.parent.children.getCount() - 1)
                return this.parent.children.getAt(this.index + 1);
            else
                return null;
        }

        /**
         Returns the previous sibling.
         @return The previous sibling, if any, otherwise null.
         */
        @Override
        public final ElementRef getPreviousSibling()
        {
            if (this.parent == null)
                return null;

            // when we're not the first element...
            if (this.index > 0)
                return this.parent.children.getAt(this.index-1);
            else
                return null;
        }

        /**
         Returns the first child.
         @return The first child, if any, otherwise null.
         */
        @Override
        public final ElementRef getFirstChild()
        {
            // when we have at least one child, return it
            return
                    this.children.getCount() != 0
                            ? this.children.getAt(0)
                            : null;
        }

        /**
         Indicates whether the node has a single child.
         @return Whether the node has a single child.
         */
        @Override
        public final boolean hasSingleChild()
        {
            // A text-only child also counts.
            return children.getCount() == 1;
        }

    }
