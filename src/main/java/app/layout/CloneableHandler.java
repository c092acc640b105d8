package app.layout;

import app.codec.Label;
import app.util.calc.TextMathUtils;

public final class CloneableHandler implements Handler, Cloneable {
  @Override
  public final void write(XmlWriter xw) {
    TextMathUtils.applyStringsToSink(xw, "a:close", null, false);
  }

  @Override
  public final void apply(OptionMarker aw, Label nl) {
    nl.handled = true;
  }

  @Override
  public final Handler copy() {
    // The class declares no fields, so the clone carries no state of its own.
    try {
      return (CloneableHandler) this.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
