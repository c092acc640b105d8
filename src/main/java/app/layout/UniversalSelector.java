/*
 * Models the CSS universal selector, which always reports a zero version and matches an element
 * only when its namespace prefix accepts that element's namespace.
 */
package app.layout;

/**
 * The universal selector "*", optionally restricted to a namespace.
 */
public final class UniversalSelector extends Selector
{
   public static Version zeroSpecificity = new Version(0, 0, 0);

   public NamespacePrefix namespace;

   public UniversalSelector(final NamespacePrefix namespace)
   {
      this.namespace = namespace;
   }

   @Override
   public final Version getVersion()
   {
      return zeroSpecificity;
   }

   @Override
   public final String getTypeName()
   {
      return "any";
   }

   @Override
   public final String toCss(final boolean forEvaluate)
   {
      // Only an evaluation rendering with the NONE namespace yields the bare "*"; every other case
      // lets the prefix object format it.
      if (forEvaluate && namespace == Namespaces.NONE)
         return "*";
      return namespace.prefixed("*");
   }

   @Override
   public final boolean matches(final MarkupElement element, final int traversalIndex)
   {
      // test the selector namespace against the element's namespace
      final String ns = element.getNamespace();
      // The traversal index is ignored, so only the namespace test decides the match.
      return namespace.matches(ns);
   }
}
