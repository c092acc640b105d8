package app.layout;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class CollationComparatorTest {
    @Test
    public void punctuationFirstThenLettersIgnoringCase() {
        List<String> l = Arrays.asList("b", "(", "A", "!", "a1", "[");
        l.sort(CollationComparator.instance);
        assertEquals(Arrays.asList("!", "(", "[", "A", "a1", "b"), l);
        assertEquals(0, CollationComparator.instance.compare("abc", "ABC"));
        assertEquals(32, CollationComparator.charWeight('0'));
    }
}
