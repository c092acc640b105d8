/*
 * Holds a name and a boolean flag, and writes the pair through the writer's writeFlag when asked.
 */
package app.layout;

public final class NamedFlagWriter extends WriteItem {

    public String name;
    public boolean enabled;

    public NamedFlagWriter(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final void writeTo(OutputWriter writer) {
        writer.writeFlag(this.name, this.enabled);
    }
}
