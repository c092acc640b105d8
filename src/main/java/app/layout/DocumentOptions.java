/*
 * Mutable document options: title, author and subject start as empty strings, precision starts at
 * 7, and there are two lists of entries and symbols. copy() returns a copy whose lists and list
 * elements are separate from the source, and the string setters reject null.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class DocumentOptions implements Cloneable {
    public boolean flag;
    public String title;
    public String author;
    public int precision;
    public String subject;
    public char separator;
    public ArrayList<RecipientData> entries;
    public ArrayList<FieldMapping> symbols;

    public DocumentOptions() {
        this.flag = false;
        this.title = "";
        this.author = "";
        this.precision = 7;
        this.subject = "";
        this.entries = new ArrayList<>();
        this.symbols = new ArrayList<>();
    }

    /**
     * clone() copies the fields shallowly, so both lists are then replaced with new ones holding
     * each element's copy(); without this the copy and the original would share and mutate the
     * same lists.
     */
    public DocumentOptions copy() {
        DocumentOptions copy;
        try {
            copy = (DocumentOptions) clone();
        } catch (CloneNotSupportedException e) {
            // Not expected, because the class implements Cloneable; it is rethrown unchecked so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
        copy.entries = new ArrayList<>();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            copy.entries.add(((RecipientData) it.next()).copy());
        }
        copy.symbols = new ArrayList<>();
        Iterator it2 = this.symbols.iterator();
        while (it2.hasNext()) {
            copy.symbols.add(((FieldMapping) it2.next()).copy());
        }
        return copy;
    }

    public void setTitle(String str) {
        // A null value throws NullPointerException with message "value", so these three fields
        // keep the non-null value set in the constructor.
        Objects.requireNonNull(str, "value");
        this.title = str;
    }

    public void setAuthor(String str) {
        Objects.requireNonNull(str, "value");
        this.author = str;
    }

    public void setSubject(String str) {
        Objects.requireNonNull(str, "value");
        this.subject = str;
    }
}
