package app.layout;

/** An entry of a save state's named items (PlotState.items). No file uses a member of it yet. */
public interface PlotEntry {
}
