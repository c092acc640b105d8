package app.layout;

import java.util.List;

/**
 * Turns a gradient's stops into the slots the drawing model keeps (property 407): each slot's
 * target is the stop's colour resolved against the theme, and its count the stop's position in
 * 1/65536 units (0.5 gives 32768), the inverse of how LabelUtil builds stops from slots.
 */
public final class StyleSlotFactory {
    private StyleSlotFactory() {
    }

    public static StyleSlot[] build(List<ModelPoint> stops, DocumentStyles theme) {
        StyleSlot[] slots = new StyleSlot[stops.size()];
        for (int i = 0; i < slots.length; i++) {
            ModelPoint stop = stops.get(i);
            StyleSlot slot = new StyleSlot();
            slot.target = stop.getOrCreateModel().resolve(theme, null);
            slot.count = (int) Math.round(stop.distance * 65536.0d);
            slots[i] = slot;
        }
        return slots;
    }
}
