// Result type of RtfReaderState.docProps, written from its callers: RtfDocumentControls sets the theme languages
// (codes 14-16), author (25), company (26), the picture header (114) and the title (115) as it reads them.
package app.layout;

import app.doc.layout.PictureInfo;

public final class RtfDocProperties {
    public final ThemeLanguages themeLanguages = new ThemeLanguages();
    public String author;
    public String company;
    public final Picture picture = new Picture();
    public final Info info = new Info();

    /** The theme's language ids by script, as the control words give them. */
    public static final class ThemeLanguages {
        public int latin;
        public int eastAsia;
        public int complex;
    }

    /** The document picture whose header LabelUtil.readImageHeader fills. */
    public static final class Picture {
        public final PictureInfo info = new PictureInfo();
    }

    /** The document information read from the info group. */
    public static final class Info {
        public String title;
    }
}
