/*
 * Plain mutable holder for an engine label, an initialization flag, and input and output flags.
 */
package app.codec;

public final class CipherConfig {
    public Label engineSpec;
    public boolean initialized;
    public Flag inputParams;
    public Flag outputParams;
}
