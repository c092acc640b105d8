/*
 * Border specification type adding no members to BorderSpec.
 */
package app.layout;

public final class SpacerBlock extends BorderSpec {
}
