package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class StyleTable3Test {
    @Test
    public void eachLevelInheritsFromTheLevelBefore() {
        StyleTable3 table = new StyleTable3();
        assertEquals(3, table.levels[3].getStartValue());
        assertEquals(0, table.levels[0].getStartValue());

        table.levels[1].setEndValue(7);
        table.levels[0].getBorders().setProp(5, "b");
        assertEquals(7, table.levels[3].getEndValue());
        assertEquals(0, table.levels[0].getEndValue());
        assertEquals("b", table.levels[8].getBorders().store.resolve(5));

        StyleTable3 copy = table.copy();
        copy.levels[1].setEndValue(9);
        assertEquals(7, table.levels[1].getEndValue());
        assertSame(table.levels[2].store, new ParagraphProperties.StyleRef(table.levels[2], table).getStore());
    }
}
