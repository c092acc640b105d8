package app.doc.layout;

/**
 * Something that holds raw data bytes (LabelUtil.hasNoData tests them for null or empty).
 */
public interface DataRecord {
    byte[] getData();
}
