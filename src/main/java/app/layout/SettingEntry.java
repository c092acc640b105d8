package app.layout;

/** One named compatibility setting (w:compatSetting): name, namespace URI and value. */
public class SettingEntry implements Cloneable {
    public String name;
    public String uri;
    public String value;

    public SettingEntry(String name, String uri, String value) {
        this.name = name;
        this.uri = uri;
        this.value = value;
    }

    public SettingEntry copy() {
        return new SettingEntry(name, uri, value);
    }
}
