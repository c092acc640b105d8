/*
 * Turns each line read from a StreamBytes into a TextRun and classifies it as end of input, blank,
 * a thematic break of repeated characters, a list item or plain text. For list items it tries the
 * marker handlers in HandlerTable. It then links the new ListFormat to a parent block and a
 * previous item, both found by scanning openBlocks from the newest entry back. The caller must
 * assign openBlocks before any line with a marker is parsed, because the constructor leaves it
 * null. A trailing form feed on a line sets the run's underlined flag.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StreamBytes;
import app.util.calc.TextMathUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class BlockLineParser {
    /**
     * Source of lines; each parseLine call consumes one line from it.
     */
    public StreamBytes input;
    public ExtendedOptions options;
    /**
     * Open blocks with the newest last; parseLine only reads this list and never adds or removes
     * entries.
     */
    public ArrayList<OpenBlock> openBlocks;

    public BlockLineParser(StreamBytes rd, ExtendedOptions fo) {
        this.input = rd;
        this.options = fo;
    }

    /**
     * Returns style 1 for a list item, 4 for a thematic break and 0 otherwise; end of input and
     * blank lines get TextRun kinds 2 and 3 instead.
     */
    public final TextRun parseLine() {
        byte style = 0;
        int indentLevel = 0;
        // Throws NullPointerException before any line is consumed when options is null.
        Objects.requireNonNull(this.options);
        Objects.requireNonNull(this.options);
        String line = this.input.readLine();
        if (line == null) {
            return new TextRun(2);
        } else {
            // rawLine keeps the leading whitespace for the indent count, while text is the fully
            // trimmed line used by the blank and break tests.
            String rawLine = MessageFormatter.trimEnd(line, ' ');
            String text = MessageFormatter.trim(rawLine, ' ');
            if ("".equals(text)) {
                TextRun empty = new TextRun(3);
                BlockLineParser.flagFormFeed(rawLine, empty);
                return empty;
            } else {
                // A thematic break needs at least five characters, all equal to the first, and the
                // first must be one of * - = ~. For example "=====" passes, "====" is too short
                // and "--=--" fails the loop.
                boolean isTh = text.length() >= 5 && (text.charAt(0) == '*' || text.charAt(0) == '-' || text.charAt(0) == '=' || text.charAt(0) == '~');
                if (isTh) {
                    for(int i = 0; i < text.length(); ++i) {
                        if (text.charAt(i) != text.charAt(0)) {
                            isTh = false;
                            break;
                        }
                    }
                }

                if (isTh) {
                    style = 4;
                }

                // Leading spaces count 1 and tabs count 4, so "\t  x" gives 6; counting stops at
                // the first other character.
                boolean isIndent = true;

                for(int i = 0; isIndent && i < rawLine.length(); ++i) {
                    if (rawLine.charAt(i) == ' ') {
                        ++indentLevel;
                    } else if (rawLine.charAt(i) == '\t') {
                        indentLevel += 4;
                    } else {
                        isIndent = false;
                    }
                }

                String body = MessageFormatter.trimStart(rawLine, ' ');
                ListFormat recognized = null;
                // Thematic breaks are never list items, so marker matching is skipped for them.
                if (!isTh) {
                    boolean autoUpdate = this.options.autoUpdate;
                    // The first handler's autoUpdate is made to mirror the current options before
                    // any matching.
                    HandlerTable.handlers[0].autoUpdate = autoUpdate;
                    MarkerHandler[] handlers = HandlerTable.handlers;
                    int handlerCount = handlers.length;

                    // Handlers are tried in table order and the first match with at most 8 parts
                    // wins; a match with more parts falls through to the next handler.
                    for(int h = 0; h < handlerCount; ++h) {
                        MarkerHandler inspector = handlers[h];
                        MarkerMatch match = inspector.match(body);
                        if (match == null || match.parts.length > 8) {
                            continue;
                        }

                        recognized = new ListFormat(inspector, match.parts, match.text);
                        break;
                    }
                }

                if (recognized != null) {
                    recognized.indent = indentLevel;
                    OpenBlock builderBlock = null;

                    // Finds the nearest open block that carries a list format, searching from the
                    // newest.
                    for(int k = this.openBlocks.size() - 1; k >= 0; --k) {
                        OpenBlock blk = this.openBlocks.get(k);
                        if (blk.listFormat != null) {
                            builderBlock = blk;
                            break;
                        }
                    }

                    if (builderBlock != null && builderBlock.listFormat != null) {
                        ListFormat prevFmt = builderBlock.listFormat;
                        MarkerHandler curHandler = recognized.handler;
                        boolean nested;
                        // The item nests under that block only when all of these hold: same
                        // nesting-capable handler, it starts at the handler's first number, it has
                        // exactly one more part than the block's format, and all shared leading
                        // parts are equal. For example, a block with 2 parts and a first-numbered
                        // item with 3 parts whose first 2 match.
                        if (curHandler == prevFmt.handler && curHandler.supportsNesting && curHandler.isFirstNumber(recognized.currentNumber()) && recognized.parts.length - 1 == prevFmt.parts.length) {
                            nested = true;
                            for(int m = 0; m < recognized.parts.length - 1; ++m) {
                                if (!MessageFormatter.areEqual(recognized.parts[m], prevFmt.parts[m])) {
                                    nested = false;
                                    break;
                                }
                            }
                        } else {
                            nested = false;
                        }

                        if (!nested) {
                            builderBlock = null;
                        }
                    } else {
                        builderBlock = null;
                    }

                    recognized.parent = builderBlock;
                    OpenBlock sibling = null;

                    // Looks back for the preceding item of the same list; a bullet at the same indent ends the search.
                    for(int k = this.openBlocks.size() - 1; k >= 0; --k) {
                        OpenBlock candidate = this.openBlocks.get(k);
                        // The backward scan never goes past the parent block.
                        if (builderBlock == candidate) {
                            break;
                        }

                        if (candidate.listFormat != null) {
                            ListFormat candFmt = candidate.listFormat;
                            boolean sameList;
                            // Bullets with the same handler always count as one list. Numbered
                            // items also need the same part count, equal leading parts, and a
                            // current number equal to the handler's next number after the
                            // candidate's.
                            if (candFmt.handler == recognized.handler) {
                                if (candFmt.handler.isBullet) {
                                    sameList = true;
                                } else if (candFmt.parts.length == recognized.parts.length) {
                                    sameList = true;
                                    for(int p = 0; p < candFmt.parts.length - 1; ++p) {
                                        if (!MessageFormatter.areEqual(candFmt.parts[p], recognized.parts[p])) {
                                            sameList = false;
                                            break;
                                        }
                                    }

                                    if (sameList) {
                                        sameList = MessageFormatter.areEqual(candFmt.handler.nextNumber(candFmt.currentNumber()), recognized.currentNumber());
                                    }
                                } else {
                                    sameList = false;
                                }
                            } else {
                                sameList = false;
                            }

                            if (sameList) {
                                ListFormat fCand = candidate.listFormat;
                                // A same-list bullet at the same indent ends the search at once.
                                // For numbered items the candidate whose indent is closest is
                                // kept, and the newer one wins ties because the comparison is
                                // strict.
                                if (fCand.handler.isBullet && fCand.indent == recognized.indent) {
                                    sibling = candidate;
                                    break;
                                }

                                if (!fCand.handler.isBullet && (sibling == null || Math.abs(fCand.indent - recognized.indent) < Math.abs(sibling.listFormat.indent - recognized.indent))) {
                                    sibling = candidate;
                                }
                            }
                        }

                        // With a parent, the scan runs back as far as the parent; without one, it
                        // stops after checking the first top-level format that can start a list.
                        if (builderBlock != null) {
                            continue;
                        }

                        ListFormat topFmt = candidate.listFormat;
                        if (topFmt != null && topFmt.parent == null && topFmt.canStart()) {
                            break;
                        }
                    }

                    recognized.previous = sibling;
                    // A marker with no previous item and no parent, whose format cannot start a
                    // list, is dropped. The line then stays plain text with style 0.
                    if (sibling == null && !recognized.canStart() && recognized.parent == null) {
                        recognized = null;
                    }
                }

                if (recognized != null) {
                    int markerEnd;
                    // markerEnd spans the marker plus the spaces after it. A 2-character marker
                    // followed by two spaces gives 4, which is stripped from body and added to the
                    // indent.
                    for(markerEnd = recognized.marker.length(); markerEnd < body.length() && body.charAt(markerEnd) == ' '; ++markerEnd) {
                    }

                    body = MessageFormatter.remove(body, 0, markerEnd);
                    indentLevel += markerEnd;
                    style = 1;
                }

                TextRun result = new TextRun(body, indentLevel, style);
                BlockLineParser.flagFormFeed(rawLine, result);
                result.format = recognized;
                return result;
            }
        }
    }

    /**
     * Sets underlined when the character charAtFromEnd reads at position 1 is a form feed; an
     * empty line leaves the run unchanged.
     */
    public static void flagFormFeed(String line, TextRun r) {
        if (line.length() != 0) {
            char last = TextMathUtils.charAtFromEnd(line, 1);
            if (last == '\f') {
                r.underlined = true;
            }
        }
    }
}
