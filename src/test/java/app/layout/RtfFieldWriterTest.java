package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class RtfFieldWriterTest {
    /** A locked field: instruction in its own group inside \*\fldinst, result in \fldrslt, both groups closed. */
    @Test
    public void writesFieldGroups() {
        TagWriter tags = new TagWriter();
        FieldWriter fields = new FieldWriter(new Disposable(tags, (format, reset) -> tags.writeControl("\\plain")));
        fields.writeField("PAGE {x}", new TextFormat(), true);
        fields.endResult();
        tags.writeLiteral("3", 0);
        fields.endField(true);
        assertEquals("{\\field\\fldlock{\\*\\fldinst{\\plain PAGE \\{x\\}}}{\\fldrslt 3}}", tags.toString());
    }

    /** With no result written, endField adds an empty \fldrslt group. */
    @Test
    public void emptyResultGroupWhenNoResult() {
        TagWriter tags = new TagWriter();
        FieldWriter fields = new FieldWriter(new Disposable(tags, (format, reset) -> {}));
        fields.beginField(false, true);
        tags.writeLiteral(" DATE", 0);
        fields.endField(false);
        assertEquals("{\\field\\flddirty{\\*\\fldinst  DATE}{\\fldrslt}}", tags.toString());
    }
}
