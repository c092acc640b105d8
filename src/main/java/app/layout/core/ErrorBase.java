package app.layout.core;

/**
 * The base of the error events a layout node posts to its listeners.
 */
public abstract class ErrorBase {
}
