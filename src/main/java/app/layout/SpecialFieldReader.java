package app.layout;

// Stand-in: reads the special field elements (tags 9 and 10) of a body (BodyElementReader); the reader is not shown, so nothing is read here (neutral results: none).
public final class SpecialFieldReader {
    private SpecialFieldReader() {
    }

    public static void read(ReadContext state) {
    }
}
