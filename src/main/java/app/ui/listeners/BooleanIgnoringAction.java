/*
 * A one-argument callback that casts its argument to Boolean and discards it, returning Unit; a
 * null or non-Boolean argument throws.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 功能：不处理Boolean值
 */
public final class BooleanIgnoringAction extends Lambda implements Function1 {
    public static final BooleanIgnoringAction instance = new BooleanIgnoringAction();

    public BooleanIgnoringAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
