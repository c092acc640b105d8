package app.layout;

public final class LazyProperties {
    public ShapeDictionary dictionary;
    
    public FillBase properties;
    
    /**
     * The default fill (DefaultElement) is created on the first call and the same instance is returned after that.
     */
    public final FillBase getProperties() {
        if (properties == null) {
            properties = new DefaultElement();
        }
        return properties;
    }
}
