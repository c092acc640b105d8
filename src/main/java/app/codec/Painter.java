// Stand-in: draws image bytes through a matrix into a target (HalftonePattern's 8x8 tile; not OffscreenRenderer.Painter, which renders a document onto a surface); it draws nothing here (neutral results: no output).
package app.codec;

public final class Painter {
    private Painter() {
    }

    public static void drawImage(byte[] data, Matrix2 matrix, Object options, Object target) {
    }
}
