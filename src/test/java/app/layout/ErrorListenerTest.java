package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorListenerTest {
    @Test
    public void warningsMapToLogLevelAndType() {
        DocumentLogger log = new DocumentLogger();
        ErrorListener listener = new ErrorListener(log);
        listener.warning(3, 2, "lost font");
        listener.warningFormat(9, 99, "page {0}", 4);
        new ErrorListener(null).warning(0, 1, "dropped");
        assertEquals(2, log.entries.size());
        assertEquals(0x20000, log.entries.get(0).source);
        assertEquals(2, log.entries.get(0).type);
        assertEquals(65536, log.entries.get(1).source);
        assertEquals(0, log.entries.get(1).type);
        assertEquals("page 4", log.entries.get(1).message);
    }
}
