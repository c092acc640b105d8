/*
 * Resolves MIME types for office, PDF, text, archive and web extensions once, when the class
 * loads, through Android's MimeTypeMap with fixed fallbacks, then builds filter pairs from them.
 * Each pair holds a selection string of ? placeholders joined by OR and an array of values bound
 * to those placeholders in order. The number of ? marks must therefore equal the array length, and
 * each value must sit at the same position as its test. Tests either compare the mime_type column
 * for equality or match the _data column with LIKE against a %-prefixed extension.
 */
package app.data.repository;

import android.webkit.MimeTypeMap;

import kotlin.Pair;

public final class MimeTypes {

    /**
     * The web-page types below are assigned in the static block and feed webFilter.
     */
    public static final String aspMimeType;
    public static final String aspxMimeType;
    public static final String cerMimeType;
    public static final String cfmMimeType;
    public static final String csrMimeType;
    public static final String cssMimeType;
    public static final String dcrMimeType;
    public static final String htmlMimeType;
    public static final String htmMimeType;
    public static final String jsMimeType;
    public static final String jspMimeType;
    public static final String phpMimeType;
    public static final String rssMimeType;
    public static final String xhtmlMimeType;

    /**
     * These two are LIKE patterns, not MIME types: % matches any prefix, so %.doc matches a path
     * ending in .doc but not one ending in .docx, which needs %.docx.
     */
    public static final String docPattern;
    public static final String docxPattern;
    public static final String docMimeType;
    public static final String docxMimeType;
    public static final String pdfMimeType;
    public static final String xlsMimeType;
    public static final String xlsxMimeType;
    public static final String pptMimeType;
    public static final String pptxMimeType;
    public static final String rtfMimeType;
    public static final String txtMimeType;
    public static final String zipMimeType;
    public static final String rarMimeType;

    /**
     * In every pair, first is the selection text and second is the arguments array for its ?
     * marks.
     */
    public static final Pair<String,String[]> wordFilter;
    public static final Pair<String,String[]> webFilter;
    public static final Pair<String,String[]> wordDocFilter;

    public static final Pair<String,String[]> pdfFilter;

    public static final Pair<String,String[]> excelFilter;

    public static final Pair<String,String[]> powerPointFilter;

    public static final Pair<String,String[]> textFilter;

    public static final Pair<String,String[]> archiveFilter;

