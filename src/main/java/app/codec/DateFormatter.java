/*
 * Builds locale-specific date and time formatting data from a FontLogger configuration and uses it
 * to recognise date words while parsing. The constructor copies the configuration's patterns and
 * markers, then initSymbols chooses weekday and month name arrays for the locale and calendar.
 * getPatterns turns a one-letter standard specifier into candidate pattern strings. matchSymbol
 * builds, on its first call, a 199-slot open-addressing table of separators, markers, month,
 * weekday and era names through addEntry, then matches the text at the scanner's position against
 * it. computeFlags and isValidDate add name-style bits and year adjustments that depend on those
 * symbols.
 */
package app.codec;

import app.util.calc.TextMathUtils;
import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Locale;

public final class DateFormatter implements LocaleProvider, Cloneable {
    /**
     * Formatters for ja-JP and zh-TW, created on first need inside matchSymbol and kept in static
     * fields, so every instance reuses their alternate month names.
     */
    public static volatile DateFormatter zhTwInstance;
    public static volatile DateFormatter jaInstance;
    /**
     * Name tables chosen by initSymbols; the five array fields below are copied from it, and the
     * getters and matchSymbol read those fields, not this table.
     */
    public SymbolTable symbols;
    public String[] shortWeekdays;
    public String[] longWeekdays;
    public String[] longMonths;
    public String[] shortMonths;
    public String[] altMonthNames;
    /**
     * Set true at the end of the constructor; matchSymbol and computeFlags read it before deriving
     * pattern words or style bits from the loaded symbols.
     */
    public boolean symbolsLoaded;
    /**
     * Pattern words gathered once by matchSymbol through PatternCollector; entries whose first
     * character is U+E000 or U+E001 are treated specially when the parse table is filled, all
     * others are added as ordinary pattern words.
     */
    public String[] cachedPatterns;
    /**
     * Bit set filled by computeFlags: bits 1 and 2 make matchSymbol add short month names again,
     * bit 8 enables the year handling in isValidDate, and 4, 16 and 32 are set from
     * PatternCollector checks on the name arrays. While it is 0, computeFlags recomputes it.
     */
    public int styleFlags;
    public String languageTag;
    public String languageCode;
    public CalendarSystem calendar;
    public FontLogger config;
    public String amPmMarker;
    public String dateSeparator;
    public String monthDayPattern;
    public String yearMonthPattern;
    public String firstTimeMarker;
    public String secondTimeMarker;
    public String shortDatePattern;
    public String longDatePattern;
    public String shortTimePattern;
    public String longTimePattern;
    public String rfc1123Pattern;
    public String sortableDateTimePattern;
    public String universalSortablePattern;
    public String fallbackPattern;
    /**
     * English era strings from DateFormatSymbols, loaded lazily by getEras2 and shared by all
     * instances.
     */
    public static String[] eras;
    /**
     * Read from index 0 by getEraName; matchSymbol's general era loop adds indices 1 to 3, as far
     * as the calendar's getMonthCounts length reaches.
     */
    public static String[] eraNames = {"A.D.", "B.C", "AD", "BC"};

    /**
     * One slot of the parse table: the word, a bit set of the roles it can match, and the number
     * reported for it, such as a month number, weekday index or era number.
     */
    public static final class WordEntry {
        public String text;
        public int flags;
        public int value;

        public WordEntry(String text, int flags, int value) {
            this.text = text;
            this.flags = flags;
            this.value = value;
        }
    }

    /**
     * Open-addressing table of 199 slots, null until the first matchSymbol call builds it; it is
     * never rebuilt, so later changes to markers, patterns or styleFlags do not reach it.
     */
    public WordEntry[] parseTable;

    /**
     * Returns the argument itself when it is already a DateFormatter, so the caller gets that same
     * instance; a FontLogger is wrapped in a new formatter, and any other source falls back to
     * AppEnvironment's current configuration.
     */
    public static DateFormatter fromSource(LocaleProvider localeSource) {
        FontLogger config;
        if (localeSource instanceof FontLogger) {
            config = (FontLogger) localeSource;
        } else if (localeSource instanceof DateFormatter) {
            return (DateFormatter) localeSource;
        } else {
            config = AppEnvironment.getCurrent();
        }
        return new DateFormatter(config);
    }

    /**
     * Builds a new formatter for the current environment on each call; nothing is cached.
     */
    public static DateFormatter getDefault() {
        return new DateFormatter(AppEnvironment.getCurrent());
    }

    /**
     * Builds a new formatter for DefaultLocaleHolder.defaultSource on each call; matchSymbol calls
     * this repeatedly while filling its table.
     */
    public static DateFormatter createDefault() {
        return new DateFormatter(DefaultLocaleHolder.defaultSource);
    }

    public DateFormatter() {
        this(AppEnvironment.getCurrent());
    }

