package app.layout;

/**
 * The transform stack a renderer draws with (RenderParams.updater): each renderer pushes its frame for
 * the time it draws and pops it in finally, and StorageRoot reads its state (scale, rotation) and
 * applies it to the shapes. No file in the build uses a member of it yet; they come with the
 * renderers that call them.
 */
public class TransformUpdater {
}
