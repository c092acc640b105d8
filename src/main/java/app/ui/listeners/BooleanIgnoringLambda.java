/*
 * Kotlin one-argument callback shared as INSTANCE: it unboxes its argument as a Boolean, so null
 * or a non-Boolean throws, then ignores the value and returns Unit.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanIgnoringLambda extends Lambda implements Function1 {
  public static final BooleanIgnoringLambda INSTANCE = new BooleanIgnoringLambda();
  @Override
  public Object invoke(Object value) {
    boolean p1 = (Boolean) value;
    return Unit.INSTANCE;
  }

  public BooleanIgnoringLambda() {
    super(1);
  }
}
