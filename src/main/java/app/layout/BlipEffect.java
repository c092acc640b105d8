package app.layout;

/** A picture fill mode that is a blip effect (LabelUtil.writeBlipFill tests the picture's renderer for it). No file uses a member of it yet; its members come when the files that use them land. */
public interface BlipEffect {
}
