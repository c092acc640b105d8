package app.layout;

/**
 * The list numbering a paragraph's formatting carries (key 740); writers add what it holds.
 */
public class Numbering {
}
