package app.codec;

public class RenderOptions {
    public Object failed;
    public Object hasError;
    public Object key;
    public Object logger;
    public Object messages;
    public Object stopped;
}
