package app.layout;

// Stand-in: type of DocumentLayout.resolver, written from its caller ProviderAdapter (resolver.findProvider(key) gives a PageNumberField).
public class ProviderResolver {
    // Stand-in: which provider answers a key is given by no file.
    public PageNumberField findProvider(ProviderKey key) {
        return null;
    }
}
