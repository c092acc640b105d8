/*
 * Run item reporting type id 6; index starts at -1, scale at 1, title empty.
 */
package app.layout;

import app.codec.JsonFormattable;

public final class StyledRun extends RunItem {
  public boolean visible;
  public JsonFormattable align = JsonFormattable.defaultValue;
  public int scale = 1;
  public String title = "";
  public int kind = 0;
  public int index = -1;

  @Override
  public final int getTypeId() {
    return 6;
  }
}
