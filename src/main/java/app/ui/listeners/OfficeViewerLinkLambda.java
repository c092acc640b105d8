package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that receives the granted permission's name as a String and calls onPermissionGranted,
 * whatever the name. A null argument fails the check first.
 */
public final class OfficeViewerLinkLambda extends Lambda implements Function1 {
  public final OfficeViewerActivity activity;

  @Override
  public Object invoke(Object p1) {
    Intrinsics.checkNotNullParameter((String) p1, "it");
    this.activity.onPermissionGranted();
    return Unit.INSTANCE;
  }

  public OfficeViewerLinkLambda(OfficeViewerActivity activity) {
    super(1);
    this.activity = activity;
  }
}
