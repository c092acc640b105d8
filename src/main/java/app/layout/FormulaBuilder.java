package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.DefaultRange;
import app.codec.GeometryUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.RegexMatch;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Builds a formula node tree from the text of a field result.
 */
public class FormulaBuilder extends AlignmentHandlerBase {
    public static DefaultRange tokenPattern = new DefaultRange("(\\\\[^\\d]+)(\\d+)?", 0);
    public static final ContentTypeTable commands = new ContentTypeTable("\\a", "\\b", "\\d", "\\f", "\\i", "\\l", "\\o", "\\r", "\\s", "\\x", "\\al", "\\ac", "\\ar", "\\co", "\\vs", "\\hs", "\\rc", "\\lc", "\\bc", "\\su", "\\pr", "\\in", "\\fc", "\\vc", "\\up", "\\do", "\\ai", "\\di", "\\to", "\\bo", "\\le", "\\ri");
    public TextFormat style;

    @Override
    public final ReaderContext getContent() {
        DocumentNode n;
        FieldResult result = getFieldResults().get(0);
        CharRunList content = result != null ? result.getResult() : CharRunList.EMPTY;
        
        try {
            CharRunList processed = content.compactNonEmpty();
            if (processed.items.length <= 0) {
                // Empty formula
                n = new FormatState(nodes.start.getRootDocument(), "");
            } else {
                ArrayList<DocumentNode> nodes;
    
                style = this.nodes.start.format.copy();
    
                // Parse and keep formulas
                MathTreeNode root = new MathTreeNode(this.nodes.start.getRootDocument(), new RootNode(), style);
                MathTreeNode wrapper = new MathTreeNode(this.nodes.start.getRootDocument(), new FormulaWrapperNode(), style);
                root.insertChildAt(wrapper, root.lastChild, true);
    
                nodes = parseNodes(processed);
                appendAll(wrapper, nodes);
                
                // Mark the formula root as a block
                root.block = true;
                
                n = root;
            }
        } catch (Exception e) {
            FormatState error = new FormatState(nodes.start.getRootDocument(), "Error!");
            n = error;
            error.format = nodes.start.format.copy();
            error.getRunFormat().setFlag(60, true);
        }
        
        // Wrap in a paragraph node
        ElementContext p = new ElementContext(nodes.start.getRootDocument(), nodes.start.getParagraph().paragraphFormat.copy(), new TextFormat());
        p.insertChildAt(n, p.lastChild, true);
        return new ReaderContext(n, true, n, true);
    }

    /**
     * Creates a child node of the given node and appends it at the end.
     */
    public static MathTreeNode wrapInBox(MathTreeNode root, TextFormat style, boolean bf) {
        LockedShape e = new LockedShape();
        e.selected = bf;
        
        MathTreeNode nb = new MathTreeNode(root.getRootDocument(), e, style);
        root.insertChildAt(nb, root.lastChild, true);
        return nb;
    }
    
    /**
     * Uses the format of a {@link FormatState} child of type 21 if there is
     * one, otherwise the node's default format.
     */
    public static TextFormat resolveStyle(MathTreeNode n) {
        TextNode child = (FormatState) n.findChild(21, 0, true);
        if (child != null) {
            return child.format;
        }
        return n.runProps;
    }

    public static void appendAll(ParentNode p, ArrayList<DocumentNode> children) {
        for (DocumentNode c : children) {
            p.appendChild(c);
        }
    }

