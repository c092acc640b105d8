// Stand-in: the run format of a shape written as an object (LabelUtil.writeOleObject, handed to the run writer); resolves none here (neutral result: null).
package app.layout;

public final class FormatResolver {
    private FormatResolver() {
    }

    public static TextFormat resolve(ContainerShape shape, int index) {
        return null;
    }
}
