package app.layout;

import app.codec.IntMap;

/** The properties of an OfficeArt property record by id, in the order they were read or added. */
public final class OfficeArtPropertyTable {
    public IntMap<OfficeArtProperty> properties = new IntMap<>();
}