    public final ArrayList<DocumentNode> parseNodes(CharRunList content) {
        ArrayList<DocumentNode> elements = new ArrayList<>();
        
        // Early out
        if (content == null || content.items.length == 0) {
            return elements;
        }
        
        CharRunList cr; 
        StringBuilder name = new StringBuilder();
        ArrayList<CharRun> currentCharString = new ArrayList<>(0);
        ArrayList<String> tokens = new ArrayList<>();    
        ArrayList<CharRunList> args = new ArrayList<>();
        ArrayList<CharRun> expectedEnd = new ArrayList<>();
        CharRun chr, argStart;
        
        for (int i = 0; i < content.items.length; i++) {
            chr = content.getCharRun(i);

            if (chr.ch == '\\' && expectedEnd.size() == 0) {
                // Command to process
                if (name.length() != 0) {
                    // Accept any pre-existing text
                    tokens.add(MessageFormatter.normalize(name.toString()));
                    name.setLength(0);
                }
                
                name.append(chr.ch);
            } else if (chr.ch == '(') {
                // Start of argument
                
                if (name.length() == 1) {
                    // A lone backslash: the paren becomes part of the name
                    name.append(chr.ch);
                } else {
                    if (name.length() != 0 && expectedEnd.size() == 0) {
                        // Accept any pre-existing text
                        tokens.add(MessageFormatter.normalize(name.toString()));
                        name.setLength(0);
                    }

                    if (expectedEnd.size() > 0) {
                        BitmapUtils.addElement(currentCharString, chr);
                    }
                    expectedEnd.add(chr);
                }
            } else if (chr.ch == ')') {
                // End of argument
                if (name.length() == 1) {
                    // A lone backslash: the paren becomes part of the name
                    name.append(chr.ch);
                } else {
                    if (expectedEnd.size() == 1) {
                        // Arg ends -- complete current command with it
                        cr = new CharRunList(currentCharString).compactNonEmpty();
                        args.add(cr);
                        currentCharString.clear();
                        name.setLength(0);

                        if (tokens.size() != 0) {
                            String command = tokens.get(0);
                            MathTreeNode e, e2;

                            // Create command element
                            switch (commands.indexOf(command.toLowerCase())) {
                                case 0: { // \a
                                    GraphProperties me = new GraphProperties();
                                    e = new MathTreeNode(nodes.start.getRootDocument(), me, style);
                                    AlignmentSpec align = new AlignmentSpec();
                                    int col = 1;

                                    // Parse settings from command tokens
                                    for (String t : tokens) {
                                        RegexMatch m = tokenPattern.match(t);
                                        String cmd = MessageFormatter.normalize(m.groups().group(1).text);
                                        int dColumns = StringUtil.hasText(m.groups().group(2).text) ? AlignmentUtil.parseInt(m.groups().group(2).text) : 0;
                                        
                                        switch (commands.indexOf(cmd)) {
                                            case 10: // \al
                                                align.setAlignment(1);
                                                break;

                                            case 11: // \ac
                                                align.setAlignment(2);
                                                break;

                                            case 12: // \ar
                                                align.setAlignment(3);
                                                break;

                                            case 13: // \co
                                                col = Math.max(col, dColumns);
                                                break;

                                            case 14: // \vs
                                                me.setRowSpacingMode(3);
                                                me.setRowSpacing(GeometryUtil.fromPoints(dColumns));
                                                break;

                                            case 15: // \hs
                                                me.setColumnSpacingMode(3);
                                                me.setColumnSpacing(GeometryUtil.fromPoints(dColumns));
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                    
                                    // Align content
                                    for (int j = 0; j < col; j++) {
                                        me.options.add(align.copy(), 1);
                                    }

                                    me.setGap(25);
                                    
                                    // Add columns of content
                                    ParentNode p = wrapInBox(e, style, false);
                                    int n = 0;
                                    for (CharRunList ot : args) {
                                        if (n >= col) {
                                            p = wrapInBox(e, style, false);
                                            n = 0;
                                        }
                                        e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), (this.style));
                                        try {
                                            appendAll(e2, this.parseNodes(ot));
                                        } finally {
                                        }
                                        p.insertChildAt(e2, p.lastChild, true);
                                        n++;
                                    }
                                    break;
                                }

                                case 1: { // \b
                                    SymbolWriter enclosureObject = new SymbolWriter();
                                    // Parse settings from command tokens
                                    command = "";
                                    for (String t : tokens) {
                                        int cms = commands.indexOf(t);
                                        if (cms != 1) {
                                            switch (cms) {
                                                case 16:
                                                case 17:
                                                case 18:
                                                    if ("\\b".equals(command)) {
                                                        enclosureObject.setBeginChar('\u0000');
                                                        enclosureObject.setEndChar('\u0000');
                                                    }
                                                    break;

                                                default: {
                                                    // Character that follows \rc, \lc or \bc
                                                    char encl;
                                                    switch (commands.indexOf(command)) {
                                                        case 16:
                                                            encl = t.charAt(1);
                                                            break;

                                                        case 17:
                                                            enclosureObject.setBeginChar(t.charAt(1));
                                                            continue;

                                                        case 18:
                                                            enclosureObject.setBeginChar(t.charAt(1));
                                                            switch (t.charAt(1)) {
                                                                case '(':
                                                                    encl = ')';
                                                                    break;

                                                                case '<':
                                                                    encl = '>';
                                                                    break;

                                                                case '[':
                                                                    encl = ']';
                                                                    break;

                                                                case '{':
                                                                    encl = '}';
                                                                    break;

                                                                default:
                                                                    encl = t.charAt(1);
                                                                    break;
                                                            }
                                                            break;

                                                        default:
                                                            continue;
                                                    }

                                                    enclosureObject.setEndChar(encl);
                                                    continue;
                                                }
                                            }
                                        }
                                        command = t;
                                    }

                                    // Add content
                                    e = new MathTreeNode(nodes.start.getRootDocument(), enclosureObject, style);
                                    e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                    appendAll(e2, parseNodes(args.get(0)));
                                    e.insertChildAt(e2, e.lastChild, true);
                                    break;
                                }

                                case 2: // \d
                                    e = new MathTreeNode(nodes.start.getRootDocument(), new PlainNode(), (this.style));
                                    break;

                                case 3: { // \f
                                    e = new MathTreeNode(nodes.start.getRootDocument(), new FractionModel(), style);
                                    e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(12), style);
                                    MathTreeNode e3 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(11), style);
                                    e.insertChildAt(e2, e.lastChild, true);
                                    e.insertChildAt(e3, e.lastChild, true);
                                    appendAll(e2, parseNodes(args.get(0)));
                                    appendAll(e3, parseNodes(args.get(1)));
                                    break;
                                }

                                case 4: { // \i
                                    IntegralNode integral = new IntegralNode();
                                    integral.setLimitsPosition(1);
                                    integral.setVariableSize(true);

                                    // Parse settings from command tokens
                                    command = "";
                                    for (String t : tokens) {
                                        int symbol;
                                        switch (commands.indexOf(t)) {
                                            case 19: // \su
                                                symbol = 8721;
                                                break;

                                            case 20: // \pr
                                                symbol = 8719;
                                                break;

                                            case 21: // \in
                                                integral.setLimitsPosition(0);
                                                continue;

                                            case 22: // \fc
                                            case 23: // \vc
                                                command = t;
                                                continue;

                                            default: {
                                                // Character that follows \fc or \vc
                                                int cms = commands.indexOf(command);
                                                if (cms != 22) {
                                                    if (cms != 23) {
                                                        continue;
                                                    }
                                                    integral.setSymbol(t.charAt(1));
                                                    integral.setVariableSize(true);
                                                    continue;
                                                }
                                                integral.setSymbol(t.charAt(1));
                                                integral.setVariableSize(false);
                                                continue;
                                            }
                                        }
                                        integral.setSymbol((char) symbol);
                                    }

                                    e = new MathTreeNode(nodes.start.getRootDocument(), integral, style);
                                    e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(24), style);
                                    MathTreeNode e3 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(25), style);
                                    MathTreeNode e4 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                    e.insertChildAt(e2, e.lastChild, true);
                                    e.insertChildAt(e3, e.lastChild, true);
                                    e.insertChildAt(e4, e.lastChild, true);
                                    appendAll(e2, parseNodes(args.get(0)));
                                    appendAll(e3, parseNodes(args.get(1)));
                                    appendAll(e4, parseNodes(args.get(2)));
                                    break;
                                }

                                case 5: { // \l
                                    SymbolWriter listObject = new SymbolWriter();
                                    listObject.setBeginChar(' ');
                                    listObject.setEndChar(' ');
                                    listObject.setSeparatorChar(AlignmentUtil.getDecimalSeparator() == ',' ? ';' : ',');
                                    e = new MathTreeNode(nodes.start.getRootDocument(), listObject, style);

                                    // Add items
                                    for (CharRunList f : args) {
                                        e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                        e.insertChildAt(e2, e.lastChild, true);
                                        appendAll(e2, parseNodes(f));
                                    }
                                    break;
                                }
                                
                                case 6: { // \o
                                    // Create list
                                    GraphProperties me = new GraphProperties();
                                    me.options.add(new AlignmentSpec(), 1);

                                    // Create matrix
                                    e = new MathTreeNode(nodes.start.getRootDocument(), me, style);
                                    ParentNode p = wrapInBox(e, style, true);

                                    // Add items
                                    AlignmentSpec al = new AlignmentSpec();
                                    for (CharRunList f : args) {
                                        e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                        p.insertChildAt(e2, p.lastChild, true);
                                        me.options.add(al.copy(), 1);
                                        appendAll(e2, parseNodes(f));
                                    }
                                    break;
                                }

                                case 7: { // \r
                                    // Create object
                                    e = new MathTreeNode(nodes.start.getRootDocument(), new ObjectMarker(), (this.style));
                                    CharRunList radicand;
                                    
                                    if (args.size() == 1) {
                                        e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                        radicand = args.get(0);
                                    } else {
                                        MathTreeNode n = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(7), (this.style));
                                        appendAll(n, this.parseNodes(args.get(0)));
                                        e.insertChildAt(n, e.lastChild, true);

                                        e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), (this.style));
                                        radicand = args.get(1);
                                    }

                                    appendAll(e2, this.parseNodes(radicand));
                                    e.insertChildAt(e2, e.lastChild, true);
                                    break;
                                }

