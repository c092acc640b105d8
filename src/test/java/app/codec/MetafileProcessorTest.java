package app.codec;

import static org.junit.Assert.*;

import org.junit.Test;

public class MetafileProcessorTest {
    @Test
    public void aFailingPlayIsLoggedAndMarksTheSessionFailed() {
        StringBuilder log = new StringBuilder();
        RenderOptions session = new RenderOptions();
        session.logger = new Palette() {
            public void log(int lvl, int context, String msg) { }
            public void logWith(int lvl, int context, String msg, Object object) {
                log.append(lvl).append(context).append(msg.replace("{0}", String.valueOf(object)));
            }
        };
        boolean[] seen = new boolean[2];
        MetafileProcessor processor = new MetafileProcessor(new HostContext(), session) {
            public DocumentSource doProcess() {
                seen[0] = clipEnabled;
                seen[1] = fillEnabled;
                throw new IllegalStateException("bad record");
            }
        };
        assertNull(processor.process(true, false));
        assertArrayEquals(new boolean[] {true, false}, seen);
        assertTrue(session.failed);
        assertEquals("23Metafile cannot be processed: bad record", log.toString());
    }
}
