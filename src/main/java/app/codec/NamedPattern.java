/*
 * Pairs a resource name with a pattern object and builds the pattern matrix. The reference comes
 * from the target, which must be a PdfObject.
 */
package app.codec;

public final class NamedPattern implements Named {

    public String name;
    public PatternObject target;

    public static Matrix2 buildTransform(Drawable drawable, DocumentContext context) {
        Matrix2 matrix2;
        // A Transformed drawable copies its source matrix and combines it with the current ctm.
        // Any other drawable gets a uniform scale matrix with no translation.
        if (drawable instanceof Transformed) {
            Transformed transformed = (Transformed) drawable;
            matrix2 = transformed.getSource().copy();
            matrix2.concat(context.stateWriter.state.ctm, 1);
        } else {
            float scaleFactor = (float) GeometryUtil.scaleFactor(1.0);
            matrix2 = new Matrix2(scaleFactor, 0, 0, scaleFactor, 0, 0);
        }
        return matrix2;
    }

    public NamedPattern(String str, PatternObject paint) {
        this.name = str;
        this.target = paint;
    }

    public static NamedPattern create(DocumentContext documentContext, String str, ImageShape shape, Rectangle rectangle) {
        return new NamedPattern(str, new ShadingPattern(documentContext, shape, rectangle, buildTransform(shape, documentContext)));
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getReference() {
        return ((PdfObject) this.target).getReference();
    }
}