    static {

        // Every match and it_filepath_match clause contributes exactly one of these bind
        // placeholders.
        String it_match = "?";
        // The spaces on both sides keep joined clauses from running into each other.
        String or = " OR ";

        // Each type falls back to a fixed value when the platform has no mapping for the extension
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xhtml");
        xhtmlMimeType = mimeType == null ? "application/xhtml" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rss");
        rssMimeType = mimeType == null ? "application/rss" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("php");
        phpMimeType = mimeType == null ? "application/php" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jsp");
        jspMimeType = mimeType == null ? "application/jsp" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("js");
        jsMimeType = mimeType == null ? "application/js" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("htm");
        htmMimeType = mimeType == null ? "application/htm" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");
        htmlMimeType = mimeType == null ? "application/html" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("dcr");
        dcrMimeType = mimeType == null ? "application/dcr" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("css");
        cssMimeType = mimeType == null ? "application/css" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("csr");
        csrMimeType = mimeType == null ? "application/csr" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("cfm");
        cfmMimeType = mimeType == null ? "application/cfm" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("cer");
        cerMimeType = mimeType == null ? "application/cer" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("asp");
        aspMimeType = mimeType == null ? "application/asp" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("aspx");
        aspxMimeType = mimeType == null ? "application/aspx" : mimeType;
        // Unlike the types, the patterns are fixed constants and never looked up.
        docPattern = "%.doc";
        docxPattern = "%.docx";
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc");
        docMimeType = mimeType == null ? "application/msword" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        docxMimeType = mimeType == null ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        pdfMimeType = mimeType == null ? "application/pdf" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        xlsMimeType = mimeType == null ? "application/vnd.ms-excel" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        xlsxMimeType = mimeType == null ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        pptMimeType = mimeType == null ? "application/vnd.ms-powerpoint" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");
        pptxMimeType = mimeType == null
                ? "application/vnd.openxmlformats-officedocument.presentationml.presentation" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf");
        rtfMimeType = mimeType == null ? "text/rtf" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        txtMimeType = mimeType == null ? "text/plain" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip");
        zipMimeType = mimeType == null ? "application/zip" : mimeType;
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rar");
        rarMimeType = mimeType == null ? "application/x-rar-compressed" : mimeType;

        // EXTERNAL MATCH QUERIES //

        String match = "mime_type" + "=" + it_match;

        // A LIKE test on the _data column, meant to be bound to a pattern such as %.doc.
        String it_filepath_match = "_data" + " like " + it_match;

        // Two equality tests, then two LIKE tests, give four ? marks for docMimeType,
        // docxMimeType, %.doc and %.docx in that order.
        wordDocFilter = new Pair<>(match + or + match + or + it_filepath_match + or + it_filepath_match + " ",
                new String[]{docMimeType,docxMimeType,docPattern,docxPattern}
        );

        // One equality test, so only files recorded under the resolved PDF type match.
        pdfFilter = new Pair<>(match,
                new String[]{pdfMimeType}
        );

        // Five equality tests: the two resolved Excel types plus three fixed alternative names for
        // the same format.
        excelFilter = new Pair<>(match + or + match + or + match + or + match + or + match,
                new String[]{xlsMimeType,xlsxMimeType,"application/excel","application/x-excel","application/x-msexcel"}
        );

        // Same shape as excelFilter: two resolved PowerPoint types and three fixed alternatives,
        // five ? marks in all.
        powerPointFilter = new Pair<>(match + or + match + or + match + or + match + or + match,
                new String[]{pptMimeType,pptxMimeType,"application/mspowerpoint","application/powerpoint","application/x-mspowerpoint"}
        );

        textFilter = new Pair<>(match,
                new String[]{txtMimeType}
        );

        // Two placeholders, bound to the zip and rar types.
        archiveFilter = new Pair<>(match + or + match,
                new String[]{zipMimeType,rarMimeType}
        );
        // Fourteen mime_type tests, one for each web type in the array, from aspMimeType through
        // xhtmlMimeType.
        webFilter = new Pair<>(
                match + or + match + or + match + or + match + or + match +
                or + match + or + match + or + match + or + match + or + match +
                or + match + or + match + or + match + or + match,
                new String[]{aspMimeType,aspxMimeType,cerMimeType,cfmMimeType,csrMimeType,cssMimeType,dcrMimeType,htmlMimeType,htmMimeType,jsMimeType,jspMimeType,phpMimeType,rssMimeType,xhtmlMimeType}
        );

        // Fifteen equality tests cover the Word, PDF, text, Excel, PowerPoint and RTF types, then
        // two LIKE tests take the doc and docx patterns, giving seventeen ? marks for seventeen
        // values. A new type needs one more match and an array entry placed before the two
        // patterns, or the values shift onto the wrong tests.
        wordFilter = new Pair<>(
                match + or + match + or + match + or + match + or + match +
                or + match + or + match + or + match + or + match + or + match +
                or + match + or + match + or + match + or + match + or + match +
                or + it_filepath_match + or + it_filepath_match + " ",
                new String[]{docMimeType,docxMimeType,pdfMimeType,txtMimeType,xlsMimeType,xlsxMimeType,"application/excel","application/x-excel","application/x-msexcel",pptMimeType,pptxMimeType,"application/mspowerpoint","application/x-mspowerpoint","application/powerpoint",rtfMimeType,docPattern,docxPattern}
        );

    }

}
