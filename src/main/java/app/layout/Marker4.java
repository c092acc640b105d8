/*
 * Empty interface that adds no methods to its implementers.
 */
package app.layout;

public interface Marker4 {}
