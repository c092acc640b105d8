package app.layout;

import app.codec.IntMap;

/** The properties of an OfficeArt property record by id, in id order (IntMap keeps its keys in order). */
public final class OfficeArtPropertyTable {
    public IntMap<OfficeArtProperty> properties = new IntMap<>();
}
