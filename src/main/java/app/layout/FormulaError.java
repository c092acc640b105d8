/*
 * Records a formula error for a tree node with a code and either a count of arguments or the
 * arguments themselves. In the count form args is null, and in the array form argCount is -1.
 */
package app.layout;

import app.layout.core.ErrorBase;

public final class FormulaError extends ErrorBase {
    public TreeNode source;
    public int code;
    public int argCount;
    public Object[] args;

    public FormulaError(TreeNode source, int code, int argCount) {
        this.source = source;
        this.code = code;
        this.argCount = argCount;
        this.args = null;
    }

    public FormulaError(TreeNode source, int code, Object... args) {
        this.source = source;
        this.code = code;
        this.argCount = -1;
        this.args = args;
    }
}