                                case 8: { // \s
                                    // Create list
                                    GraphProperties me = new GraphProperties();
                                    me.setRowSpacingMode(3);
                                    me.options.add(new AlignmentSpec(), 1);

                                    // Create matrix
                                    e = new MathTreeNode(nodes.start.getRootDocument(), me, (this.style));
                                    ParentNode p = wrapInBox(e, style, false);
    
                                    // Create top element
                                    e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                    p.insertChildAt(e2, p.lastChild, true);

                                    // Create bottom element
                                    p = wrapInBox(e, style, false);
                                    MathTreeNode e3 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                    p.insertChildAt(e3, p.lastChild, true);

                                    // Parse settings from command tokens
                                    for (String t : tokens) {
                                        RegexMatch m = tokenPattern.match(t);
                                        String cmd = MessageFormatter.normalize(m.groups().group(1).text);
                                        int dColumns = StringUtil.hasText(m.groups().group(2).text) ? AlignmentUtil.parseInt(m.groups().group(2).text) : 0;

                                        switch (commands.indexOf(cmd)) {
                                            case 24: // \\up
                                                appendAll(e2, parseNodes(args.get(0)));
                                                appendAll(e3, parseNodes(CharRunList.parse(" ", resolveStyle(e2))));
                                                break;

                                            case 25: // \do
                                                appendAll(e3, parseNodes(args.get(0)));
                                                appendAll(e2, parseNodes(CharRunList.parse(" ", resolveStyle(e3))));
                                                break;

                                            default:
                                                continue;
                                        }
                                        
                                        // Set spacing for current mode
                                        me.setRowSpacing(GeometryUtil.fromPoints(dColumns));
                                    }
                                    break;
                                }

