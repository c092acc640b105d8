package app.layout;

public class DocumentLogger {
}
