package app.layout;

/** A read context that can read a drawing element (ContentParser reads case 38, a drawing, through it). */
public interface DrawingSource {
    Shape readDrawing();
}
