package app.layout;

import app.layout.support.Holder;

/**
 * A named, switchable matcher over text. withFlag yields a selector.
 */
public interface NamedSelector {
  String getName();

  boolean isEnabled();

  NamedSelector withFlag(String string, boolean bl);

  boolean matches(String text, Holder<Object> limits);
}
