/*
 * A no-argument callback that does nothing but return Unit; the shared instance fills any slot
 * that needs an empty action.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 功能：无动作
 */
public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
