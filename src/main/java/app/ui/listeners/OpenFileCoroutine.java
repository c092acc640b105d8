/*
 * Kotlin suspend lambda that builds a new MainControl for the activity's officeFrame, stores it in
 * activity.mainControl and opens the current file's path with it. invoke and the
 * create-then-invokeSuspend path do the same work, and create ignores the scope value it receives.
 * Each run replaces any earlier mainControl on the activity.
 */
package app.ui.listeners;

import com.wxiwei.office.system.MainControl;

import app.model.PdfFile;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity$loadFile$1$1$1", f = "OfficeViewerActivity.kt", l = {}, m = "invokeSuspend")
public final class OpenFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final /* synthetic */ OfficeViewerActivity activity;

  @Override
  public final Object invokeSuspend(Object $result) {
      ActivityUtils.throwOnFailure($result);
    OfficeViewerActivity activity = this.activity;
    activity.mainControl = new MainControl(activity, activity.officeFrame);
    MainControl control = activity.mainControl;
    if (control != null) {
      PdfFile pdfFile = activity.currentFile;
    // With no current file, openFile receives null rather than a path.
    control.openFile(pdfFile  == null ? null : pdfFile.path);
    }
    return Unit.INSTANCE;
 }

  public OpenFileCoroutine(OfficeViewerActivity activity, Continuation<? super OpenFileCoroutine> $completion) {
    // Arity two matches the scope and continuation arguments of invoke.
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
    // invoke repeats invokeSuspend's body, so the lambda can also run without going through
    // create.
    activity.mainControl = new MainControl(activity, activity.officeFrame);
    MainControl control = activity.mainControl;
    if (control != null) {
      PdfFile pdfFile = activity.currentFile;
    control.openFile(pdfFile  == null ? null : pdfFile.path);
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The scope argument is dropped because the body never uses a scope.
      return (Continuation<Unit>) (Continuation) new OpenFileCoroutine(this.activity, (Continuation) completion);
  }
  }
