package app.layout;

/** What a fill style is built for; FillFormat.createStyle hands it on to the fill it resolves to. */
public interface FillContext {
}
