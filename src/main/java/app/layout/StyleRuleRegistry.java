package app.layout;

import java.util.ArrayList;
import java.util.List;

// Result type of CacheFactory.registry, written from its caller DeclarationBlock.flatten: the registered cascade rules in registry order (it iterates stylesheets and casts each to CascadeRule).
public class StyleRuleRegistry {
    public final List<Object> stylesheets = new ArrayList<>();
}
