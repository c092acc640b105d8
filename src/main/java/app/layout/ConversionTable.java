package app.layout;

/** A shared service of the WordML import (ServiceLocator's unitConverter) that the evaluator is built with. */
public class ConversionTable {
}
