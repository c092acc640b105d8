package app.layout;

/** A story link that gives the page number field of its section (PageNumberField walks the section's links and casts what each gives to a PageNumberField). */
public interface ElementWrapper {
    Object getPageNumber();
}
