package app.layout;

/** A node that can carry tracked moves: the move away from it and the move to it. */
public interface PortElement {
    ScaledValue getSinkValue();

    ScaledValue getSourceValue();
}
