package app.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Defaults of the frame border keys 4150 to 4380 that RenderSettings reads when it loads: line styles,
 * colours and widths (outer 4150, 4160, 4170, inner 4180, 4200, 4190), spacings 4210, 4220, 4270, 4280,
 * the size 4340, the switches 4240, 4350, 4380 and the length 4230. The document's own defaults of this
 * family are not given, so each starts as none: no line, no spacing, off.
 */
public class AttributeSet {
    private static final Map<Integer, Object> DEFAULTS = new HashMap<>();

    static {
        for (int key : new int[] {4150, 4160, 4170, 4180, 4190, 4200, 4210, 4220, 4270, 4280, 4340}) {
            DEFAULTS.put(key, 0);
        }
        for (int key : new int[] {4240, 4350, 4380}) {
            DEFAULTS.put(key, Boolean.FALSE);
        }
        DEFAULTS.put(4230, LengthOrPercent.DEFAULT);
    }

    public static Object getDefault(int key) {
        return DEFAULTS.get(key);
    }
}
