package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.FontNames;
import app.codec.MessageFormatter;
import app.codec.NumberFormatter;
import app.codec.StringUtil;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class InlineTextBuilder
{
    public ElementContext node;

    public StringBuilder text = new StringBuilder();

    public LineBuilderStack buffers = new LineBuilderStack();

    public int lineStart;

    public String cachedTitle;

    /** Cached list marker of the node's own paragraph. */
    public String label;

    public Run quoteMarker;

    /** Start number of the first list level found for this node. */
    public int parsedNumber;

    public boolean tabsStart;

    public int insertPos = -1;

    public InlineTextBuilder parent;

    public boolean setext;

    public ArrayList<String> labelParts;

    public FontStyleEmitter writer;

    public CandidateSearch shortcut;

    public int quoteDepth = -1;

    public HyperlinkWriter context;

    public String[] parts;

    public Run headingRun;

    public InlineTextBuilder(ElementContext node, HyperlinkWriter writer)
    {
        this.node = node;

        this.context = writer;

        parent = context.writer;

        this.writer = new FontStyleEmitter(buffers);

        for (Run run = this.node.getRun(0); run != null; run = run.nextRun())
        {
            switch (MarkdownRuns.classify(run))
            {
                case 13:
                    headingRun = run;

                    break;

                case 14:
                    setext = true;

                    break;

                case 15:

                    this.text.append('>');

                    if (MarkdownRuns.classify(run.nextRun()) != 15)
                    {
                        this.text.append(' ');
                    }

                    this.quoteDepth++;

                    break;

                case 19:
                    tabsStart = true;

                    break;

                case 20:
                    quoteMarker = run;

                    break;

                case 21 :
                case 22 :

                    if (getLabelParts().size() == 0)
                    {
                        insertPos = this.text.length();
                    }

                    String value = buildListMarker(run.paraState);

                    if (value != null)
                    {
                        this.text.append(value);
                    }

                    if (value.length() > 0)
                    {
                        BitmapUtils.addItem(getLabelParts(), value);
                    }

                    if (parsedNumber == 0)
                    {
                        ShapeState listProps = run.getShape();

                        if (listProps != null)
                        {
                            int levelProp = (Integer) run.paraState.getProperty(1110);

                            parsedNumber = listProps.getStyle().levelAt(levelProp).getStart();
                        }
                    }

                    break;

                default :
                    break;
            }
        }

        if (parsedNumber == 0)
        {
            LevelProperties listLevel = this.node.getListFormat().getCachedMarker();

            if (listLevel != null)
            {
                parsedNumber = listLevel.getStart();
            }
        }

        fillParts();

        boolean requiresLineBreak = false;

        if (parent != null && !this.node.isHtml() && !parent.node.isHtml() && !this.node.isLiteral()
            && !parent.node.isLiteral() && !isHeadingIdentifier() && !parent.isHeadingIdentifier())
        {
            if (quoteDepth <= parent.quoteDepth && !parent.isEmbedded() && !hasQuote())
            {
                if (!parent.tabsStart
                    && (!parent.node.isListItem()
                        || !isEmbedded() && (!this.node.isListItem()
                                             || isBulletItem() && parent.isBulletItem()
                                                && findFirstFilledPart() > parent.findFirstFilledPart()
                                                && parsedNumber != 1
                                             || !hasLabel() && getPartCount() != 0)))
                {
                    requiresLineBreak = true;
                }
            }
        }

        if (requiresLineBreak)
        {
            appendText(Constants.lineBreak);
        }
    }

    public final String getPrefix()
    {
        return ((ExportOptions) this.context.options).paragraphSeparator;
    }

    public final boolean isEmbedded()
    {
        if (node == null)
        {
            return false;
        }
        else if (node.firstChild != null && node.firstChild.getNodeType() == 18)
        {
            ContainerShape containerShape = (ContainerShape) node.firstChild;

            PropertyAccessor prop = containerShape.getContent().getAccessor();

            if (prop == null)
            {
                return false;
            }

            return prop.isEnabled();
        }
        else
        {
            return false;
        }
    }

    public final void fillParts()
    {
        int partCount = getPartCount();

        if (parent != null && parent.node.isListItem())
        {
            // Fill in with spaces.
            for (int i = 0; i < partCount; i++)
            {
                String value = parent.parts()[i] == null ? "" :
                                   MessageFormatter.repeat(' ', parent.parts()[i].length());

                parts()[i] = value;
            }
        }

        for (; partCount < getLabelParts().size(); partCount++)
        {
            parts()[partCount] = getLabelParts().get(partCount);
        }

        if (hasLabel())
        {
            parts()[node.paragraphFormat.getLevelIndex()] = getLabel();
        }
    }

    public final void treefy()
    {
        final char space = ' ';

        if (buffers.getLineCount() == 0)
        {
            buffers.currentLine().append("");
        }

        if (node.isListItem())
        {
            fillParts();

            if (parent != null && parent.node.isListItem())
            {
                int offset = parent.insertPos;

                node.isListItem();

                int values = getPartCount();

                if (values > 0)
                {
                    insertPos = offset;

                    for (int i = 0; i < values; i++)
                    {
                        if (parts()[i] != null)
                        {
                            StringUtil.isBlank(parts()[i]);
                        }

                        String part = node.isHtml() ? "&emsp;" : parts()[i];

                        text.insert(insertPos, part);

                        lineStart = part.length() + lineStart;
                    }
                }
            }

            lineStart = text.length();

            String s7 = getLabel();

            if (s7 != null)
            {
                text.append(s7);
            }

            if (insertPos == -1)
            {
                insertPos = lineStart;
            }
        }

        if (tabsStart)
        {
            BitArrays.appendRepeated(text, space, 4);
        }
        else if (isHeadingIdentifier())
        {
            if (node.isHtml())
            {
                appendHeadingTag(true);
            }
            else
            {
                boolean isSetextCandidate = buffers.getLineCount() > 2 || buffers.getLineCount() == 2 &&
                                                             !StringUtil.isFenced(buffers.lineAt(0));

                setext = isSetextCandidate ? true : setext;

                if (!setext)
                {
                    BitArrays.appendRepeated(text, '#', getHeadingLevel());
                    text.append(space);
                }
            }
        }

        if (hasQuote() && !node.isHtml())
        {
            context.output.append(text);

            context.output.append("~~~");

            if (getTitle().length() > 0)
            {
                context.output.append(space);
            }

            context.output.append(getTitle());

            String prefix = getPrefix();

            if (prefix != null)
            {
                context.output.append(prefix);
            }
        }

        char rulerCharacter = '-';

        for (int i = 0; i < buffers.getLineCount(); i++)
        {
            StringBuilder line = buffers.lineAt(i);

            if (StringUtil.isFenced(line))
            {
                String processedText;

                if (hasLabel())
                {
                    processedText = text.substring(0, text.length() - getLabel().length());
                }
                else
                {
                    processedText = text.toString();
                }

                String formatted = MessageFormatter.formatLine(processedText);

                if (formatted != null)
                {
                    context.output.append(formatted);
                }
            }
            else
            {
                context.output.append(text);
            }

            if (node.isListItem() && i > getLastLabelIndex())
            {
                int j = 0;

                for (; j < line.length(); j++)
                {
                    if (!StringUtil.isDigit(line.charAt(j)))
                    {
                        break;
                    }
                }

                // An ordered list item: 1-9 digits, then '.' or ')', then a space
                boolean isOL = j == 0 || j >= 10 || j + 1 >= line.length() ? false :
                               (line.charAt(j) == '.' || line.charAt(j) == ')') && StringUtil.isSpaceChar(line.charAt(
                                   j + 1));

                if (isOL)
                {
                    if (line.charAt(0) == '1')
                    {
                        if (line.charAt(1) == '.' || line.charAt(1) == ')')
                        {
                            BitArrays.appendRepeated(context.output, space, 4);
                        }
                    }
                }
                else
                {
                    boolean bullet = line.length() < 2 ? false :
                                     (line.charAt(0) == '-' || line.charAt(0) == '+' || line.charAt(0) == '*') && StringUtil.isSpaceChar(
                                             line.charAt(1));

                    if (bullet)
                    {
                        BitArrays.appendRepeated(context.output, space, 4);
                    }
                }
            }

            if (text.length() == 0 && line.length() > 0)
            {
                if (!hasQuote() && !isEmbedded())
                {
                    if (!node.isHtml())
                    {
                        int startIndex;

                        for (startIndex = 0; startIndex < line.length(); startIndex++)
                        {
                            char token = line.charAt(startIndex);

                            if (!BitArrays.isWhitespace(token))
                            {
                                break;
                            }
                        }

                        line.delete(0, startIndex);

                        if (line.length() != 0)
                        {
                            if (shortcut == null)
                            {
                                shortcut = new CandidateSearch();
                            }

                            if (shortcut.find(line.toString(), 0).getType() != 11)
                            {
                                context.output.append('\\');
                            }
                        }
                    }
                }
            }

            context.output.append(line);

            if (isHeadingIdentifier())
            {
                if (node.isHtml())
                {
                    appendHeadingTag(false);
                }
                else
                {
                    if (!setext)
                    {
                        isHeadingIdentifier();

                        String matchingHeadingSequence = MessageFormatter.format(" {0}",
                                                                                 MessageFormatter.repeat('#',
                                                                                                         getHeadingLevel()));

                        StringBuilder lastLine1 = buffers.lineAt(getLastLabelIndex());

                        // The closing sequence is repeated when the line already ends with it
                        boolean containsHeadingSequence = false;

                        if (lastLine1 != null && matchingHeadingSequence != null)
                        {
                            int lineIndex = lastLine1.length() - 1;

                            int sequenceIndex = matchingHeadingSequence.length() - 1;

                            while (lineIndex >= 0 && sequenceIndex >= 0 &&
                                   lastLine1.charAt(lineIndex) == matchingHeadingSequence.charAt(sequenceIndex))
                            {
                                lineIndex--;
                                sequenceIndex--;
                            }

                            containsHeadingSequence = sequenceIndex == -1;
                        }

                        if (containsHeadingSequence)
                        {
                            context.output.append(matchingHeadingSequence);
                        }
                    }
                }
            }

            if (i < buffers.getLineCount() - 1)
            {
                String value = node.isHtml() ? "<br>" : getPrefix();

                if (value != null)
                {
                    context.output.append(value);
                }
            }

            if (hasLabel() && i == getLastLabelIndex())
            {
                for (int j = 0; j < getLabel().length() - 1; j++)
                {
                    text.setCharAt(lineStart + j, space);
                }
            }
        }

        if (hasQuote() && !node.isHtml())
        {
            String prefix = getPrefix();

            if (prefix != null)
            {
                context.output.append(prefix);
            }

            context.output.append(text);
            context.output.append("~~~");
        }

        if (!(!setext || node.isHtml()))
        {
            String prefix = getPrefix();

            if (prefix != null)
            {
                context.output.append(prefix);
            }

            /*
             * Label lines shouldn't be included.
             */
            if (hasLabel())
            {
                for (int j = 0; j < getLabel().length() - 1; j++)
                {
                    text.setCharAt(lineStart + j, space);
                }
            }

            context.output.append(text);

            int rubricLevel = 0;

            if (setext)
            {
                rubricLevel = getHeadingLevel();
                rubricLevel = Math.max(rubricLevel, 1);
                rubricLevel = Math.min(rubricLevel, 2);
            }

            switch (rubricLevel)
            {
                case 1:
                    rulerCharacter = '=';

                    break;

                case 2:
                    rulerCharacter = '-';

                    break;

                default:
                    String mf = MessageFormatter.format("Invalid level for a SetextHeading: '{0}'",
                                                        rubricLevel);

                    throw new IllegalStateException(mf);
            }

            int rubricSize = 0;

            for (StringBuilder builder : buffers.lines)
            {
                rubricSize = Math.max(rubricSize, builder.length());
            }

            BitArrays.appendRepeated(context.output, rulerCharacter, rubricSize);
        }
    }

    public final void appendText(String input)
    {
        if (!StringUtil.hasContent(input))
        {
            return;
        }

        if (input.charAt(0) == '`' && writer.attributeStateOf(1000) == 1)
        {
            appendText(" ");
        }

        for (int i = 0; i < input.length(); i++)
        {
            char currentCharacter = input.charAt(i);

            switch (currentCharacter)
            {
                case '\u000b':
                    buffers.advance();

                    break;

                case '\f':
                    Objects.requireNonNull((ExportOptions) context.options);

                    break;

                default:

                if (!BitArrays.isWhitespace(currentCharacter))
                {
                    if (!(buffers.currentLine().length() <= 0 || !StringUtil.isFenced(buffers.currentLine())))
                    {
                        if (!hasQuote() && !tabsStart)
                        {
                            buffers.currentLine().insert(0, '`');
                            buffers.currentLine().append('`');
                        }
                    }

                    writer.flushPending(writer.pendingText, writer.output.currentLine().length());
                }

                buffers.currentLine().append(FontNames.mapChar(currentCharacter));

            }
        }
    }

    /**
     * Generates the list marker for the given paragraph state.
     */
    public final String buildListMarker(Layout l)
    {
        int styleIdentifier = l.getListId();

        String prefix = "";

        if (styleIdentifier != 0)
        {
            ShapeState paraStyle = context.document.getLists().getListForId(styleIdentifier);

            boolean bullet = paraStyle.getDefinition().borders.levelAt(0).getNumberStyle() == 23;

            if (this.node.isHtml() && !bullet)
            {
                HyperlinkWriter owner = this.context;

                if (!owner.numberingApplied)
                {
                    EditRange document = owner.document;

                    Objects.requireNonNull(document);

                    ListNumbering.assign(document);

                    owner.numberingApplied = true;
                }

                ListLabel listLabel = this.node.getListLabel();

                listLabel.source.getDocument();

                return MessageFormatter.format("{0} ", new Object[]{NumberFormatter.format(listLabel.value)});
            }

            LevelProperties lbi = bullet ? paraStyle.getDefinition().borders.levelAt(0) :
                                      paraStyle.getDefinition().borders.levelAt(l.getLevelIndex());

            if (lbi.getText().length() > 0)
            {
                char ch = lbi.getText().charAt(lbi.getText().length() - 1);

                int formatterId;

                if (bullet)
                {
                    if (BitArrays.isWhitespace(ch))
                    {
                        formatterId = 0;
                    }
                    else if (ch == '*')
                    {
                        formatterId = 3;
                    }
                    else if (ch == '+')
                    {
                        formatterId = 2;
                    }
                    else
                    {
                        formatterId = 1;
                    }
                }
                else
                {
                    if (BitArrays.isWhitespace(ch))
                    {
                        formatterId = 0;
                    }
                    else if (ch == ')')
                    {
                        formatterId = 5;
                    }
                    else
                    {
                        formatterId = 4;
                    }
                }

                if (!bullet)
                {
                    prefix = Integer.toString(lbi.getStart());
                }

                // Each numbered item writes its own number, from the list labels numbered once per save (as the HTML marker's).
                if (!bullet && !this.context.numberingApplied)
                {
                    ListNumbering.assign(this.context.document);
                    this.context.numberingApplied = true;
                }

                if (!bullet && this.node.getListLabel() != null)
                {
                    prefix = Integer.toString(this.node.getListLabel().value);
                }

                return MessageFormatter.format("{0}{1} ", prefix, MarkdownRuns.listMarker(formatterId));
            }
        }

        return "";
    }

    public final void appendHeadingTag(boolean isOpening)
    {
        isHeadingIdentifier();

        StringBuilder string = context.output;

        String tag = MessageFormatter.format(isOpening ? "<h{0}>" : "</h{0}>",
                                                               getHeadingLevel());

        if (tag != null)
        {
            string.append(tag);
        }
    }

    public final int getHeadingLevel()
    {
        Run headingRun = this.headingRun;

        if (headingRun != null)
        {
            return headingRun.headingLevel;
        }

        return 0;
    }

    public final String getLabel()
    {
        // Blank markers are replaced with an empty value
        if (label == null && (label = buildListMarker(node.paragraphFormat)).length() > 0 && StringUtil.isBlank(label))
        {
            label = "";
        }

        return label;
    }

    public final String getTitle()
    {
        if (!hasQuote())
        {
            return "";
        }

        if (cachedTitle == null)
        {
            String s = quoteMarker.markerText;

            int base = 10;

            int initialIndex = base < s.length() && s.charAt(base) == '.' ? base +
                                   1 : base;

            cachedTitle = s.substring(initialIndex, s.length() - initialIndex + initialIndex);
        }

        return cachedTitle;
    }

    public final boolean isBulletItem()
    {
        node.isListItem();

        int styleIdentifier = node.paragraphFormat.getListId();

        ShapeState paraStyle = context.document.getLists().getListForId(styleIdentifier);

        return paraStyle.getDefinition().borders.levelAt(0).getNumberStyle() == 0;
    }

    public final int getPartCount()
    {
        int count = node.paragraphFormat.getLevelIndex() - getLabelParts().size();

        return Math.max(0, !hasLabel() ? count + 1 : count);
    }

    public final boolean isHeadingIdentifier()
    {
        return getHeadingLevel() > 0;
    }

    public final int getLastLabelIndex() {
        return buffers.getLineCount() <= 1 ? buffers.getLineCount() - 1 :
               StringUtil.isFenced(buffers.lineAt(0)) ? 1 : 0;
    }

    public final ArrayList<String> getLabelParts()
    {
        if (labelParts == null)
        {
            labelParts = new ArrayList<String>();
        }

        return labelParts;
    }

    public final String[] parts()
    {
        if (parts == null)
        {
            parts = new String[9];
        }

        return parts;
    }

    /**
     * Index of the first non-blank part, or -1.
     */
    public final int findFirstFilledPart()
    {
        for (int j = 0; j < parts().length; j++)
        {
            if (!StringUtil.isBlank(parts()[j]))
            {
                return j;
            }
        }

        return -1;
    }

    public final boolean hasQuote()
    {
        return quoteMarker != null;
    }

    public final boolean hasLabel()
    {
        return getLabel().length() > 0 && !StringUtil.isBlank(getLabel());
    }
}
