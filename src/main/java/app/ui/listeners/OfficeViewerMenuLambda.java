/*
 * Wraps the activity so the permission-denied path can be handed over as a Kotlin Function0 that
 * returns Unit.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that calls the activity's onPermissionDenied. OfficeViewerStorageListener
 * passes it together with OfficeViewerLinkLambda.
 */
public final class OfficeViewerMenuLambda extends Lambda implements Function0 {
  public final OfficeViewerActivity activity;

  @Override
  public Object invoke() {
    OfficeViewerActivity activity = this.activity;
  int classInit = OfficeViewerActivity.classInit;
      activity.onPermissionDenied();
      return Unit.INSTANCE;
  }

  public OfficeViewerMenuLambda(OfficeViewerActivity activity) {
    // Arity zero matches invoke, which takes no arguments. The activity must be set here because
    // invoke uses it without a null check.
    super(0);
    this.activity = activity;
  }
}
