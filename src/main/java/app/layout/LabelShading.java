package app.layout;

import app.codec.JsonFormattable;

// Result type of TextFormat.getBulletShading()/getNumberShading(), written from its caller ListItemRenderer: the colour and the timestamp it hands to BackgroundWriter.startShading/startNumberShading.
public class LabelShading {
    public String color;
    public JsonFormattable timestamp;
}
