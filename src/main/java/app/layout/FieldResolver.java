package app.layout;

/** What resolves a merge field's parts for a FieldResolver3 (FieldEvaluator does). */
public interface FieldResolver {
}
