package app.layout;

/**
 * Hands a StyleStore the table it inherits from (getStore, null for none); copy gives an
 * independent provider for a copied store.
 */
public interface CopyableProvider {
    CopyableProvider copy();

    StyleMap getStore();
}
