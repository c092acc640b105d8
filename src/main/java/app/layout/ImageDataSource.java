package app.layout;

/** An image's binary data and title, as a picture element holds them. */
public interface ImageDataSource {
    String getTitle();
    byte[] getBinaryData();
    void setBinaryData(byte[] value);
    boolean hasData();
    void setTitle(String value);
}
