/*
 * Feeds RtfDocumentControls, and the handlers it or the body reader hands words to, with control
 * and text tokens, then checks where each value lands. Code page, language and fonts go to
 * DocumentSettings, and author and company to the reader state's document properties. List levels
 * go to the document's list table, cell widths to the current row, and an annotation is placed at
 * the current paragraph. Each test builds its own ParseContext with only the parts the handler
 * under test touches.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The RTF header's document controls (character set, code page, default language and fonts). */
public class RtfDocumentControlsTest {

    @Test
    public void headerControlsSetTheDocumentSettings() {
        ParseContext context = new ParseContext();
        context.settings = new DocumentSettings();
        RtfDocumentControls controls = new RtfDocumentControls(context);

        // \mac and \pc set fixed code pages 10000 and 437, while \ansicpg takes its parameter.
        // Each assert follows its control because the last control wins.
        controls.handleControl(RtfControlToken.control("\\mac", 0));
        assertEquals(10000, context.settings.codePage);
        controls.handleControl(RtfControlToken.control("\\ansicpg", 1251));
        assertEquals(1251, context.settings.codePage);
        // A code page outside 0..65535 falls back to the ANSI one.
        controls.handleControl(RtfControlToken.control("\\ansicpg", 70000));
        assertEquals(1252, context.settings.codePage);
        controls.handleControl(RtfControlToken.control("\\pc", 0));
        assertEquals(437, context.settings.codePage);

        controls.handleControl(RtfControlToken.control("\\adeflang", 1049));
        assertEquals(1049, context.settings.language);
        controls.handleControl(RtfControlToken.control("\\stshfhich", 3));
        controls.handleControl(RtfControlToken.control("\\stshfdbch", 5));
        assertEquals(3, context.settings.highAnsiFont);
        assertEquals(5, context.settings.eastAsiaFont);
    }

    @Test
    public void authorAndCompanyGroupsGoToTheDocumentProperties() {
        ParseContext context = new ParseContext();
        RtfReaderState state = new RtfReaderState();
        context.state = state;
        RtfDocumentControls controls = new RtfDocumentControls(context);
        // These destinations are read by the controls themselves, not by a new handler.
        controls.current = new RtfHandlerToken(25);
        assertSame(controls, controls.createHandler(controls.current));
        controls.handleDestination(RtfControlToken.text("Ann Lee"));
        controls.current = new RtfHandlerToken(26);
        assertSame(controls, controls.createHandler(controls.current));
        controls.handleDestination(RtfControlToken.text("ACME"));
        assertEquals("Ann Lee", state.docProps.author);
        assertEquals("ACME", state.docProps.company);
    }

    @Test
    public void aListTableLevelLoadsWithItsNumberFormatAndStart() {
        // {\listtable{\list\listid7{\listlevel\levelnfc2\levelstartat3}}}: tokens 61, 62 and 65 (ListRtfHandler).
        ParseContext context = new ParseContext();
        context.document = new EditRange(false);
        ListTable lists = context.document.getLists();
        // Token 61 yields the list table handler. Setting current to 62 and resetting opens a
        // list, which \listid then numbers 7.
        RtfHandlerBase table = new RtfDocumentControls(context).createHandler(new RtfHandlerToken(61));
        table.current = new RtfHandlerToken(62);
        table.resetDestination(null);
        table.handleControl(RtfControlToken.control("\\listid", 7));
        // The handler for token 65 fills a level of that list, so levelAt(0) shows format 2 and
        // start 3 once the table handler finishes.
        RtfHandlerBase level = table.createHandler(new RtfHandlerToken(65));
        level.handleControl(RtfControlToken.control("\\levelnfc", 2));
        level.handleControl(RtfControlToken.control("\\levelstartat", 3));
        // After finishDestination the list can be found by its id 7.
        table.finishDestination();
        LevelProperties first = lists.findLevelById(7).borders.levelAt(0);
        assertEquals(2, first.getNumberFormat());
        assertEquals(3, first.getStart());
    }

    @Test
    public void cellControlsGiveEachCellOfTheRowItsWidthAndPreferredWidth() {
        // \clwWidth2500\clftsWidth2\cellx4320\cellx6000 (its own matches is driven, as the body handler RtfDocumentBase offers it each word)
        ParseContext context = new ParseContext();
        RtfReaderState state = new RtfReaderState();
        context.state = state;
        state.cursor.rowProps = new RowProperties();
        RtfCellHandler cells = new RtfCellHandler(context);
        for (RtfControlToken token : new RtfControlToken[] {RtfControlToken.control("\\clwWidth", 2500),
                RtfControlToken.control("\\clftsWidth", 2), RtfControlToken.control("\\cellx", 4320), RtfControlToken.control("\\cellx", 6000)}) {
            // The cell handler must claim each of the four words.
            assertTrue(cells.matches(token));
        }
        // RTF spec: \cellx is the cell's right edge in twips; \clftsWidth 2 a width in fiftieths of a percent, 3 in twips
        CellProperties first = (CellProperties) state.cursor.rowProps.getCells().items.get(0);
        CellProperties second = (CellProperties) state.cursor.rowProps.getCells().items.get(1);
        // Cell 1 takes the \clwWidth preference 2/2500 and width 4320. Cell 2 had no preference,
        // so its width is 6000 - 4320 = 1680, and its preferred width falls back to type 3 with
        // that same 1680.
        assertEquals("4320 2/2500 1680 3/1680", first.getWidth() + " " + first.getPreferredWidth().type + "/" + first.getPreferredWidth().value
                + " " + second.getWidth() + " " + second.getPreferredWidth().type + "/" + second.getPreferredWidth().value);
    }

    @Test
    public void anAnnotationGroupAddsAnAnnotationAtTheParagraphWithItsDateAndId() {
        // tokens 72 (the annotation), 76 (its date) and 75 (its id); nothing in the program builds a ShapeTokenHandler
        ParseContext context = new ParseContext();
        context.document = new EditRange(false);
        RtfReaderState state = new RtfReaderState();
        context.state = state;
        context.initials = "AL";
        context.author = "Ann Lee";
        ElementContext paragraph = new ElementContext(context.document);
        // The paragraph on the reader state's stack is where the annotation goes, and it must
        // still be the current node afterwards.
        state.push(paragraph);
        ShapeTokenHandler notes = new ShapeTokenHandler(context);
        notes.current = new RtfHandlerToken(72);
        notes.resetDestination(null);
        notes.current = new RtfHandlerToken(76);
        // [MS-DOC] DTTM: minutes, hours, day, month, year - 1900 from bit 0: 2024-03-15 10:30
        notes.handleDestination(RtfControlToken.text(Integer.toString((124 << 20) | (3 << 16) | (15 << 11) | (10 << 6) | 30)));
        notes.current = new RtfHandlerToken(75);
        notes.handleDestination(RtfControlToken.text("5"));
        // current is set back to 72 so that finishDestination closes the annotation group with the
        // pending date and id.
        notes.current = new RtfHandlerToken(72);
        notes.finishDestination();

        Annotation note = state.annotations.get(0);
        assertSame(paragraph, note.getParentNode());
        assertSame(paragraph, state.getCurrentNode());
        // The author comes from context.author and the revision from the id group's text "5".
        assertEquals("Ann Lee 2024-03-15T10:30 5", note.author + " " + note.style.getYear() + "-0" + note.style.getMonth() + "-" + note.style.getDay()
                + "T" + note.style.getHour() + ":" + note.style.getMinute() + " " + note.getRevision());
    }
}
