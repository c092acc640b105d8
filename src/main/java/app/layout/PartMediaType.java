package app.layout;

// Stand-in: type of ResourceHeaders.type, written from its caller MultipartParser.parseParts (the part's media type, asked whether it is a multipart, a message or a document); no file shows the rules or who sets it, so every test gives false.
public class PartMediaType {
    // Stand-in: the rule is not shown; false.
    public boolean isMultipart() { return false; }
    // Stand-in: the rule is not shown; false.
    public boolean isMessage() { return false; }
    // Stand-in: the rule is not shown; false.
    public boolean isDocument() { return false; }
}
