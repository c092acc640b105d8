package app.layout;

import java.util.ArrayList;

public class TemplateContainer extends Drawable implements Cloneable {
  public ArrayList<DiagramConstraint> entries2;
  /**
   * Created once at class load, with an empty entries list.
   */
  public static TemplateContainer sharedInstance;

  static {
    (sharedInstance = new TemplateContainer()).entries2 = new ArrayList<>();
  }

  @Override
  public final int measure() {
    return 2;
  }
}
