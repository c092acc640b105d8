// Stand-in: the result type of GuideValue.expression, written from LabelUtil's caller (a preset's adjust value is (int) guideValue.expression.evaluate(guides)); no file shows how a guide formula is evaluated (neutral result: 0, the value LabelUtil leaves for a missing guide).
package app.layout;

public class GuideExpression {
    // Stand-in: no file shows the evaluation.
    public double evaluate(GuideList guides) {
        return 0;
    }
}
