// Result type of ContentControl.linkedStyle, written from its callers: FragmentWalker asks
// isEmpty() and getName() (the name it looks up among the destination's named styles).
package app.layout;

public class LinkedStyleRef {
    private String name;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public boolean isEmpty() { return name == null || name.isEmpty(); }
}
