/*
 * Holds one visibility flag that starts out true.
 */
package app.layout;

public final class EnabledFlag
{
  public boolean visible;

  public EnabledFlag()
  {
    this.visible = true;
  }
}
