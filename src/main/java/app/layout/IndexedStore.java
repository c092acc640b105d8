package app.layout;

/**
 * Objects addressed by integer index. No bounds or null rules are fixed at this level.
 */
public interface IndexedStore {
  void putAt(int index2, Object seg);

  Object getAt(int index2);

  void removeAt(int index);

  void clearAll2();

  Object fetchAt(int index);
}
