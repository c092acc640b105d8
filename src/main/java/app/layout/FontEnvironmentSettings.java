package app.layout;

// Result type of FontEnvironment.settings, written from its caller DeclarationBlock.resolveFontFamily: the settings whose font provider it asks when the environment has no font of the name.
public class FontEnvironmentSettings {
    public FontProviderLookup fontProvider;
}
