package app.layout;

/** A locale's info from LocaleTable.lookup, which SettingsElementWriter.writeLanguage writes (LabelUtil). No file uses a member of it yet; its members come when the files that use them land. */
public class LocaleInfo {
}
