package app.codec;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class PolishNumberWordsTest {

    private final PolishNumberWords words = new PolishNumberWords();

    @Test
    public void writesCardinalAndOrdinalNumbers() {
        assertEquals("tysiąc dwieście trzydzieści cztery", words.toWords(1234, true));
        assertEquals("tysiąc dwieście trzydziesty czwarty", words.toWords(1234, false));
        assertEquals("zero", words.toWords(0, true));
    }

    @Test
    public void anOrdinalEndingInThousandsIsOneCompoundWord() {
        assertEquals("dwudziestojednotysięczny", words.toWords(21000, false));
        assertEquals("pięciotysięczny", words.toWords(5000, false));
        assertEquals("studwudziestotysięczny", words.toWords(120000, false));
        assertEquals("dwusetny", words.toWords(200, false));
    }

    @Test
    public void thousandTakesTheFormOfItsCount() {
        ArrayList<Integer> groups = new ArrayList<>(Arrays.asList(1, 2));
        assertEquals("tysiące", words.getThousandWord(1, true, 22, groups));
        assertEquals("tysięcy", words.getThousandWord(1, true, 12, groups));
        assertEquals("tysięcy", words.getThousandWord(1, true, 5, groups));
        assertEquals("dwadzieścia dwa tysiące", words.toWords(22000, true));
    }

    @Test
    public void millionsTakeTheFormOfTheirCount() {
        assertEquals("dwa miliony", words.toWords(2000000, true));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aPowerAboveBillionsIsRefused() {
        words.getThousandWord(4, true, 1, new ArrayList<>(Arrays.asList(0)));
    }
}
