/*
 * Resolves document fields to text. evaluateField maps a key to a field name and, if a document
 * variable has that name, replaces it with the variable's value. It then asks the NamedSelector
 * for a match and returns the held result, or an empty string. evaluateMatch turns a pattern match
 * into FieldArgs for the resolver to format.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.RegexMatch;
import app.codec.StringUtil;
import app.layout.support.Holder;

public final class FieldEvaluator implements FieldResolver {
	public FieldResolver3 context;
	public NamedSelector engine;

	/**
	 * In a <<x_y_z>> token, group 1 is the text before the first underscore, group 2 the word part
	 * and group 3 the rest; evaluateMatch passes them as 2, 1, 3.
	 */
	public static DefaultRange FIELD_PATTERN = new DefaultRange("<<([^_]*)_(\\w+)_([^_]*)>>", 66);

	public final String evaluateField(String key) {
		String val = context.getFieldNames().get(key);
		if (val == null) {
			return "";
		}
		for (Variable nv : context.getDocument().settings.variables.store.items) {
			// Only the first variable whose name matches is used.
			if (StringUtil.equalNames(nv.name, val)) {
				val = nv.value;
				break;
			}
		}
		Holder holder = new Holder<>(null);
		boolean matched = engine.matches(val, holder);
		Object result = holder.value;
		if (matched) {
			return result.toString();
		}
		return "";
	}

	public FieldEvaluator(FieldResolver3 context, NamedSelector engine) {
		this.context = context;
		this.engine = engine;
	}

	public final String evaluateMatch(RegexMatch mt) {
		FieldArgs src = new FieldArgs(mt.getGroups().get(2).value, mt.getGroups().get(1).value,
				mt.getGroups().get(3).value);
		return context.formatItem(this, src);
	}

	public final void refreshFields() {
		DocumentVariables variables = context.getDocument().settings.variables;
		// A locked variable set is left unrefreshed.
		if (!variables.isLocked()) {
			variables.store.items.refresh();
		}
	}

}
