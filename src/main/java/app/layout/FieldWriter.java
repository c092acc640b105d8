/*
 * Emits RTF field groups through the wrapped writer's tagWriter. beginField opens the outer \field
 * group and the \*\fldinst group, and writeField adds the instruction in its own formatted group,
 * leaving fldinst open. endResult closes fldinst and opens \fldrslt, and endField closes whichever
 * is open and then the field.
 */
package app.layout;

public final class FieldWriter
{
    public Disposable writer;

    public final void endField(boolean hasResult)
    {
        this.writer.tagWriter.endGroup();
        // Without a result, an empty \fldrslt group is written so the field still carries one.
        // With hasResult true, endResult must have run, so the first endGroup closed its fldrslt.
        if (!hasResult)
        {
            TagWriter tag = this.writer.tagWriter;
            tag.beginGroup();
            tag.writeControl("\\fldrslt");
            this.writer.tagWriter.endGroup();
        }

        this.writer.tagWriter.endGroup();
    }

    public final void endResult()
    {
        this.writer.tagWriter.endGroup();
        TagWriter tag = this.writer.tagWriter;
        tag.beginGroup();
        tag.writeControl("\\fldrslt");
    }

    public final void writeField(String instruction, TextFormat textFormat, boolean locked)
    {
        this.beginField(locked, false);
        this.writer.tagWriter.beginGroup();
        writer.runWriter.writeFormat(textFormat, true);
        this.writer.tagWriter.writeLiteral(instruction, 0);
        this.writer.tagWriter.endGroup();
    }

    public final void beginField(boolean locked, boolean dirty)
    {
        TagWriter tag = this.writer.tagWriter;
        tag.beginGroup();
        tag.writeControl("\\field");
        if (locked)
            this.writer.tagWriter.writeControl("\\fldlock");
        if (dirty)
            this.writer.tagWriter.writeControl("\\flddirty");
        tag = this.writer.tagWriter;
        tag.beginGroup();
        tag.writeControl("\\*\\fldinst");
    }

    public FieldWriter(Disposable writer)
    {
        this.writer = writer;
    }
}
