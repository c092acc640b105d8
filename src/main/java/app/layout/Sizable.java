package app.layout;

/** A drawing object whose properties a PropertyAccessor or PropertyAdapter reads and sets (a Shape). */
public interface Sizable {
}
