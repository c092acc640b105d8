/*
 * A named value holding a label, an amount and a unit.
 */
package app.layout;

import app.codec.StringUtil;

public final class StringProperty extends NamedValue {
  public String label;

  public double amount;

  public String unit;

  @Override
  public final String getDisplayText() {
    // Only the label is shown; amount and unit do not appear in the display text.
    return this.label;
  }

  public StringProperty(String name, String label, double amount, String unit) {
    super(name, 4);
    StringUtil.validate(unit);
    this.amount = amount;
    this.unit = unit;
    this.label = label;
  }
}
