package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class ListLevelAlignmentTest {
    /** The alignment a list level is given (ListLevelReader: 1 centred) is what ListLevelWriter writes as \leveljc. */
    @Test
    public void writesTheLevelAlignmentItWasGiven() {
        TagWriter tags = new TagWriter();
        ListLevelWriter levelWriter = new ListLevelWriter();
        levelWriter.writer = new Disposable(tags, (format, reset) -> {});
        levelWriter.writer.textWriter = (format, reset, flag) -> {};
        LevelProperties level = new LevelProperties(null, 0);
        level.setText("");
        level.setAlignment(1);
        levelWriter.writeLevel(level, 0, false);
        assertTrue(tags.toString(), tags.toString().contains("\\leveljc1\\leveljcn1"));
    }

    /**
     * A level's placeholders (the characters 0 to 8 of its text) go to \levelnumbers as their 1-based places, and a
     * decimal level whose text numbers the levels up to its own ("\0.\1." at level 1) is multi-level numbering.
     */
    @Test
    public void writesThePlacesOfTheLevelNumbers() {
        TagWriter tags = new TagWriter();
        ListLevelWriter levelWriter = new ListLevelWriter();
        levelWriter.writer = new Disposable(tags, (format, reset) -> {});
        levelWriter.writer.textWriter = (format, reset, flag) -> {};
        LevelProperties level = new ListLevels(null, 1).levelAt(1);
        level.setText("\u0000.\u0001.");
        assertTrue(ListItemRenderer.isNumberingFormat(level));
        levelWriter.writeLevel(level, 0, false);
        assertTrue(tags.toString(), tags.toString().contains("{\\levelnumbers\\'01\\'03;}"));
    }
}
