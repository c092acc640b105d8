/*
 * Two export options: spaces are kept and errors are not ignored by default.
 */
package app.layout;

public final class ExportFlags {
   public boolean keepSpaces = true;
   public boolean ignoreErrors = false;
}
