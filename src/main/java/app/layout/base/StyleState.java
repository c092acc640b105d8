package app.layout.base;

/**
 * The style state one 3D text anchor carries of its own (each anchor makes a new one). Its users
 * read and set nothing on it yet, so it holds no members.
 */
public class StyleState {
}