    /**
     * Patterns and markers are copied out of config, so later changes to them do not reach this
     * formatter; the calendar object, however, is shared with config.
     */
    public DateFormatter(FontLogger config) {
        this.symbolsLoaded = false;
        this.cachedPatterns = null;
        this.styleFlags = 0;
        this.languageTag = config.tag;
        this.languageCode = config.locale.getLanguage();
        // A config without a calendar gets a non-lenient one created from its calendarSource and
        // stored back on the config, so other formatters built from the same config reuse that
        // calendar object.
        if (config.calendar == null) {
            CalendarSystem cal = FontLogger.createCalendar(config.calendarSource);
            cal.lenient = false;
            config.calendar = cal;
        }
        // config must be assigned before initSymbols, which reads this.config to choose the name
        // arrays.
        this.config = config;
        initSymbols(config.calendar);
        this.amPmMarker = config.amPm;
        this.dateSeparator = config.dateSep;
        this.monthDayPattern = config.monthDayPattern;
        this.yearMonthPattern = config.yearMonthPattern;
        this.firstTimeMarker = config.firstTimeMarker;
        this.secondTimeMarker = config.secondTimeMarker;
        this.shortDatePattern = config.shortDatePattern;
        this.longDatePattern = config.longDatePattern;
        this.shortTimePattern = config.shortTimePattern;
        this.longTimePattern = config.longTimePattern;
        this.rfc1123Pattern = config.rfc1123Pattern;
        this.sortableDateTimePattern = config.sortableDateTimePattern;
        this.universalSortablePattern = config.universalSortablePattern;
        this.fallbackPattern = config.fallbackPattern;
        // The parse table and pattern cache start empty and are filled lazily by matchSymbol;
        // symbolsLoaded is set last, after every field above is in place.
        this.parseTable = null;
        this.cachedPatterns = null;
        this.symbolsLoaded = true;
    }

    /**
     * Maps a one-letter standard specifier to candidate pattern strings. D, d, T and t return the
     * single stored date or time pattern; F, G, U, f and g join a date and a time pattern with a
     * space through combine, so 'g' with shortDatePattern d/M/yyyy and shortTimePattern H:mm
     * yields [d/M/yyyy H:mm]. M, m, Y, y, R, r, s and u return one stored pattern each.
     */
    public final String[] getPatterns(char formatChar) throws Exception {
        String[] patterns;
        switch (formatChar) {
            case 'D':
                patterns = getLongDatePattern();
                break;
            case 'F':
                patterns = combine(getLongDatePattern(), getLongTimePattern(), " ");
                break;
            case 'G':
                patterns = combine(getShortDatePattern(), getLongTimePattern(), " ");
                break;
            case 'M':
            case 'm':
                patterns = new String[]{this.monthDayPattern};
                break;
            case 'O':
            case 'o':
                // The only result here that does not depend on this formatter's fields.
                return new String[]{"yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK"};
            case 'R':
            case 'r':
                return new String[]{this.rfc1123Pattern};
            case 'T':
                patterns = getLongTimePattern();
                break;
            case 'U':
                patterns = combine(getLongDatePattern(), getLongTimePattern(), " ");
                break;
            case 'Y':
            case 'y':
                return new String[]{this.yearMonthPattern};
            case 'd':
                patterns = getShortDatePattern();
                break;
            case 'f':
                patterns = combine(getLongDatePattern(), getShortTimePattern(), " ");
                break;
            case 'g':
                patterns = combine(getShortDatePattern(), getShortTimePattern(), " ");
                break;
            case 's':
                return new String[]{this.sortableDateTimePattern};
            case 't':
                patterns = getShortTimePattern();
                break;
            case 'u':
                return new String[]{this.universalSortablePattern};
            // Any other character is rejected with a checked Exception, so every caller has to
            // handle it.
            default:
                throw new Exception("Argument_BadFormatSpecifier");
        }
        return patterns;
    }

