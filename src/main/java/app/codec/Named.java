package app.codec;

/**
 * A page resource: the name a content stream uses for it (as in "/GS1 gs") and the reference of the object
 * the resource dictionary points that name at.
 */
public interface Named {
    String getName();

    String getReference();
}
