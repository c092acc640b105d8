package app.codec;

/** An entry of the document's outline (bookmark) tree: its title and where it goes. */
public class Outline {
    public String title;
    public Destination destination;

    public Outline(String title, Destination destination) {
        this.title = title;
        this.destination = destination;
    }
}
