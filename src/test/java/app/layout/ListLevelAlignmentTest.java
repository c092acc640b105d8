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
}
