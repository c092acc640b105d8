package app.layout;

public class DashRun extends Span2 {
  @Override
  public final Span2 duplicate() {
    final DashRun copy = new DashRun();
    this.copyStateTo(copy);
    return copy;
  }

  @Override
  public final boolean isVerticalMode() {
    // No parent means false. With a mirrored parent, only group kinds are vertical.
    return this.getParent() != null
        && (!((Frameable) this.getParent()).getSettings().mirrored || this.isGroupKind());
  }

  @Override
  public final boolean isRightAligned() {
    // True only for group kinds under a mirrored parent.
    return this.getParent() != null
        && ((Frameable) this.getParent()).getSettings().mirrored
        && this.isGroupKind();
  }

  @Override
  public final String getText() {
    return "-";
  }

  @Override
  public final int getNodeType() {
    return 9217;
  }

  @Override
  public final int getChildSpan() {
    return 1;
  }

  @Override
  public final void finishLayout() {}

  @Override
  public final int getBaseLevel() {
    return 1;
  }
}
