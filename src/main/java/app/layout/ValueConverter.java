package app.layout;

// Stand-in: converts evaluated field values (ValueCollection: to an int, and the code of a value, 255 meaning none); the conversions are not shown (neutral results: 0).
public final class ValueConverter {
    private ValueConverter() {
    }

    public static int toInt(Object value) {
        return 0;
    }

    public static int getCode(int value) {
        return 0;
    }
}
