/*
 * Declares depth, style application, property writing and copying for editing.
 */
package app.layout;

import app.codec.Color2;

public interface EditContext {
   int getDepth();

   Color2 applyStyle(Color2 style);

   void setProperty(String name, XmlWriter writer);

   EditContext copy();
}
