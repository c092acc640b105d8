package app.layout;

import app.codec.ByteArrayUtil;
import app.codec.DefaultRange;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;
import common.util.collections.ListUtils;
import java.util.ArrayList;

/**
* splits a document into html pages.
*/
public final class HtmlPageSplitter
    extends NodeVisitor
{

    //========
    // fields
    //========

    public HtmlSaveOptions config;

    public NameFilter output;

    /**
    * the characters that are removed from file names.
    */
    public static DefaultRange invalidFileChars
        = new DefaultRange(
            "[^-_a-zA-Z0-9 ]*",
            0);

    public PageInfo currentPage;
    public boolean checkParents;

    /** the list of pages. */
    public ArrayList<PageInfo> pages;

    public NameTree<PageInfo> pageMap;

    /** the index of current page. */
    public int pageIndex;

    /** the file name. */
    public String fileName;

    /** the extension of created file. */
    public String extension;

    /** the base name of files. */
    public String baseName;

    /** the depth that disables this split. */
    public int skipDepth;


    //=============
    // constructor
    //=============

    public HtmlPageSplitter(EditRange document, String name, HtmlSaveOptions config, NameFilter output, boolean checkParents) {
        this.config = config;
        this.output = output;
        this.checkParents = checkParents;

        // create a page collection.
        this.pages
            = new ArrayList<PageInfo>();

        this.pageMap
            = new NameTree<PageInfo>(false);

        // set base name of pages.
        if (!StringUtil.hasText(this.baseName = MessageFormatter.trim(
            document.docProps.getTitle())))
            this.baseName = "untitled";

        // set file name of pages.
        if (StringUtil.hasText(name)) {
            this.fileName
                = ByteArrayUtil.getBaseName(
                    name);
            this.extension
                = ByteArrayUtil.getExtension(
                    name);
        } else if (!StringUtil.hasText(this.fileName
            = invalidFileChars.replace(
                this.baseName, "")))
            this.fileName = "untitled";

        if (!StringUtil.hasText(this.extension))
            this.extension = ".html";

        this.incrementSkip();

        // enumerate pages.
        document.accept(this);

        // initialize the page index.
        this.pageIndex = -1;
    }


    //===========
    // functions
    //===========

    @Override
    public final int visitTableStart(TableNode element) {

        // decrease the depth of the excluded element.
        this.decrementSkip();

        return 0;
    }

    @Override
    public final int visitTableEnd(TableNode element) {

        // increase the depth of the excluded element.
        this.incrementSkip();

        return 0;
    }

    @Override
    public final int visitAnnotationStart(Annotation annotation) {

        // decrease the depth of the excluded element.
        this.decrementSkip();

        return 0;
    }

    @Override
    public final int visitAnnotationEnd(Annotation annotation) {

        // increase the depth of the excluded element.
        this.incrementSkip();

        return 0;
    }

    @Override
    public final int visitY5Start(ContentElement content_element) {

        // decrease the depth of the excluded element.
        this.decrementSkip();

        return 0;
    }

    @Override
    public final int visitY5End(ContentElement content_element) {

        // increase the depth of the excluded element.
        this.incrementSkip();

        return 0;
    }

    @Override
    public final int visitDocumentPartStart(DocumentPart header_footer) {

        // increase the depth of the excluded element.
        this.incrementSkip();

        return 0;
    }

    @Override
    public final int visitDocumentPartEnd(DocumentPart header_footer) {

        // decrease the depth of the excluded element.
        this.decrementSkip();

        return 0;
    }

    @Override
    public final int visitContainerShape(ContainerShape group_content) {

        // decrease the depth of the excluded element.
        this.decrementSkip();

        return 0;
    }

    @Override
    public final int visitContainerShapeEnd(ContainerShape group_content) {

        // increase the depth of the excluded element.
        this.incrementSkip();

        return 0;
    }

    @Override
    public final int visitShapeContainerEnd(ShapeContainer view_shape) {

        if (view_shape.startsNewPage()) {

            // create the page object.
            this.currentPage = new PageInfo();

            // initialize page.
            this.currentPage.startNode
                = view_shape;

            // set page name.
            this.setPageName(
                this.currentPage);

            // pend the added page.
            ListUtils.add(
                this.pages,
                this.currentPage);
        } else if (!this.isNested()) {

            int this_scopes = this.config.splitFlags;

            boolean page_split = (this_scopes & 4) != 0;
            if (!page_split && (this_scopes & 3) != 0) {
                int start_type = view_shape.getSetup().getStartType();
                page_split = (this_scopes & 1) != 0 && (start_type == 2 || start_type == 4 || start_type == 3)
                    || (this_scopes & 2) != 0 && start_type == 1;
            }

            if (page_split) {

                // create a page object.
                addPage(view_shape,
                    0, // relative pos
                    view_shape, // next index
                    0); // relative pos
            }
        }

        return 0;
    }

    @Override
    public final int visitFormatState(FormatState text) {

        // analyzes the character.
        this.handleText(text);

        return 0;
    }

    /** splits pages at the break characters of a text.
    * @param text the text object.
    */
    public final void handleText(TextNode text) {

        // ignore if the primary partition is current.
        if (this.isNested()
            || this.skipDepth > 0) return;

        int this_flags = this.config.splitFlags;
        if ((this_flags & 3) == 0) return;

        // get the local copy of this text.
        String this_text = text.getText();

        // get the character count.
        int this_length = this_text.length();

        // enumerate all characters.
        for (int i = 0; i < this_length; i++) {

            // get the current character.
            char this_character = this_text.charAt(i);

            // update the page boundary condition.
            if (this_character != '\f'
                ? this_character == '\u000e' && (this_flags & 2) != 0
                : (this_flags & 1) != 0)

                // add a page object.
                splitAt(text, i, this_length);
        }
    }

    /** splits pages before a paragraph.
    * @param element the paragraph element.
    * @return the visit result.
    */
    @Override
    public final int visitParagraphEnd(ElementContext element) {

        // ignore if the primary tree is current.
        if (this.isNested() || this.skipDepth > 0)
            return 0;

        int this_flags = this.config.splitFlags;

        // ignore if separation is disabled.
        if ((this_flags & 9) == 0)
            return 0;

        // get the paragraph style of this element.
        ParagraphStyle2 this_style = element.getParagraphStyle();

        // process the section break settings.
        boolean page_split = ((this_flags & 1) != 0
                && this_style.isAutoSpaceDE())
            || ((this_flags & 8) != 0
                && DigitRange.isValid(this_style.getStyleIndex())
                && this_style.getStyleIndex() <= this.config.maxHeadingLevel
                && !isBlank(element));

        if (page_split) {
            if (this.checkParents) {

                // find the top of blank element.
                Layout this_box = AlignmentNames.getLayout(element);
                ParentNode parent_node = element.getParentBlock();
                ElementContext parent_element = parent_node instanceof ElementContext ? (ElementContext) parent_node : null;
                Layout parent_box = AlignmentNames.getLayout(parent_element);
                ElementContext this_parent = element;
                while (parent_element != null && isBlank(parent_element) && !AlignmentNames.isSeparated(
                        parent_element, parent_box,
                        this_parent, this_box)) {

                    ParentNode next_node = parent_element.getParentBlock();
                    ElementContext next_element = next_node instanceof ElementContext ? (ElementContext) next_node : null;
                    Layout next_box = AlignmentNames.getLayout(next_element);

                    this_parent = parent_element;
                    parent_element = next_element;

                    this_box = parent_box;
                    parent_box = next_box;
                }

                // register a new page.
                addPage(
                    this_parent, // prev index
                    0, // relative pos
                    this_parent, // next index
                    0); // relative pos
            } else {

                // register a new page.
                addPage(
                    element, // prev index
                    0, // relative pos
                    element, // next index
                    0); // relative pos
            }
        }

        return 0;
    }

    /** creates a new page.
    * @param prev_index the end node of previous page.
    * @param prev_pos the end position of previous page.
    * @param next_index the start node of next page.
    * @param next_pos the start position of next page.
    */
    public final void addPage(DocumentNode prev_index, int prev_pos, DocumentNode next_index, int next_pos) {

        // requires at least one page.
        this.pages.get(this.pages.size() - 1);

        boolean page_split = true;
        if (prev_pos == 0 && this.currentPage.startOffset == 0) {

            // check if the node is the first content of the element that starts the current page.
            ParentNode this_parent = prev_index.getParentNode();
            DocumentNode this_child = prev_index;
            while (this_parent != null) {

                this_child.getParentNode();

                // find the first node of the parent node.
                DocumentNode first_node = this_parent.firstChild;

                // check if all nodes before the child are insignificant.
                boolean is_first_node;
                while (true) {
                    if (first_node == this_child) {
                        is_first_node = true;
                        break;
                    }

                    int this_type = first_node.getNodeType();

                    if (this_type == 5
                        || this_type == 8
                        || this_type == 17
                        || this_type == 18
                        || this_type == 21
                        || this_type == 26) {

                        // the specified node is not the first node.
                        is_first_node = false;
                        break;
                    }

                    first_node = first_node.nextSibling;
                }

                if (!is_first_node)
                    break;

                if (this_parent == this.currentPage.startNode) {

                    // the current page already starts here.
                    page_split = false;
                    break;
                }

                // go to the parent.
                ParentNode next_parent = this_parent.getParentNode();
                this_child = this_parent;
                this_parent = next_parent;
            }
        }

        // create the a new page.
        if (page_split) {

            // link the previous page.
            this.currentPage.endNode = prev_index;
            this.currentPage.endOffset = prev_pos;

            // no new page after the last node.
            if (next_index != null) {

                // create a new page object.
                PageInfo next_page = new PageInfo();

                // link to the current element.
                next_page.startNode = next_index;
                next_page.startOffset = next_pos;

                // set page name.
                this.setPageName(next_page);

                // set the current page.
                this.currentPage = next_page;

                // append this page to the page list.
                ListUtils.add(
                    this.pages,
                    next_page);
            }
        }

    }

    /** checks whether the element has only blank text.
    * @param element the element to check.
    * @return {@code true} if the text of the element is blank.
    */
    public static boolean isBlank(ElementContext element) {

        // concatenate the text of this element.
        StringBuilder builder = new StringBuilder();
        for (DocumentNode this_node = element.firstChild; this_node != null; this_node = this_node.nextSibling) {

            this_node.appendText(builder);
        }

        return MessageFormatter.trim(builder.toString()).length() == 0;
    }

    @Override
    public final int visitBlockFinder(BlockFinder tabble_text) {

        return 2;
    }

    @Override
    public final int visitO4(BookmarkEnd passage) {

        if (!this.output.matches(passage.name))
            return 1;

        return 0;
    }

    @Override
    public final int visitQ2(BookmarkStart annotation_start) {

        if (!annotation_start.isRange || this.output.matches(annotation_start.name))
            return 1;

        return 0;
    }

    @Override
    public final int visitTextChunk(TextChunk field) {

        // analyzes the character.
        this.handleText(field);

        return 0;
    }

    @Override
    public final int visitBookmarkStart(BookmarkStart bookmark) {

        // register the bookmark within the current page.
        if (!this.isNested())
            this.pageMap.put(bookmark.name, this.currentPage, false);

        return 0;
    }

    public final void decrementSkip() {

        this.skipDepth--;
    }
    public final void incrementSkip() {

        this.skipDepth++;
    }

    /** splits current sequence to new page.
    * @param nested_in_parent the source text sequence.
    * @param prev_pos the string position of end of previous page.
    * @param text_length the length of the text.
    */
    public final void splitAt(DocumentNode nested_in_parent, int prev_pos, int text_length) {

        // get the next position.
        int next_pos = prev_pos + 1;
        DocumentNode next_index;
        if (next_pos >= text_length) {
            // the next page starts at the following node.
            next_index = nested_in_parent.nextSibling;
            next_pos = 0;

            ParentNode this_parent = nested_in_parent.getParentNode();
            while (next_index == null && this_parent != null) {

                next_index = this_parent.nextSibling;

                this_parent = this_parent.getParentNode();
            }
        } else {
            // the next page starts within this node.
            next_index = nested_in_parent;
        }

        // create the a new page.
        addPage(
            nested_in_parent, // prev index
            prev_pos, // prev pos
            next_index, // next index
            next_pos); // next pos
    }

    public final void setPageName(PageInfo page) {

        // build the base name of this page.
        String this_suffix = this.pages.size() == 0
            ? ""
            : MessageFormatter.format(
                "-{0:D2}",
                this.pages.size());

        // build the file name.
        page.fileName = this.fileName
            + this_suffix
            + this.extension;

        // build the base name.
        page.name  = TextMathUtils.appendTwoStringsGet(
            new StringBuilder(),
            this.baseName,
            this_suffix);
    }

    /** gets the next page.
    * @return the next page; {@code null} if there are no more pages.
    */
    public final PageInfo nextPage() {
        int next_index = this.pageIndex + 1;
        if (next_index < this.pages.size()) {
            this.pageIndex = next_index;
            return this.pages.get(
                next_index);
        }
        return null;
    }
}
