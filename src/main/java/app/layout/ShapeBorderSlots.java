// Result type of ContainerShape.borderSlots, written from its caller: LabelUtil.addCellStyle stores a cell edge's BorderLine at a slot index (setBorderAt(endIdx, cellSide)).
package app.layout;

import java.util.HashMap;
import java.util.Map;

public final class ShapeBorderSlots {
    private final Map<Integer, BorderLine> borders = new HashMap<>();

    public void setBorderAt(int index, BorderLine border) {
        this.borders.put(index, border);
    }
}
