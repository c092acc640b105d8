package app.layout;

/**
 * Supplies one DocumentAction and takes no arguments, so any context sits in the provider
 * (CharacterRunFinder gives a RefRemapper over the found run).
 */
public interface ActionProvider {
    DocumentAction getStyle();
}
