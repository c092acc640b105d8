/*
 * Plain subclass of AlignmentHandlerBase that adds no members.
 */
package app.layout;

public class TextRunBase
  extends AlignmentHandlerBase
{}
