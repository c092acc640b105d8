package app.layout;

/** The zone a layout lies in (FrameLayoutFinder takes a layout's ancestor zone and asks whether it is the default one). */
public interface AbstractZone {
    boolean isDefault();
}
