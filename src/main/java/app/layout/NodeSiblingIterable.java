package app.layout;

import java.util.Iterator;

public final class NodeSiblingIterable implements Iterable<Span2> {
  public Span2 first;
  public Span2 last;
  public int visitFlags;
  public int depthLevel;
  public int columnIndex;
  public int rowIndex;
  
  public NodeSiblingIterable(Span2 first, Span2 last, int visitFlags) {
    this.visitFlags = visitFlags;
    this.first = first;
    this.last = last;
  }
  
  /**
   * Each call returns a fresh iterator, so the same range can be walked more than once.
   */
  public final Iterator<Span2> iterator() {
    return new SiblingIterator(this.first, this.last);
  }
  
  public static boolean isSupportedCode(int code) {
    // Accepts code 10754 as well as every type SpanNodeTypes.isSupportedType accepts.
    return SpanNodeTypes.isSupportedType(code) || code == 10754;
  }
  
  /**
   * Walks from the given node in one direction, skipping untyped nodes, and returns the
   * farthest node that is still supported and in the same layout (or in a fit-text cell).
   */
  public static Span2 findEdgeNode(Span2 span, boolean forward) {
    Span2 result = null;
    // The start node's layout id is the reference, so span must not be null.
    int column_id =  span.style.getLayout().id;
    while (span != null) {
      int code = span.getNodeType();
      if (code == 0) {
        // Untyped nodes (code 0) are stepped over and never become the result; backward moves to
        // parent, not a previous sibling.
        span = (Span2) (forward ? span.next : span.parent);
        continue;
      }
      boolean merged = isSupportedCode(code);
      if (merged && (span.isInFitTextCell() || span.style.getLayout().id == column_id)) {
        result = span;
        span = (Span2) (forward ? span.next : span.parent);
      } else {
        break;
      }
    }
    // Null when no typed, supported node is reached before the walk stops.
    return result;
  }
  
  public static final class SiblingIterator implements Iterator<Span2> {
    public Span2 start;
    public Span2 end;
    public Span2 current;
    
    public SiblingIterator(Span2 start, Span2 end) {
      this.start = start;
      this.end = end;
    }
    
    // Advances to the next typed node; next() only returns the node reached here.
    public final boolean hasNext() {
      try {
        Span2 current =  this.current;
        if (current == null) {
          this.current = this.start;
          return true;
        }
        if (current == this.end) {
          return false;
        }
        
        Span2 next = (Span2) current.next;
        while (true) {
          this.current = next;
          if (this.current.getNodeType() != 0) {
            break;
          }
          next = (Span2) this.current.next;
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
      return true;
    }
    
    public final Span2 next() {
      return this.current;
    }
    
    public final void remove() {
      throw new UnsupportedOperationException();
    }
  }
}
