package app.codec;

/** A PICT pixel-map opcode that carries a source rectangle (PictParser.readPictureV1). */
public class PictureV1 extends PixMapPict {
}
