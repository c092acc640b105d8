package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EscapeSequenceLengthTest {
    @Test
    public void escapesCountOneOrTwoCharactersAndUnknownOnesNone() {
        EscapeSequenceLength lengths = new EscapeSequenceLength();
        assertEquals(1, lengths.getEscapeLength("\\y"));
        assertEquals(2, lengths.getEscapeLength("\\m"));
        assertEquals(0, lengths.getEscapeLength("\\q"));
    }
}
