package app.layout;

import java.util.ArrayList;

/**
 * A field-code node that gathers the text of the empty nodes that follow it (MarkdownListItem adds such a
 * node's content to the preceding group's parts and marks the group merged). Its type and parsing
 * show in no caller, so they are left to its subclasses.
 */
public abstract class FieldGroup extends MarkdownNode {
    public boolean merged;
    public ArrayList<String> parts = new ArrayList<String>();
}
