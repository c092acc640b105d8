/*
 * Produces the field result from the first argument. When that argument is absent the name is
 * null; either way the name passes through StringUtil.normalize with mode 55 before being wrapped,
 * with a true flag, in an SdtPropertyField.
 */
package app.layout;

import app.codec.StringUtil;
import app.core.Services;

public class ImageNode extends AlignmentHandlerBase {
    @Override
    public final UpdateResult updateResult() {
        String name = null;
        if (this.getArguments().hasArgument(0)) {
            name = this.getArguments().getArgument(0);
        }
        else {
            Services.getInstance().getSettings();
            name = null;
        }
        // Runs on both branches, so a missing argument reaches normalize as null.
        name = StringUtil.normalize(name, 55);
        return new SdtPropertyField(this, name, true);
    }
}
