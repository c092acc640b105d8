/*
 * Measures a row of typed shapes and places them along one axis. The constructor copies the items
 * and trims trailing entries from the copy. It sums type-0 lengths into leadingSpace and type-1
 * lengths into mainExtent, and grows bounds over every original item. align sets each measured
 * item's start and length for start, centred, end or stretched placement. buildElement wraps
 * copies of the measured items in a group translated by origin and extent, so align and setExtent
 * should run before it.
 */
package app.codec;

public final class AlignedRow implements LayoutItem {
    public boolean visible;
    public double extent, mainExtent, leadingSpace, origin;
    public Bounds bounds = new Bounds();
    /**
     * Working copy that align and buildElement use; after trimming it can be shorter than items.
     */
    public ShapeList<TransformedShape> measuredItems;
    public ShapeList<TransformedShape> items;
    public AlignedRow(ShapeList<TransformedShape> items) {
        this.items = items;
        measuredItems = items.copy();

        // Drop trailing items until the last one is of type 0
        while (measuredItems.count > 0 && measuredItems.get(measuredItems.count - 1).getType() != 0) {
            ShapeList<TransformedShape> x = measuredItems;
            int num = x.bufferSize() - 1;
            int num2 = x.offset;
            int head = (num >= num2) ? (num - num2) : 0;
            x.setHead(head);
        }

        mainExtent = 0;
        leadingSpace = 0;
        bounds.minimum = 0;
        bounds.maximum = 0;
        bounds.extent = 0;
        for (int i = 0; i < measuredItems.count; i++) {
            TransformedShape item = measuredItems.get(i);
            switch (item.getType()) {
                case 0:
                    leadingSpace += item.length();
                    break;
                case 1:
                    mainExtent += item.length();
                    break;
                case 2:
                    break;
                default:
                    // Only types 0, 1 and 2 are accepted; type-2 items add to neither sum but
                    // align still positions them.
                    throw new IllegalArgumentException();
            }
        }

        // Bounds cover all of items, including entries trimmed from measuredItems, starting from
        // the zeroed box above.
        for (int i = 0; i < items.count; i++) {
            TransformedShape item = items.get(i);
            bounds.include(item.bounds());
        }
    }
    @Override
    public final boolean isVisible() {
        return visible;
    }
    @Override
    public final void setVisible(boolean value) {
        visible = value;
    }
    @Override
    public final BoundsInfo getBounds() {
        return bounds;
    }
    @Override
    public final DrawingNode buildElement() {
        DocumentSource g = new DocumentSource();
        for (int i = 0; i < measuredItems.count; i++) {
            TransformedShape sh = measuredItems.get(i);
            DrawingNode elem = sh.copyElement();
            g.addChild(elem);
        }
        g.transform = new Matrix2();
        g.transform.setTranslation(
            (float)origin,
            (float)extent);
        return g;
    }
    @Override
    public final void align(int alignment, double begin, double end) {
        // origin is not added to item starts here; buildElement applies it as the group's x
        // translation.
        origin = begin;
        double len = end - begin;
        double main_len = mainExtent + leadingSpace;

        double offset = 0;
        switch (alignment) {
            case 0:
                placeItems(0.0);
                break;
            case 1:
                // Centred: with len 100 and main_len 60 the first item starts at 20.
                placeItems((len - main_len) / 2);
                break;
            case 2:
                placeItems(len - main_len);
                break;
            case 3: {
                // Only type-1 items scale, so they take the space left after the type-0 total: len
                // 100, leadingSpace 20 and mainExtent 40 give scale 2, turning a type-1 item of
                // length 10 into 20.
                double scale = (len - leadingSpace) / mainExtent;
                for (int i = 0; i < measuredItems.count; i++) {
                    TransformedShape item = measuredItems.get(i);
                    int type = item.getType();
                    double fixedExtent = item.length();

                    // Main items are stretched to fill the remaining length
                    if (type == 1)
                        fixedExtent *= scale;

                    item.setLength(fixedExtent);
                    item.setStart(offset);
                    // Offsets advance by span() rather than by the length just set.
                    offset += item.span();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: alignment");
        }
    }
    /**
     * Keeps each item's current length and lays the items end to end from begin, advancing by
     * span().
     */
    public final void placeItems(double begin) {
        for (int i = 0; i < measuredItems.count; i++) {
            TransformedShape item = measuredItems.get(i);
            item.setStart(begin);
            item.setLength(item.length());
            begin += item.span();
        }
    }
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Reads the raw buffer of items and skips null slots.
        for (TransformedShape item : items.buffer) {
            if (item != null) {
                builder.append(item);
            }
        }
        return builder.toString();
    }
    @Override
    public final void setExtent(double value) {
        extent = value;
    }
    @Override
    public final double getExtent() {
        return extent;
    }
}
