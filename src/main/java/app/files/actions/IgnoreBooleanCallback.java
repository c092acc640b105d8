/*
 * Discards a Boolean result: invoke unboxes the argument and returns Unit, so a null or
 * non-Boolean argument throws instead of being ignored.
 */
package app.files.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanCallback extends Lambda implements Function1 {
  public static final IgnoreBooleanCallback INSTANCE = new IgnoreBooleanCallback();

  public IgnoreBooleanCallback() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    ((Boolean) o).booleanValue();
    return Unit.INSTANCE;
  }
}
