/*
 * Groups three color values: a start, an end and a control.
 */
package app.layout;

public final class ColorTriple {
   public ColorValue start;
   public ColorValue end;
   public ColorValue control;
}
