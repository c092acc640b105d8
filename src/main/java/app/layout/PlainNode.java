package app.layout;

/**
 * Uses AlignmentHandlerBase behaviour unchanged.
 */
public class PlainNode extends AlignmentHandlerBase
{
}
