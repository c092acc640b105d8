package app.codec;

import java.util.ArrayList;

/**
 * A list of rectangular regions.
 */
public final class RegionList extends ArrayList<Rectangle> {
}
