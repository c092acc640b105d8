package app.layout;

/**
 * The line's tail end (slot 8 of a MarkItem; SpacerBlock is its head end, slot 7): declares no members of
 * its own, a distinct final subtype of BorderSpec.
 */
public final class DefaultBorderSpec extends BorderSpec {
}
