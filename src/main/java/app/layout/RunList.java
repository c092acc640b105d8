/*
 * Wraps an array list of style targets and exposes indexed access, the count and iteration
 * directly over that backing list.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

public final class RunList implements Iterable<StyleTarget>
{
  public ArrayList<StyleTarget> items = new ArrayList();
	
  public final StyleTarget getAt(int copied)
  {
    return this.items.get(copied);
  }
	
  @Override
  public final Iterator<StyleTarget> iterator()
  {
    return this.items.iterator();
  }
	
  public final int getCount()
  {
    return this.items.size();
  }
}