    /**
     * Cross product of two pattern lists: each a[i] is paired with each b[j] at index b.length * i
     * + j. With a = [A1, A2], b = [B1, B2] and separator " ", the result is [A1 B1, A1 B2, A2 B1,
     * A2 B2]; an empty list on either side gives an empty result.
     */
    public static String[] combine(String[] a, String[] b, String separator) {
        String[] result = new String[a.length * b.length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                result[(b.length * i) + j] = a[i] + separator + b[j];
            }
        }
        return result;
    }

    /**
     * Stores calendar, builds a SymbolTable from the config locale's DateFormatSymbols and
     * replaces some arrays with fixed ones chosen by locale string, config tag and calendar class.
     * The branches are tried in order and only the first match applies; afterwards the five name
     * arrays are copied into fields.
     */
    public final void initSymbols(CalendarSystem calendar) {
        SymbolTable symbolTable;
        this.calendar = calendar;
        // Without a config, tag, locale or calendar, no table is chosen and symbols is set to
        // null.
        if (this.config == null || this.config.tag == null || this.config.locale == null || calendar == null) {
            symbolTable = null;
        } else {
            boolean isJapaneseCalendar = calendar instanceof CalendarTypeA;
            String localeString = this.config.locale.toString();
            DateFormatSymbols originalSymbols = new DateFormatSymbols(this.config.locale);
            // Locale.toString gives the underscore form, so this compares against he_IL and iw_IL,
            // the two codes Locale may report for Hebrew, while the config.tag checks below use
            // the hyphen form.
            if ("he_IL".equals(localeString) || "iw_IL".equals(localeString)) {
                // With a CalendarTypeB calendar the short weekdays stay hebrewWeekdays and both
                // month arrays take ruAltMonths; otherwise hiLongDays, defaultLongMonths and a
                // copy of the locale's own month names are used.
                boolean isIslamicCalendar = calendar instanceof CalendarTypeB;
                symbolTable = SymbolTable.fromSymbols(originalSymbols);
                symbolTable.longWeekdays = SymbolTable.heLongDays;
                symbolTable.hebrewWeekdays = SymbolTable.heWeekdays;
                String[] dayNames = symbolTable.hebrewWeekdays;
                SymbolTable symbolTable2 = symbolTable;
                if (!isIslamicCalendar) {
                    dayNames = SymbolTable.hiLongDays;
                }
                symbolTable2.shortWeekdays = dayNames;
                String[] longMonthNames = SymbolTable.ruAltMonths;
                String[] monthNamesData = SymbolTable.ruAltMonths;
                if (!isIslamicCalendar) {
                    longMonthNames = SymbolTable.defaultLongMonths;
                    monthNamesData = SymbolTable.copyNames(originalSymbols.getMonths());
                }
                symbolTable.longMonths = longMonthNames;
                symbolTable.shortMonths = monthNamesData;
                symbolTable.altMonthNames = SymbolTable.heMonths;
            } else if (localeString.startsWith("ar_") || localeString.startsWith("ar-") || ((calendar instanceof CalendarTypeC) && this.config.tag.startsWith("ar-"))) {
                SymbolTable symbolTable3 = SymbolTable.fromSymbols(originalSymbols);
                String[] arabicNames = SymbolTable.arLongDays;
                symbolTable3.longWeekdays = arabicNames;
                symbolTable3.shortWeekdays = arabicNames;
                String[] arabicMonthNamesData = SymbolTable.arMonths;
                symbolTable3.longMonths = arabicMonthNamesData;
                symbolTable3.shortMonths = arabicMonthNamesData;
                symbolTable3.altMonthNames = SymbolTable.arAltMonths;
                symbolTable = symbolTable3;
            } else if (isJapaneseCalendar && "ru-RU".equals(this.config.tag)) {
                symbolTable = SymbolTable.fromSymbols(originalSymbols);
                symbolTable.longWeekdays = SymbolTable.ruLongDays;
                symbolTable.shortWeekdays = SymbolTable.ruShortDays;
                symbolTable.longMonths = SymbolTable.ruShortMonths;
                symbolTable.shortMonths = SymbolTable.ruLongMonths;
            } else if (isJapaneseCalendar && "hi-IN".equals(this.config.tag)) {
                symbolTable = SymbolTable.fromSymbols(originalSymbols);
                symbolTable.shortWeekdays = SymbolTable.hiShortDays;
                symbolTable.longMonths = SymbolTable.copyNames(originalSymbols.getMonths());
            } else if ("fi_FI".equals(localeString) || "fi-FI".equals(this.config.tag)) {
                symbolTable = SymbolTable.fromSymbols(originalSymbols);
                symbolTable.longWeekdays = SymbolTable.fiShortMonths;
            } else if ("uk_UA".equals(localeString)) {
                symbolTable = SymbolTable.fromSymbols(originalSymbols);
                symbolTable.longWeekdays = SymbolTable.ukShortMonths;
            } else if ("de-DE".equals(this.config.tag)) {
                symbolTable = SymbolTable.fromSymbols(originalSymbols);
                symbolTable.longMonths = SymbolTable.deLongMonths;
            } else {
                symbolTable = SymbolTable.fromSymbols(originalSymbols);
            }
        }
        this.symbols = symbolTable;
        this.shortWeekdays = this.symbols.shortWeekdays;
        this.longWeekdays = this.symbols.longWeekdays;
        this.longMonths = this.symbols.longMonths;
        this.shortMonths = this.symbols.shortMonths;
        this.altMonthNames = this.symbols.altMonthNames;
    }

    /**
     * Weekday getters take a 0-based index from 0 to length - 1; anything else throws
     * IllegalArgumentException naming the index.
     */
    public final String getLongWeekday(int day) {
        if (day < 0 || day > this.longWeekdays.length - 1) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Out of range ", day));
        }
        return this.longWeekdays[day];
    }

    public final String getShortWeekday(int day) {
        if (day < 0 || day > this.shortWeekdays.length - 1) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Out of range ", day));
        }
        return this.shortWeekdays[day];
    }

    /**
     * Month getters take a 1-based month and read index month - 1, so month 1 returns element 0
     * and month 13 returns element 12 of a 13-entry array.
     */
    public final String getAltMonthName(int month) {
        if (month < 0 || month > this.altMonthNames.length) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Out of range ", month));
        }
        return this.altMonthNames[month - 1];
    }

    public final String getShortMonth(int month) {
        if (month < 0 || month > this.shortMonths.length) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Out of month range", month));
        }
        return this.shortMonths[month - 1];
    }

    public final String getLongMonth(int month) {
        if (month < 0 || month > this.shortMonths.length) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Out of month range", month));
        }
        return this.longMonths[month - 1];
    }

    /**
     * Loads English era strings once from DateFormatSymbols into the static eras field; every
     * later call returns that same array.
     */
    public static String[] getEras2() {
        if (eras == null) {
            eras = new DateFormatSymbols(Locale.ENGLISH).getEras();
        }
        return eras;
    }

    /**
     * Valid indices run from 0 to eraNames.length - 1, that is 0 to 3 for the four fixed names;
     * anything else throws.
     */
    public static String getEraName(int era) {
        if (era < 0 || era >= eraNames.length) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Out of range ", era));
        }
        return eraNames[era];
    }

    /**
     * Registers months 1 to 13 with flags 5 and the month number as value: the short name, with
     * suffix appended when one is given, and the long name as it is.
     */
    public final void addMonthNames(WordEntry[] table, String suffix) {
        for (int i = 1; i <= 13; i++) {
            String m = getShortMonth(i);
            // The empty check matters when a suffix is given: without it the bare suffix would be
            // registered as a month word.
            if (m.length() > 0) {
                if (suffix != null) {
                    m += suffix;
                }
                addEntry(table, m, 5, i);
            }
            addEntry(table, getLongMonth(i), 5, i);
        }
    }

    /**
     * Inserts a word into a 199-slot table by double hashing on its lower-cased first character.
     * When a slot's text compares equal to the start of the word, a longer word takes that slot
     * and pushes the old entry further along the chain, so lookups meet longer words before their
     * prefixes; an equal word only merges flags. Null or empty words are ignored, and after 199
     * probes the word is dropped without error.
     */
    public static void addEntry(WordEntry[] table, String word, int flags, int value) {
        int tableSize;
        char firstChar;
        if (word != null && word.length() != 0) {
            // A word starting or ending with a character BitArrays.isWhitespace accepts is trimmed
            // with String.trim; one that trims to nothing is not added.
            if (BitArrays.isWhitespace(word.charAt(0)) || BitArrays.isWhitespace(word.charAt(word.length() - 1))) {
                word = word.trim();
                if (word.length() == 0) {
                    return;
                }
            }
            char firstChar2 = Character.toLowerCase(word.charAt(0));
            // Start slot and step both come from the first character: for 'j' (106) the start is
            // 106 % 199 = 106 and the step 1 + 106 % 197 = 107, so the chain runs 106, 14, 121 and
            // on. The step is never 0, and since 199 is prime every slot is visited before the
            // chain repeats.
            int offset = firstChar2 % 199;
            int indexStep = 1 + (firstChar2 % 197);
            int count = 0;
            while (true) {
                int offset2 = offset;
                WordEntry entry = table[offset2];
                if (entry == null) {
                    table[offset2] = new WordEntry(word, flags, value);
                    return;
                }
                // A word shorter than the slot's text cannot start with that text, so probing
                // simply moves on.
                if (word.length() >= entry.text.length()) {
                    firstChar = firstChar2;
                    tableSize = 199;
                    if (StringUtils.compareRegion(word, 0, entry.text, entry.text.length(), true) == 0) {
                        // Example: with "jan" at slot 106, adding "january" puts it at 106 and
                        // carries "jan" to the next chain slot, 14, if that is free; a lookup from
                        // 106 then meets "january" before "jan".
                        if (word.length() > entry.text.length()) {
                            // the longer word takes the slot; displaced entries move further along the probe chain
                            WordEntry entry4 = table[offset2];
                            table[offset2] = new WordEntry(word, flags, value);
                            int index = offset2;
                            while (++count < 199) {
                                index += indexStep;
                                if (index >= 199) {
                                    index -= 199;
                                }
                                WordEntry entry6 = table[index];
                                // Slots holding words with another first character belong to other
                                // chains and are skipped; each slot with the same first character
                                // takes the carried entry and hands its own one on, until an empty
                                // slot ends the shift.
                                if (entry6 != null && Character.toLowerCase(entry6.text.charAt(0)) != firstChar) {
                                    continue;
                                }
                                table[index] = entry4;
                                if (entry6 == null) {
                                    break;
                                }
                                entry4 = entry6;
                            }
                        } else {
                            // Equal under compareRegion and of the same length, so only flags and
                            // value may change, and only when the two flag sets differ in bits 8
                            // to 15 (mask 65280): an old 1027 and a new 1284 give flags 1287 and
                            // value 1. When those bits agree, as for 15 and 10 which both have
                            // none, the entry stays as it was.
                            int oldFlags = entry.flags;
                            if ((65280 & flags) != (65280 & oldFlags)) {
                                entry.flags = oldFlags | flags;
                                // A zero value keeps the stored one, so a later word with value 0
                                // cannot erase a month or weekday number.
                                if (value != 0) {
                                    entry.value = value;
                                }
                            }
                        }
                        return;
                    }
                } else {
                    firstChar = firstChar2;
                    tableSize = 199;
                }
                // Steps along the chain, wrapping past slot 198; after 199 probes without a place
                // the word is dropped.
                int offset3 = offset2 + indexStep;
                if (offset3 >= tableSize) {
                    offset3 -= tableSize;
                }
                count++;
                if (count < tableSize) {
                    offset = offset3;
                    firstChar2 = firstChar;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Each pattern getter wraps its one stored pattern in a new one-element array, the shape
     * getPatterns and combine work with.
     */
    public final String[] getShortDatePattern() {
        return new String[]{this.shortDatePattern};
    }

    public final String[] getLongDatePattern() {
        return new String[]{this.longDatePattern};
    }

    public final String[] getShortTimePattern() {
        return new String[]{this.shortTimePattern};
    }

    public final String[] getLongTimePattern() {
        return new String[]{this.longTimePattern};
    }

    /**
     * True only when the calendar's getType reports 3 or 4.
     */
    public final boolean usesLunarCalendar() {
        int type = this.calendar.getType();
        return type == 3 || type == 4;
    }

    /**
     * Tries to read one word at the scanner's position. With flags 255 and a Hebrew-block letter
     * it first tries to read a Hebrew number; otherwise, or if that fails, it looks the text up in
     * parseTable, building the table on the first call. On success it fills result, advances the
     * scanner past the match and returns true; on failure the scanner is left where it was.
     */
    public final boolean matchSymbol(int flags, TextScanner.Result result, TextScanner scanner) {
        int i;
        // Values left in result when nothing matches: kind 11 and value 0, or value -1 once the
        // Hebrew scan has been tried.
        result.kind = 11;
        result.value = 0;
        boolean isAlpha = false;
        boolean ok = false;
        char hour = scanner.currentChar;
        boolean isAlpha2 = Character.isLetter(hour);
        if (isAlpha2) {
            char charLower = Character.toLowerCase(hour);
            // 1424 to 1535 is the Unicode Hebrew block, U+0590 to U+05FF.
            if (charLower >= 1424 && charLower <= 1535) {
                isAlpha = true;
            }
            if (isAlpha && flags == 255) {
                result.value = -1;
                int gematriaValue = 0;
                int state = 0;
                int pos = scanner.pos;
                char leading = scanner.text.charAt(pos);
                // a Hebrew number starts with a weighted letter or a quote mark
                boolean canStart = leading >= 1488 && leading <= HebrewTables.lastLetter
                        ? HebrewTables.entries[leading - 1488].weight >= 0
                        : leading == '\'' || leading == '\"';
                // Each character becomes an action for the state table: an apostrophe is action 8,
                // a double quote action 9, and a letter from U+05D0 onward its column in
                // HebrewTables.entries, adding its weight to the running value. A letter outside
                // the table or with column -1 ends the scan without success.
                while (canStart) {
                    char ch = scanner.text.charAt(pos);
                    int actionCode;
                    if (ch == '\'') {
                        actionCode = 8;
                    } else if (ch == '\"') {
                        actionCode = 9;
                    } else {
                        int codePoint = ch - 1488;
                        if (codePoint < 0 || codePoint >= HebrewTables.entries.length || (actionCode = HebrewTables.entries[codePoint].column) == -1) {
                            break;
                        }
                        gematriaValue += HebrewTables.entries[codePoint].weight;
                    }
                    // State -1 rejects and state 100 accepts; running out of text before either
                    // also fails.
                    state = HebrewTables.transitions[state][actionCode];
                    pos++;
                    if (state == -1) {
                        break;
                    } else if (state == 100) {
                        ok = true;
                        break;
                    } else if (pos >= scanner.text.length()) {
                        break;
                    }
                }
                // On acceptance the scanner moves past every consumed character and the summed
                // weights are reported with kind 12; otherwise the word lookup below starts from
                // the original position.
                if (ok) {
                    scanner.advance(pos - scanner.pos);
                    result.value = gematriaValue;
                    result.kind = 12;
                    return true;
                }
            }
        }
        // Start slot and step are computed as in addEntry, so the lookup walks the same chain the
        // word was inserted along.
        char firstChar = isAlpha2 ? Character.toLowerCase(scanner.currentChar) : scanner.currentChar;
        boolean isAlpha3 = Character.isLetter(scanner.currentChar);
        int offset2 = firstChar % 199;
        int indexStep2 = 1 + (firstChar % 197);
        // Characters left before scanner.end; table words longer than this are skipped, keeping
        // the comparison inside the input.
        int libMaxWordSize = scanner.end - scanner.pos;
        WordEntry[] parseTable = this.parseTable;
        // The table is built once per formatter and cached, and the order of additions matters:
        // for an equal word a later addition only merges flags, while a longer word displaces its
        // prefixes.
        if (parseTable == null) {
            parseTable = new WordEntry[199];
            addEntry(parseTable, ",", 15, 0);
            addEntry(parseTable, ".", 15, 0);
            addEntry(parseTable, this.dateSeparator, 1792, 0);
            addEntry(parseTable, this.firstTimeMarker, 1027, 0);
            addEntry(parseTable, this.secondTimeMarker, 1284, 1);
            // For sq-AL the time markers are also registered with a leading period.
            if ("sq-AL".equals(this.languageTag)) {
                addEntry(parseTable, "." + this.firstTimeMarker, 1027, 0);
                addEntry(parseTable, "." + this.secondTimeMarker, 1284, 1);
            }
            addEntry(parseTable, "年", 2048, 0);
            addEntry(parseTable, "년", 2048, 0);
            addEntry(parseTable, "月", 2304, 0);
            addEntry(parseTable, "월", 2304, 0);
            addEntry(parseTable, "日", 2560, 0);
            addEntry(parseTable, "일", 2560, 0);
            addEntry(parseTable, "時", 2816, 0);
            addEntry(parseTable, "时", 2816, 0);
            addEntry(parseTable, "分", 3072, 0);
            addEntry(parseTable, "秒", 3328, 0);
            if ("ko".equals(this.languageCode)) {
                addEntry(parseTable, "시", 2816, 0);
                addEntry(parseTable, "분", 3072, 0);
                addEntry(parseTable, "초", 3328, 0);
            }
            // ky-KG registers '-' with flags 15, every other tag with 3840.
            if ("ky-KG".equals(this.languageTag)) {
                addEntry(parseTable, "-", 15, 0);
            } else {
                addEntry(parseTable, "-", 3840, 0);
            }
            // PatternCollector.patterns is static, so it is emptied first and the list read below
            // holds only this formatter's pattern words.
            if (this.cachedPatterns == null) {
                // symbolsLoaded is set by the constructor, so the else branch, which keeps only
                // the long date pattern, runs only if that flag has been cleared.
                if (this.symbolsLoaded) {
                    String[] patternSegments;
                    try {
                        PatternCollector.patterns.clear();
                        // Patterns go to PatternCollector in a fixed order: long date, short date,
                        // year-month, month-day, long time, short time; the collected list is then
                        // copied into an array.
                        String[] formatArray = getPatterns('D');
                        for (String patternFormat : formatArray) {
                            PatternCollector.append(patternFormat);
                        }
                        String[] formatArray2 = getPatterns('d');
                        for (String patternFormat2 : formatArray2) {
                            PatternCollector.append(patternFormat2);
                        }
                        String[] formatArray3 = getPatterns('y');
                        for (String patternFormat3 : formatArray3) {
                            PatternCollector.append(patternFormat3);
                        }
                        PatternCollector.append(this.monthDayPattern);
                        String[] formatArray4 = getPatterns('T');
                        for (String patternFormat4 : formatArray4) {
                            PatternCollector.append(patternFormat4);
                        }
                        String[] formatArray5 = getPatterns('t');
                        for (String patternFormat5 : formatArray5) {
                            PatternCollector.append(patternFormat5);
                        }
                        List<String> collected = PatternCollector.patterns;
                        if (collected != null && collected.size() > 0) {
                            patternSegments = new String[PatternCollector.patterns.size()];
                            for (int i4 = 0; i4 < PatternCollector.patterns.size(); i4++) {
                                patternSegments[i4] = PatternCollector.patterns.get(i4);
                            }
                        } else {
                            patternSegments = null;
                        }
                    } catch (Exception e) {
                        ErrorLog.logException(e);
                        patternSegments = null;
                    }
                    this.cachedPatterns = patternSegments;
                } else {
                    this.cachedPatterns = getLongDatePattern();
                }
            }
            // Entries are sorted by their first character: after U+E000 (57344) the rest is a
            // suffix for month names, after U+E001 (57345) a word added with flags 15, and
            // anything else is a pattern word added with flags 10, plus a period-prefixed form for
            // eu-ES.
            if (this.cachedPatterns != null) {
                for (int pi = 0; pi < this.cachedPatterns.length; pi++) {
                    char leadChar = this.cachedPatterns[pi].charAt(0);
                    if (leadChar == 57344) {
                        addMonthNames(parseTable, this.cachedPatterns[pi].substring(1));
                    } else if (leadChar == 57345) {
                        String pat = this.cachedPatterns[pi].substring(1);
                        addEntry(parseTable, pat, 15, 0);
                        // ok is reused here: it turns true when a U+E001 word equals amPmMarker
                        // trimmed, and then amPmMarker is not added again with flags 1536.
                        if (this.amPmMarker.trim().equals(pat)) {
                            ok = true;
                        }
                    } else {
                        addEntry(parseTable, this.cachedPatterns[pi], 10, 0);
                        if ("eu-ES".equals(this.languageTag)) {
                            addEntry(parseTable, "." + this.cachedPatterns[pi], 10, 0);
                        }
                    }
                }
            }
            if (!ok) {
                addEntry(parseTable, this.amPmMarker, 1536, 0);
            }
            addMonthNames(parseTable, null);
            for (int i5 = 1; i5 <= 13; i5++) {
                addEntry(parseTable, getLongMonth(i5), 5, i5);
            }
            // gl-ES also gets each non-empty short month name followed by "de".
            if ("gl-ES".equals(this.languageTag)) {
                for (int i6 = 1; i6 <= 13; i6++) {
                    String m = getShortMonth(i6);
                    if (m.length() > 0) {
                        addEntry(parseTable, m + "de", 5, i6);
                    }
                }
            }
            // Bits 1 and 2 come from computeFlags, which this method does not call; it has to run
            // before the first matchSymbol for these short month names to reach the cached table.
            if ((this.styleFlags & 1) != 0) {
                for (int i7 = 1; i7 <= 13; i7++) {
                    addEntry(parseTable, getShortMonth(i7), 5, i7);
                }
            }
            if ((this.styleFlags & 2) != 0) {
                for (int i8 = 1; i8 <= 13; i8++) {
                    addEntry(parseTable, getShortMonth(i8), 5, i8);
                }
            }
            // Weekdays get values 0 to 6 with flags 7.
            for (int j = 0; j < 7; j++) {
                addEntry(parseTable, getLongWeekday(j), 7, j);
                addEntry(parseTable, getShortWeekday(j), 7, j);
            }
            // Adds one alternate month name and one era name per element of getMonthCounts, as far
            // as each name list goes.
            int[] monthCounts = this.calendar.getMonthCounts();
            for (int k = 1; k <= monthCounts.length; k++) {
                if (k <= this.altMonthNames.length) addEntry(parseTable, getAltMonthName(k), 9, k);
                if (k < eraNames.length) addEntry(parseTable, getEraName(k), 9, k);
            }
            // For ja, weekday names in parentheses are added, and unless the calendar is a
            // CalendarTypeD, the shared ja-JP formatter's alternate month names, the era names and
            // the English eras are added with flags 13 and values from 1.
            if ("ja".equals(this.languageCode)) {
                for (int i9 = 0; i9 < 7; i9++) {
                    addEntry(parseTable, "(" + getShortWeekday(i9) + ")", 7, i9);
                }
                if (!(this.calendar instanceof CalendarTypeD)) {
                    if (jaInstance == null) {
                        jaInstance = new DateFormatter(new FontLogger("ja-JP"));
                    }
                    for (int k = 1; k <= jaInstance.calendar.getMonthCounts().length; k++) {
                        addEntry(parseTable, jaInstance.getAltMonthName(k), 13, k);
                        addEntry(parseTable, getEraName(k), 13, k);
                        addEntry(parseTable, getEras2()[k - 1], 13, k);
                    }
                }
            } else if ("zh-TW".equals(this.languageTag)) {
                if (zhTwInstance == null) {
                    zhTwInstance = new DateFormatter(new FontLogger("zh-TW"));
                }
                for (int k = 1; k <= zhTwInstance.calendar.getMonthCounts().length; k++) {
                    if (zhTwInstance.getAltMonthName(k).length() > 0) {
                        addEntry(parseTable, zhTwInstance.getAltMonthName(k), 14, k);
                    }
                }
            }
            // Markers, months 1 to 12, weekdays and eras of the formatter for
            // DefaultLocaleHolder.defaultSource are added as well, so its words are recognised
            // next to this locale's; each createDefault call builds a new formatter.
            addEntry(parseTable, createDefault().firstTimeMarker, 1027, 0);
            addEntry(parseTable, createDefault().secondTimeMarker, 1284, 1);
            for (int i10 = 1; i10 <= 12; i10++) {
                addEntry(parseTable, createDefault().getShortMonth(i10), 5, i10);
                addEntry(parseTable, createDefault().getLongMonth(i10), 5, i10);
            }
            for (int j2 = 0; j2 < 7; j2++) {
                addEntry(parseTable, createDefault().getLongWeekday(j2), 7, j2);
                addEntry(parseTable, createDefault().getShortWeekday(j2), 7, j2);
            }
            // English eras get values from 1: index 0 maps to 1, index 1 to 2.
            int k2 = 0;
            while (true) {
                int i11 = k2;
                if (i11 >= getEras2().length) {
                    break;
                }
                addEntry(parseTable, getEras2()[i11], 9, i11 + 1);
                k2 = i11 + 1;
            }
            // Fixed symbols come last, so an equal word already in the table only gains their
            // flags, and only when bits 8 to 15 differ.
            addEntry(parseTable, "T", 3584, 0);
            addEntry(parseTable, "GMT", 8, 0);
            addEntry(parseTable, "Z", 8, 0);
            addEntry(parseTable, "/", 1536, 0);
            addEntry(parseTable, ":", 1792, 0);
            // Assigned only once complete, so later calls on this instance never see a partly
            // filled table.
            this.parseTable = parseTable;
        }
        // An empty slot ends the search, because addEntry always fills the first free slot on a
        // chain; otherwise it stops after 199 probes.
        int searchTries = 0;
        while (true) {
            WordEntry wordEntry = parseTable[offset2];
            if (wordEntry == null) {
                return false;
            }
            // An entry matches when it shares at least one flag bit with the request, fits in the
            // remaining text and compares equal at the scanner position.
            if ((wordEntry.flags & flags) > 0 && wordEntry.text.length() <= libMaxWordSize && StringUtils.compareRegion(scanner.text, scanner.pos, wordEntry.text, wordEntry.text.length(), true) == 0) {
                // If the input starts with a letter and another letter follows the match, the
                // match is only part of a word; the method then returns false at once without
                // trying later entries on the chain.
                if (isAlpha3 && (i = scanner.pos + wordEntry.text.length()) < scanner.end && Character.isLetter(scanner.text.charAt(i))) {
                    return false;
                }
                // The reported kind is only the shared bits: an entry with flags 5 asked for with
                // flags 4 reports kind 4.
                result.kind = wordEntry.flags & flags;
                result.value = wordEntry.value;
                scanner.advance(wordEntry.text.length());
                return true;
            }
            offset2 += indexStep2;
            if (offset2 >= 199) {
                offset2 -= 199;
            }
            int searchTries2 = searchTries + 1;
            if (searchTries2 >= 199) {
                return false;
            }
            searchTries = searchTries2;
        }
    }

    /**
     * Works out styleFlags once symbols are loaded and caches them: bit 1 unless both the table's
     * short and long month arrays match longMonths in content, 32 when hasMarkers finds something
     * in month names, 4 and 16 when hasSeparators does in month or weekday names, and 8 and 2 for
     * he-IL. A result of 0 is recomputed on each call.
     */
    public final int computeFlags() {
        if (this.styleFlags == 0 && this.symbolsLoaded) {
            this.styleFlags = 0;
            if (PatternCollector.sameContent(this.symbols.shortMonths, this.longMonths) && PatternCollector.sameContent(this.symbols.longMonths, this.longMonths)) {
                this.styleFlags = 0;
            } else {
                this.styleFlags |= 1;
            }
            if (PatternCollector.hasMarkers(this.symbols.shortMonths) || PatternCollector.hasMarkers(this.longMonths) || PatternCollector.hasMarkers(this.symbols.longMonths) || PatternCollector.hasMarkers(this.longMonths)) {
                this.styleFlags |= 32;
            }
            if (PatternCollector.hasSeparators(this.symbols.shortMonths) || PatternCollector.hasSeparators(this.longMonths) || PatternCollector.hasSeparators(this.symbols.longMonths) || PatternCollector.hasSeparators(this.longMonths)) {
                this.styleFlags |= 4;
            }
            if (PatternCollector.hasSeparators(this.longWeekdays) || PatternCollector.hasSeparators(this.shortWeekdays)) {
                this.styleFlags |= 16;
            }
            if ("he-IL".equals(this.languageTag)) {
                this.styleFlags |= 8;
                this.styleFlags |= 2;
            }
        }
        return this.styleFlags;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares its arrays, parseTable and
     * cachedPatterns with this formatter; initSymbols then gives it its own copied calendar and
     * re-chooses its name arrays.
     */
    public final DateFormatter copy() {
        try {
            DateFormatter f = (DateFormatter) clone();
            f.initSymbols((CalendarSystem) this.calendar.copyCalendar());
            return f;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Only with styleFlags bit 8, which computeFlags sets for he-IL, does this check anything;
     * otherwise it returns true and leaves result untouched.
     */
    public final boolean isValidDate(int[] result, boolean checkDay) {
        if ((this.styleFlags & 8) != 0) {
            // Years under 1000 get 5000 added, so 784 becomes 5784, before the range check against
            // the calendar's minimum and maximum years converted by toCalendarYear.
            if (result[0] < 1000) {
                result[0] = result[0] + 5000;
            }
            if (result[0] >= this.calendar.toCalendarYear(this.calendar.getMinYear()) && result[0] <= this.calendar.toCalendarYear(this.calendar.getMaxYear())) {
                // When day checking is on and isValidDay(year, 0) is false, result[1] of 8 or more
                // is lowered by one (9 becomes 8), 7 makes the date invalid, and smaller values
                // pass unchanged.
                if (checkDay && !this.calendar.isValidDay(result[0], 0)) {
                    if (result[1] >= 8) {
                        result[1]--;
                    } else if (result[1] == 7) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
