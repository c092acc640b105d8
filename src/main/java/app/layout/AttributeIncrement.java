/*
 * Adds a signed amount to the code of the registry entry named by attributeName, creating the
 * entry if needed; apply can run repeatedly, adding again each time.
 */
package app.layout;

import app.codec.StringUtil;

public final class AttributeIncrement extends StyleOperation {
    public String attributeName;
    public int amount;

    @Override
    public final void apply(StyleRegistry registry) {
        String attributeName = this.attributeName;
        int amount = this.amount;
        StyleEntry entry = registry.getOrCreate(attributeName);
        // Summing as long and then clamping saturates instead of wrapping: code 2147483640 plus
        // 100 stores Integer.MAX_VALUE, not a negative number.
        long incremented = (long) entry.code + amount;
        if (incremented > Integer.MAX_VALUE) incremented = Integer.MAX_VALUE;
        if (incremented < Integer.MIN_VALUE) incremented = Integer.MIN_VALUE;
        entry.code = (int) incremented;
    }

    public AttributeIncrement(String attributeName, int amount) {
        StringUtil.hasText(attributeName);
        this.attributeName = attributeName;
        this.amount = amount;
    }
}
