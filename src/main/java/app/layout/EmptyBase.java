package app.layout;

/**
 * Class with no members; its instances carry no state at all.
 */
public class EmptyBase {
}
