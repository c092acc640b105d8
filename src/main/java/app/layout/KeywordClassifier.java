package app.layout;

/** Sorts a field switch keyword into a kind (0 when the keyword is not known). */
public interface KeywordClassifier {
    int classifyKeyword(String keyword);
}
