/*
 * Keeps a table of tag names and reports an unexpected tag or attribute as a warning through the
 * reader, using the reader's current name.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;

public final class TagValidator {
    public static final ContentTypeTable tagNames = new ContentTypeTable("person", "author", "presenceInfo", "providerId", "userId");

    public static void reportUnexpectedTag(XmlReader reader) {
        reader.warn(16777216, 9, MessageFormatter.format("Tag or attribute with name '{0}' is unexpected.", reader.getName()));
    }
}
