/*
 * Supplies a zero-argument Kotlin function that does nothing and returns Unit, shared as INSTANCE
 * for places that must pass a completion callback, as in RenameFileLambda's media scan.
 */
package app.files.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitCallback extends Lambda implements Function0 {
  public static final NoOpUnitCallback INSTANCE;
  
  static {
    final NoOpUnitCallback instance = new NoOpUnitCallback();
    INSTANCE = instance;
  }
  
  public NoOpUnitCallback() {
    super(0);
  }
  
  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
