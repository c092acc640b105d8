// Stand-in: decodes a drawing property value into a colour (EscherConverter stores it under the property id and in gradient stops); no decoding here (neutral result: null).
package app.layout;

import app.codec.Color2;

public final class ArrowStyles {
    private ArrowStyles() {
    }

    public static Color2 decode(int value) {
        return null;
    }
}