                                case 9: { // \x
                                    TextFlags ncf = new TextFlags();
                                    
                                    // Parse settings from command tokens
                                    ncf.setStrikethrough(true);
                                    ncf.setOutline(true);
                                    ncf.setShadow(true);
                                    ncf.setUnderline(true);
                                    
                                    for (String t : tokens) {
                                        int cms = commands.indexOf(t);

                                        switch (cms) {
                                            case 28: // \to
                                                ncf.setUnderline(false);
                                                break;

                                            case 29: // \bo
                                                ncf.setStrikethrough(false);
                                                break;

                                            case 30: // \le
                                                ncf.setOutline(false);
                                                break;

                                            case 31: // \ri
                                                ncf.setShadow(false);
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                    
                                    // Create formatting wrapper
                                    e = new MathTreeNode(nodes.start.getRootDocument(), ncf, (this.style));
                                    e2 = new MathTreeNode(nodes.start.getRootDocument(), new ShapeTypeNode(8), style);
                                    appendAll(e2, this.parseNodes(args.get(0)));
                                    e.insertChildAt(e2, e.lastChild, true);
                                    break;
                                }

                                default:
                                    throw new IllegalArgumentException("Unexpected token.");
                            }
                            elements.add(e);
                        } else {
                            // Just a pair of parens -- return as plain
                            // text
                            argStart = expectedEnd.get(0);
                            cr = args.get(0);

                            addCharNode(argStart, elements);

                            for (int j = 0; j < cr.items.length; j++) {
                                addCharNode(cr.getCharRun(j), elements);
                            }

                            addCharNode(chr, elements);
                        }

                        tokens.clear();
                        args.clear();
                    }

                    expectedEnd.remove(expectedEnd.size() - 1);
                    if (expectedEnd.size() > 0) {
                        // Nested
                        BitmapUtils.addElement(currentCharString, chr);
                    }
                }
            } else {
                char sep = AlignmentUtil.getDecimalSeparator();
                if (sep == ',') {
                    sep = ';';
                } else {
                    sep = ',';
                }
                
                if (chr.ch == sep) {
                    // Argument element end
                    if (expectedEnd.size() == 1 && tokens.size() != 0) {
                        // Argument list delimiter
                        cr = new CharRunList(currentCharString).compactNonEmpty();
                        args.add(cr);
                        currentCharString.clear();
                    } else {
                        // Delimiter is part of nested list
                        BitmapUtils.addElement(currentCharString, chr);
                    }
                } else if (expectedEnd.size() > 0) {
                    // Append char to current list
                    BitmapUtils.addElement(currentCharString, chr);
                } else if (name.length() != 0) {
                    // Append char to token name
                    name.append(chr.ch);
                } else {
                    // Character to render
                    addCharNode(chr, elements);
                }
            }
        }

        return elements;
    }
    
    /**
     * Adds a character node to an element list
     */
    public final void addCharNode(CharRun chr, Collection<DocumentNode> children) {
        TextNode n = new FormatState(nodes.start.getRootDocument(), Character.toString(chr.ch));
        n.format = chr.format;
        children.add(n);
    }
}
