package app.layout;

/** A side spacing of a text box (TextMetrics.leftSpacing/rightSpacing). TextBoxMetrics also calls getRule().getAlignmentType(); the rule's type is not named by any caller, so getRule is not written here. */
public class SpacingSpec {
}
