/*
 * Field type filter whose matches check returns false for every input.
 */
package app.layout;

public final class NoOpEffectFilter extends FieldTypeFilter {

  @Override
  public final boolean matches(String lenPrefix, ReadContext context) {
    return false;
  }
}
