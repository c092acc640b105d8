package app.codec;

/** A go-to action (/S /GoTo) to a destination in this document. */
public final class DestinationAction extends Action {
    public final Destination destination;

    public DestinationAction(Destination destination) {
        super(destination.pageRef, 0);
        this.destination = destination;
    }

    @Override
    public void write(PdfWriter writer) {
        writer.write("<</S/GoTo/D");
        destination.writeDestination(writer);
        writer.write(">>");
    }
}
