package app.codec;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordingPathTest {
    // A copy moved 10 to the right records its point at 11; the path it was copied from keeps 1.
    @Test
    public void transformingACopyLeavesTheOriginalsPointsAlone() {
        RecordingPath path = new RecordingPath();
        path.moveTo(1, 2);
        RecordingPath copy = new RecordingPath(path);
        Matrix move = new Matrix();
        move.setTranslate(10, 0);
        copy.transform(move);
        assertEquals(11, copy.getSegments().get(0).points[0], 0);
        assertEquals(1, path.getSegments().get(0).points[0], 0);
    }
}
