/*
 * Mutable page counters and a dirty flag, plus an OrderedCounter of pending integers created with
 * false.
 */
package app.codec;

public final class PageState
{
    public int index;
    public int count;
    public int depth;
    public OrderedCounter<Integer> pending;
    public boolean dirty;
    
    
     public PageState()
    {
              super();
        this.pending = new OrderedCounter<Integer>(false);
    }

}
