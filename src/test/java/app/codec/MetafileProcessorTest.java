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

    @Test
    public void aWmfOfStateRecordsPlaysThroughWithoutFailing() {
        StringBuilder log = new StringBuilder();
        RenderOptions session = new RenderOptions();
        session.logger = new Palette() {
            public void log(int lvl, int context, String msg) { log.append(msg); }
            public void logWith(int lvl, int context, String msg, Object object) {
                log.append(msg.replace("{0}", String.valueOf(object)));
            }
        };
        HostContext host = new HostContext();
        // SetBkMode (258, 4 words), MoveTo (532, 5 words), end (0, 3 words); sizes in 16-bit words.
        host.sink = new ByteAccumulator(new byte[] {
            4, 0, 0, 0, 2, 1, 2, 0,
            5, 0, 0, 0, 20, 2, 3, 0, 4, 0,
            3, 0, 0, 0, 0, 0 }, false);
        MetafileProcessor player = new WmfRecordPlayer(host, session);
        // The PlayerContext stand-in keeps no document, so the play gives none back.
        assertNull(player.process(false, false));
        assertFalse(session.failed);
        assertEquals("", log.toString());
    }
}
