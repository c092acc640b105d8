package app.layout;

public interface AlignmentRule {
}
