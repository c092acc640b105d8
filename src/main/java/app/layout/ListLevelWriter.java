/*
 * Writes one RTF \listlevel group from a LevelProperties. Number format and alignment are each
 * written under two control words, followed by legacy spacing when isOld is set. Then come the
 * length-prefixed \leveltext, the \levelnumbers positions, the follow, legal and no-restart flags,
 * character and font formatting, and optional style and picture ids. Finally the group is closed
 * and the tag writer restored to its savedState.
 */
package app.layout;

import app.util.BitmapUtils;

public final class ListLevelWriter
{
    public Disposable writer;
    public int listId;

    public final void writeLevel(LevelProperties props, int index, boolean isLegacy)
    {
        TagWriter tag = this.writer.tagWriter;
        tag.beginGroup();
        tag.writeControl("\\listlevel");
        int numberFormat = props.getNumberFormat();
        writer.tagWriter.writeControlInt("\\levelnfc", numberFormat);
        writer.tagWriter.writeControlInt("\\levelnfcn", numberFormat);
        int align = props.getAlignment();
        writer.tagWriter.writeControlInt("\\leveljc", align);
        writer.tagWriter.writeControlInt("\\leveljcn", align);
        writer.tagWriter.writeControlInt("\\levelstartat", props.getStartAt());

        if (props.isOld())
        {
            writer.tagWriter.writeKeywordValue("\\levelold", "1");
            writer.tagWriter.writeKeywordValue("\\levelprev", props.isPrevious() ? "1" : "0");
            writer.tagWriter.writeKeywordValue("\\levelprevspace", !props.getPrevSpace().enabled ? "0" : "1");
            writer.tagWriter.writeControlInt("\\levelindent", props.getIndent());
            writer.tagWriter.writeControlInt("\\levelspace", props.getSpace());
        }

        TagWriter tag1 = this.writer.tagWriter;
        tag1.beginGroup();
        tag1.writeControl("\\leveltext");

        // The index is written as \leveltemplateid only for legacy levels.
        if (isLegacy)
            writer.tagWriter.writeControlInt("\\leveltemplateid", index);

        // Level text is written length-prefixed; placeholder positions (1-based) go to \levelnumbers
        String text = props.getText();
        StringBuilder numberPositions = new StringBuilder();
        StringBuilder levelText = new StringBuilder();
        int length = text.length();
        levelText.append(BitmapUtils.lengthPrefix(length));

        for (int i = 0; i < length; ++i)
        {
            char ch = text.charAt(i);
            levelText.append(ch);
            if (LevelProperties.isPlaceholder(ch))
                numberPositions.append((char) (i + 1));
        }

        writer.tagWriter.writeLiteral(levelText.toString(), 1);
        writer.tagWriter.endText();
        writer.tagWriter.endGroup();
        TagWriter tag2 = writer.tagWriter;
        tag2.beginGroup();
        tag2.writeControl("\\levelnumbers");

        for (int i = 0; i < numberPositions.length(); ++i)
            writer.tagWriter.writeChar(numberPositions.charAt(i));

        writer.tagWriter.endText();
        writer.tagWriter.endGroup();
        writer.tagWriter.writeControlInt("\\levelfollow", props.getFollow());
        if (props.isLegal())
            writer.tagWriter.writeControl("\\levellegal");
        if (props.isNoRestart())
            writer.tagWriter.writeControl("\\levelnorestart");
        writer.runWriter.writeFormat(props.getCharProps(), false);

        // A style id of 4095 writes no \s control.
        if (props.getStyleId() != 4095)
            writer.tagWriter.writeControlInt("\\s", props.getStyleId());

        writer.textWriter.writeFormat(props.getFontProps(), false, true);
        // \levelpicture is written only when hasPicture reports a picture.
        if (props.hasPicture())
            writer.tagWriter.writeControlInt("\\levelpicture", props.getPictureId());

        writer.tagWriter.endGroup();
        TagWriter endTag = writer.tagWriter;
        endTag.restore(endTag.savedState);
    }
}
