/*
 * Kotlin suspend lambda whose only work is to launch OpenFileCoroutine on the main dispatcher
 * within a coroutine scope. invoke receives the scope directly and launches at once. The
 * create-then-invokeSuspend path instead keeps the scope in the Object field between the two
 * calls. Neither path waits for the launched coroutine, and both return Unit straight away.
 */
package app.ui.listeners;

import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

@DebugMetadata(c = "documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity$loadFile$1$1", f = "OfficeViewerActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
      public final /* synthetic */ OfficeViewerActivity activity;

      // Holds the scope given to create. invokeSuspend reads it, so create must run before
      // invokeSuspend on the same instance.
      public Object Object;

    public LoadFileCoroutine(OfficeViewerActivity activity, Continuation<? super LoadFileCoroutine> $completion) {
        // Arity two matches invoke's scope and continuation arguments.
        super(2, (Continuation) $completion);
        this.activity = activity;
      }

    @Override
    public Object invoke(Object value0, Object value1) {
        CoroutineScope p1 = (CoroutineScope) value0;
        Continuation<? super Unit> p2 = (Continuation<? super Unit>) value1;
        OfficeViewerActivity activity = this.activity;
        if (p2 != null) {
            p2.getContext();
        }
    ActivityUtils.throwOnFailure(Unit.INSTANCE);
        ActivityUtils.launch(p1, MainDispatcherLoader.dispatcher, null, new OpenFileCoroutine(activity, (Continuation<? super OpenFileCoroutine>) null));
         return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
      ActivityUtils.throwOnFailure($result);
        ActivityUtils.launch((CoroutineScope) this.Object, MainDispatcherLoader.dispatcher, null, new OpenFileCoroutine(this.activity, (Continuation<? super OpenFileCoroutine>) null));
      return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      final LoadFileCoroutine loadFileCoroutine = new LoadFileCoroutine(activity, (Continuation) completion);
      // Each create builds a new instance, so the scope stored here belongs to that run only.
      loadFileCoroutine.Object = value;
      return (Continuation<Unit>) (Continuation) loadFileCoroutine;
    }
  }
