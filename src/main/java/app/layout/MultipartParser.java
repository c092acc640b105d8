/*
 * Splits a message body into child parts at its boundary delimiter lines and recurses into
 * container parts, building a tree in part.children in the order the delimiters appear.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.MatchList;
import app.codec.MessageFormatter;
import app.codec.RegexMatch;

public final class MultipartParser {
    public static DefaultRange CONTENT_TYPE_PATTERN;

    static {
        CONTENT_TYPE_PATTERN = new DefaultRange("^(?:multipart/[a-z0-9-]+|(?:text|image)(?:/[^/]*)?)?$", 0);
    }

    public static void parseParts(String msg, final ResourceEntry part) {
        if (part.headers.type.isMultipart() || part.headers.type.isMessage() || (part.headers.type.isDocument() && part.headers.hasBoundary())) {
            final String boundary = part.headers.boundary;
            // Each match is a delimiter line: optional carriage returns, dashes and the escaped
            // boundary, then an optional closing pair of dashes as group 2 and an optional line
            // break; the search starts at part.offset.
            MatchList m = DefaultRange.matchAll(new DefaultRange(MessageFormatter.format("^\r*(--{0})(--)?(?:\r?\n)?", DefaultRange.escape(boundary)), 8), msg, part.offset);

            for(int i = 0; i < m.getCount(); ++i) {
                RegexMatch match = m.get(i);
                if (match.success) {
                    if (match.groups().get(2).success) {
                        break;
                    }

                    int partOffset = match.index();
                    int balOffset = partOffset + match.length();
                    // A body ends where the next delimiter starts, or at the end of msg; for
                    // example, a match at 100 of length 12 with the next at 300 gives offset 112
                    // and length 188.
                    int balLength = (i < m.getCount() - 1 ? m.get(i + 1).index() : msg.length()) - balOffset;
                    ResourceHeaders headers = HeaderParser.parse(msg, balOffset, balLength, false);
                    ResourceEntry newPart = new ResourceEntry(msg, part, headers, balOffset, balLength);
                    part.children.add(newPart);
                    if (headers.isContainer && newPart.headers.size != 0) {
                        parseParts(msg, newPart);
                    }
                }
            }

        }
    }
}
