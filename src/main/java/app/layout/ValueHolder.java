/*
 * Holds a StyleMap; copy clones the holder, then gives the clone the result of the wrapped store's
 * own copy, so a non-null wrapped value must be a StyleStore.
 */
package app.layout;

public final class ValueHolder implements CopyableProvider, Cloneable
{
  public StyleMap wrapped;

  @Override
  public CopyableProvider copy()
  {
    ValueHolder cvi;
    try
    {
      cvi = (ValueHolder) clone();
    } catch (CloneNotSupportedException exception)
    {
      throw new IllegalStateException(exception);
    }
    if (wrapped != null)
    {
      cvi.wrapped = ((StyleStore) wrapped).copy();
    }
    return cvi;
  }

  @Override
  public StyleMap getStore()
  {
    return wrapped;
  }

  public ValueHolder()
  {}

  public ValueHolder(StyleMap dataContainer)
  {
    this.wrapped = dataContainer;
  }
}
