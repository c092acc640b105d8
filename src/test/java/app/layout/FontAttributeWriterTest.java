package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FontAttributeWriterTest {

    private static String write(int direction, int scriptMode) {
        TagWriter tags = new TagWriter();
        FontState font = new FontState();
        font.direction = direction;
        font.scriptMode = scriptMode;
        font.latinAttributes.add(new TaggedValue(350, 24));
        font.complexAttributes.add(new TaggedValue(190, 28));
        new FontAttributeWriter(new Disposable(tags, (format, reset) -> {})).writeFont(font, false);
        return tags.toString();
    }

    /**
     * Every direction 2 row toggles from \ltrch to \rtlch (script mode 0 and 1 do), and every
     * script mode 2 row from \fcs0 to \fcs1; so direction 2 with script mode 2 ends on \rtlch\fcs1.
     */
    @Test
    public void directionTwoWithScriptModeTwoTogglesToRightToLeft() {
        assertEquals("\\ltrch\\afs24\\rtlch\\fs28", write(2, 0));
        assertEquals("\\ltrch\\fcs0\\afs24\\rtlch\\fcs1\\fs28", write(2, 2));
    }
}
