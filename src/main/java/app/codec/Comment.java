package app.codec;

/** A group element of a drawing that a visitor enters and leaves as a comment (RunMergingBuilder pushes it as a container on visitComment and pops it on endComment). */
public class Comment extends Reference {
}
