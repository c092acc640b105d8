/*
 * Mutable holder for one boolean flag, true until set otherwise.
 */
package app.layout;

public final class EnabledFlag2 {
  public boolean enabled = true;
}
