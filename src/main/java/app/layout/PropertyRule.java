package app.layout;

public class PropertyRule {
    public Object ContentTypeTableHelper;
    public Object ObjectUtil;
}
