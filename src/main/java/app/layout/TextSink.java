/*
 * A minimal text buffer contract: append characters or strings, read the length, and set it.
 */
package app.layout;

public interface TextSink {
    void setLength(int length);

    void append(char ch);

    void appendString(String text);

    int getLength();
}
