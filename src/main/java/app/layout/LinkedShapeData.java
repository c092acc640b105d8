package app.layout;

/**
 * The frame data of a picture shape that may link somewhere: its hyperlink and its action
 * (LabelUtil copies a picture directly only when it has neither).
 */
public abstract class LinkedShapeData extends Frame {
    public Object hyperlink;
    public Object action;

    public Object getHyperlink() {
        return this.hyperlink;
    }

    public Object getAction() {
        return this.action;
    }
}
