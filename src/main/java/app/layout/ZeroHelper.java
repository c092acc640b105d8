package app.layout;

/**
 * A shared service of the WordML import (ServiceLocator's placeholderManager, ServiceRegistry's resourceIndex) that
 * the evaluator and the function registry take.
 */
public class ZeroHelper {
}
