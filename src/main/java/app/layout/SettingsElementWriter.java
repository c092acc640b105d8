// Stand-in: the w:settings elements LabelUtil.writeSettings hands on (the document language from its locale info, the context's extra parts, the section flags); no file shows them, so nothing is written.
package app.layout;

public final class SettingsElementWriter {
    public static void writeLanguage(DocumentSettings settings, PropertySink writer, LocaleInfo localeInfo) {
    }

    public static void writeExtraParts(PropertySink writer, Object extraParts, boolean flag) {
    }

    public static void writeSectionFlags(DocumentSettings settings, PropertySink writer, int flags) {
    }
}
