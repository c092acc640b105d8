/*
 * Gives each run of a RunTable a unique style id, built from its name, or from its kind and name
 * when it has a kind. It also turns the comma-separated string from the run's resolver into unique
 * class names. Both maps are keyed by run id. One usedIds set covers ids and class names alike, so
 * no string is handed out twice, and runs visited earlier keep the unsuffixed form.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.HashStringSet;
import app.codec.LruCache;
import app.codec.MessageFormatter;
import app.codec.StringSet;
import app.codec.StringUtil;
import app.codec.BitArrays;
import app.util.calc.TextMathUtils;

public final class StyleIdTable {
    // Strips every character that is not a letter, digit or hyphen
    public static DefaultRange idSanitizer;

    public LruCache<String> idNames;
    public LruCache<String[]> classNames;
    public StringSet usedIds;

    public StyleIdTable(RunTable table) {
        int count = table.runs.size;
        this.idNames = new LruCache<>(count);
        this.classNames = new LruCache<>(0);
        this.usedIds = new HashStringSet();
        for (int i = 0; i < count; i++) {
            RtfElement run = table.runAt(i);
            String base;
            if (run.hasKind()) {
                String normalized = PositionMapper.normalize(run.kind, run.name);
                base = PositionMapper.idEncoder.encodeId(normalized, normalized);
            } else {
                base = run.name;
            }
            int runId = run.id;
            String uniqueName = this.uniqueId("a", base);
            this.idNames.put(runId, uniqueName, true);
            String resolved = run.resolver.resolve(run, false);
            if (StringUtil.hasText(resolved)) {
                String[] names = MessageFormatter.split(resolved, ',');
                int index = names.length;
                // Names are made unique from last to first; a name that sanitizes to empty falls
                // back to the run's id.
                while (--index >= 0) {
                    String unique = this.uniqueId(uniqueName, names[index]);
                    names[index] = unique;
                }
                this.classNames.put(runId, names, true);
            }
        }
    }

    public final String uniqueId(String fallback, String name) {
        String sanitized = StyleIdTable.idSanitizer.replaceMatches(name, "");
        if (!MessageFormatter.equalsSafe(sanitized, "")) {
            fallback = sanitized;
        }
        BitArrays.requireNonEmpty(fallback, "styleId");
        // Example: with "a" and "a0" already used, the name "a!" sanitizes to "a", then "a0" is
        // tried, then "a1" is returned and recorded.
        int suffix = 0;
        String baseName = fallback;
        while (this.usedIds.contains(fallback)) {
            fallback = TextMathUtils.concatStringIntPlain(baseName, suffix);
            suffix++;
        }
        this.usedIds.add(fallback);
        return fallback;
    }

    public final String styleIdAt(int idx) {
        return this.idNames.get(idx);
    }

    static {
        StyleIdTable.idSanitizer = new DefaultRange("[^-a-zA-Z0-9]*", 0);
    }
}
