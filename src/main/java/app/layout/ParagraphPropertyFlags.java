/*
 * Reads three paragraph flags through ScopedLookup.lookup, casting each result to Boolean.
 */
package app.layout;

public final class ParagraphPropertyFlags extends ScopedLookup{public ParagraphPropertyFlags(PropertyBag propsA){super(propsA);}public final boolean isBidi(){return (Boolean)lookup(57);}public final boolean isKeepNext(){return (Boolean)lookup(51);}public final boolean isKeepLines(){return (Boolean)lookup(41);}}
