/*
 * Returns the smaller double; on ties or NaN it returns op2.
 */
package app.layout;

public final class MinOperator implements DoubleCombiner {

	@Override
	public final double apply(double op1, double op2) {
		return op1 < op2 ? op1 : op2;
	}
}
