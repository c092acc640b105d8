package app.layout;

import app.codec.BezierCurve;
import app.codec.PathOutline;

/**
 * Receives a path's outlines and curves with the number of path nodes seen before them
 * (ElementTracker hands them on in document order).
 */
public interface ElementSink {
    void writeOutline(int count, PathOutline outline);

    void writeCurve(int count, BezierCurve curve, int value);
}
