// Stand-in: the offset of a frame's child content within the given space (LabelUtil, when the content does not fit); it computes nothing here (neutral results: 0).
package app.layout;

public final class LayoutCalc {
    private LayoutCalc() {
    }

    public static int getChildOffset(LayoutBox frame, int space) {
        return 0;
    }
}
