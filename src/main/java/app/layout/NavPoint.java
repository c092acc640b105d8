package app.layout;

/**
 * One table-of-contents entry of an ePub: the file it is in (null for the whole-document file),
 * the anchor inside it, its heading level (from 1) and its title (null to use the file name).
 */
public class NavPoint {
    public String href;
    public String anchor;
    public int level;
    public String title;
}
