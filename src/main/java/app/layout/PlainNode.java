package app.layout;

/**
 * Uses DrawingWriterBase behaviour unchanged (the math element FormulaBuilder gives an EQ field's \d switch).
 */
public class PlainNode extends DrawingWriterBase
{
}
