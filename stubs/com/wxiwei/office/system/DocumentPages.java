/*
 * Stand-in for the office engine's document readers (part of the com.wxiwei.office stand-in): reads a
 * file's own text through Apache POI and splits it into pages - Word pages at page breaks, one page a
 * sheet for Excel, one a slide for PowerPoint, 50 lines a page for anything else (plain text; RTF
 * without its markup).
 */
package com.wxiwei.office.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType;

public final class DocumentPages {
    static final int TEXT_LINES_PER_PAGE = 50;

    public static final int WORD = 0, SHEET = 1, SLIDE = 2, TEXT = 3;

    public final int kind;
    public final List<String> pages = new ArrayList<>();

    private DocumentPages(int kind) {
        this.kind = kind;
    }

    public static int kindOf(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "doc": case "docx": case "dot": case "dotx": case "docm": case "dotm":
                return WORD;
            case "xls": case "xlsx": case "xlt": case "xltx": case "xlsm": case "xltm":
                return SHEET;
            case "ppt": case "pptx": case "pot": case "potx": case "pptm": case "potm":
                return SLIDE;
            default:
                return TEXT;
        }
    }

    public static DocumentPages read(String path) throws Exception {
        File file = new File(path);
        DocumentPages doc = new DocumentPages(kindOf(path));
        switch (doc.kind) {
            case WORD:
                if (path.toLowerCase(Locale.ROOT).endsWith(".doc")) {
                    doc.readDoc(file);
                } else {
                    doc.readDocx(file);
                }
                break;
            case SHEET:
                doc.readSheets(file);
                break;
            case SLIDE:
                doc.readSlides(file);
                break;
            default:
                doc.readText(file, path.toLowerCase(Locale.ROOT).endsWith(".rtf"));
        }
        if (doc.pages.isEmpty()) {
            doc.pages.add("");
        }
        return doc;
    }

    private void readDocx(File file) throws Exception {
        try (InputStream in = new FileInputStream(file); XWPFDocument docx = new XWPFDocument(in)) {
            StringBuilder page = new StringBuilder();
            for (IBodyElement element : docx.getBodyElements()) {
                if (element instanceof XWPFTable) {
                    page.append(((XWPFTable) element).getText()).append('\n');
                } else if (element instanceof XWPFParagraph) {
                    XWPFParagraph paragraph = (XWPFParagraph) element;
                    if (paragraph.isPageBreak() && page.length() > 0) {
                        pages.add(page.toString().trim());
                        page.setLength(0);
                    }
                    for (XWPFRun run : paragraph.getRuns()) {
                        page.append(run.text());
                        for (CTBr br : run.getCTR().getBrList()) {
                            if (br.getType() == STBrType.PAGE) {
                                pages.add(page.toString().trim());
                                page.setLength(0);
                            }
                        }
                    }
                    page.append('\n');
                }
            }
            pages.add(page.toString().trim());
        }
    }

    private void readDoc(File file) throws Exception {
        try (InputStream in = new FileInputStream(file); WordExtractor extractor = new WordExtractor(new HWPFDocument(in))) {
            for (String page : extractor.getText().split("\f")) {
                pages.add(page.trim());
            }
        }
    }

    private void readSheets(File file) throws Exception {
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            for (Sheet sheet : workbook) {
                StringBuilder page = new StringBuilder(sheet.getSheetName()).append('\n');
                for (Row row : sheet) {
                    for (Cell cell : row) {
                        page.append(formatter.formatCellValue(cell)).append('\t');
                    }
                    page.append('\n');
                }
                pages.add(page.toString().trim());
            }
        }
    }

    private void readSlides(File file) throws Exception {
        try (SlideShow<?, ?> show = SlideShowFactory.create(file, null, true)) {
            for (org.apache.poi.sl.usermodel.Slide<?, ?> slide : show.getSlides()) {
                StringBuilder page = new StringBuilder();
                for (Shape<?, ?> shape : slide.getShapes()) {
                    if (shape instanceof TextShape) {
                        page.append(((TextShape<?, ?>) shape).getText()).append('\n');
                    }
                }
                pages.add(page.toString().trim());
            }
        }
    }

    private void readText(File file, boolean rtf) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), rtf ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (rtf) {
            // RTF: header groups (fonts, colours, styles, info, \* destinations) dropped, \par kept
            // as line ends, other control words, braces and source line breaks removed, \'hh decoded.
            text = text.replaceAll("\\{\\\\(\\*|fonttbl|colortbl|stylesheet|info)[^{}]*(\\{[^{}]*\\}[^{}]*)*\\}", "")
                    .replaceAll("\\\\par(?![a-zA-Z]) ?", "\u0000")
                    .replaceAll("\\r?\\n|\\\\[a-zA-Z]+-?\\d* ?|[{}]", "")
                    .replace('\u0000', '\n')
                    .trim();
            Matcher hex = Pattern.compile("\\\\'([0-9a-fA-F]{2})").matcher(text);
            StringBuffer decoded = new StringBuffer();
            while (hex.find()) {
                hex.appendReplacement(decoded, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(hex.group(1), 16))));
            }
            text = hex.appendTail(decoded).toString();
        }
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i += TEXT_LINES_PER_PAGE) {
            pages.add(String.join("\n", Arrays.asList(lines).subList(i, Math.min(lines.length, i + TEXT_LINES_PER_PAGE))));
        }
    }
}
