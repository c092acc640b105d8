package app.layout;

/** Evaluates a guide name (w, h, adj, another guide ...) that is not a plain number. */
public interface ExpressionParser extends Marker3 {
    double evaluate(String token);
}
