package app.layout;

/**
 * Writes a paragraph's formatting as RTF control words (the RTF writer's textWriter; ListLevelWriter
 * hands it a list level's paragraph properties). reset is as in RunFormatWriter; ListLevelWriter sets
 * the last flag, and no caller shows yet what it changes.
 */
public interface ParagraphFormatWriter {
    void writeFormat(ByteBuffer2 format, boolean reset, boolean flag);
}
