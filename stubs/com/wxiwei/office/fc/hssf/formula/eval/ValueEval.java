/*
 * Stand-in for the office engine's spreadsheet formula value (part of the com.wxiwei.office stand-in):
 * the type TextMathUtils names; it uses no member of it.
 */
package com.wxiwei.office.fc.hssf.formula.eval;

public interface ValueEval {
}
