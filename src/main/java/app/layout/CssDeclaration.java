package app.layout;

public class CssDeclaration {
}
