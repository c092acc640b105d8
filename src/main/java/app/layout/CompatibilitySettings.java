/*
 * Holds a document's compatibility configuration as a tree of named settings entries plus numbered
 * boolean options. The options are kept in two maps, one for explicitly set values and one for
 * built-in defaults. The static apply presets fill an instance in layers: applyFullDefaults runs
 * applyBaseDefaults first, and applyModernDefaults runs applyCompatDefaults and then edits an
 * entry it added. Readers query options through getOption or the named getters, each of which
 * passes one fixed key to getOption, while the setters write through setOption. copy gives an
 * instance whose option maps and settings tree are new objects, so later edits on one side do not
 * show on the other.
 */
package app.layout;

import java.util.HashMap;
import java.util.Objects;

public class CompatibilitySettings implements Cloneable {

    /**
     * Adds four named entries under one namespace URI, with "14" for compatibilityMode and "1" for
     * the other three; it touches neither option map nor compatVersion.
     */
    public static void applyCompatDefaults(CompatibilitySettings settings) {
        settings.settings.addSetting(new SettingEntry("compatibilityMode", "http://schemas.microsoft.com/office/word", "14"));
        settings.settings.addSetting(new SettingEntry("overrideTableStyleFontSizeAndJustification", "http://schemas.microsoft.com/office/word", "1"));
        settings.settings.addSetting(new SettingEntry("enableOpenTypeFeatures", "http://schemas.microsoft.com/office/word", "1"));
        settings.settings.addSetting(new SettingEntry("doNotFlipMirrorIndents", "http://schemas.microsoft.com/office/word", "1"));
    }

    /**
     * Marks fourteen option keys, 50 through 56 and 58 through 64, as explicitly true. Because the
     * explicit map is then non-empty, getOption stops consulting the constructor's defaults, so
     * getOption(67) afterwards returns false instead of true.
     */
    public static void applyBaseDefaults(CompatibilitySettings settings) {
        settings.setOption(53, true);
        settings.setOption(55, true);
        settings.setOption(61, true);
        settings.setOption(51, true);
        settings.setOption(58, true);
        settings.setOption(62, true);
        settings.setOption(60, true);
        settings.setOption(59, true);
        settings.setOption(64, true);
        settings.setOption(50, true);
        settings.setOption(52, true);
        settings.setOption(54, true);
        settings.setOption(63, true);
        settings.setOption(56, true);
    }

    /**
     * Adds eight more keys to the base set (42 through 44, 46 through 49, and 57), so 22 keys end
     * up explicitly true; every call stores true, so the order of the calls does not change the
     * result.
     */
    public static void applyFullDefaults(CompatibilitySettings settings) {
        applyBaseDefaults(settings);
        settings.setOption(49, true);
        settings.setOption(48, true);
        settings.setOption(46, true);
        settings.setOption(42, true);
        settings.setOption(43, true);
        settings.setOption(47, true);
        settings.setOption(44, true);
        settings.setOption(57, true);
    }

    /**
     * Builds on the compat preset and then adds a fifth entry; compatVersion is left as it was, so
     * isCompatVersionAtLeast15 is not affected by this preset.
     */
    public static void applyModernDefaults(CompatibilitySettings settings) {
        applyCompatDefaults(settings);

        // Looks up the compatibilityMode entry that applyCompatDefaults has just added and changes
        // its value from "14" to "15", so this line depends on that call running first.
        settings.settings.getSetting("compatibilityMode").value = "15";
        settings.settings.addSetting(new SettingEntry("differentiateMultirowTableHeaders", "http://schemas.microsoft.com/office/word", "1"));
    }

    public final CompatibilitySettings copy() {
        CompatibilitySettings settings;
        try {
            // Object.clone copies fields shallowly, so both option maps are copied below to keep
            // setOption on either object from affecting the other.
            settings = (CompatibilitySettings) this.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; the checked
            // exception is wrapped so that copy needs no throws clause.
            throw new IllegalStateException(e);
        }

        // The clone still shares this object's SettingsTree, so a new tree is filled with what
        // each entry's copy() returns, in the original order, and assigned to the clone.
        SettingsTree tree = this.settings;
        Objects.requireNonNull(tree);

        SettingsTree tree2 = new SettingsTree();
        for (SettingEntry entry : tree.entries) {
            entry = entry.copy();
            tree2.entries.add(entry);
        }
        settings.settings = tree2;
        settings.explicitOptions = new HashMap<>(this.explicitOptions);
        settings.defaultOptions = new HashMap<>(this.defaultOptions);
        return settings;
    }

    /**
     * Named entries written by the applyCompatDefaults and applyModernDefaults presets and copied
     * entry by entry in copy.
     */
    public SettingsTree settings;
    public boolean frozen;
    /**
     * Keys stored through setOption; once it holds any key, it alone decides what getOption
     * returns.
     */
    public HashMap<Integer, Boolean> explicitOptions;
    /**
     * Fallback values, read by getOption only while explicitOptions is empty.
     */
    public HashMap<Integer, Boolean> defaultOptions;
    /**
     * Version checked by isCompatVersionAtLeast15; it starts at 0 and no method in this class
     * changes it.
     */
    public int compatVersion;

    public CompatibilitySettings() {
        this.compatVersion = 0;
        this.settings = new SettingsTree();
        this.explicitOptions = new HashMap<>();
        this.defaultOptions = new HashMap<>();
        // Keys 67 to 70 have no named getter in this class; they can be read through getOption or
        // isEnabled, and only on an instance with no explicit options.
        this.defaultOptions.put(67, true);
        this.defaultOptions.put(68, true);
        this.defaultOptions.put(69, true);
        this.defaultOptions.put(70, true);
    }

    /**
     * Any call, even one that stores false, makes explicitOptions non-empty and so turns off every
     * default for getOption; calling again with the same key overwrites the earlier value.
     */
    public final void setOption(int key, boolean value) {
        HashMap<Integer, Boolean> map = this.explicitOptions;
        map.put(key, value);
    }

    /**
     * Reads only compatVersion, not the compatibilityMode entry in the settings tree, so the "15"
     * written by applyModernDefaults does not make this true.
     */
    public final boolean isCompatVersionAtLeast15() {
        return this.compatVersion >= 15;
    }

    // defaults only apply while no option has been set explicitly
    public final boolean getOption(int key) {
        HashMap<Integer, Boolean> map = this.explicitOptions;
        boolean found = false;
        boolean useDefault;

        boolean result;
        Integer boxedKey = key;
        lookup:
        {
            // boxedKey comes from autoboxing an int, so the null check always passes; stored
            // values are non-null Booleans because setOption takes a primitive.
            if (boxedKey != null && map.containsKey(boxedKey)) {
                found = true;
                result = map.get(boxedKey);
            } else {
                result = false;
            }

            if (found) {
                return result;
            }

            // Example: on a fresh instance, getOption(68) misses the empty explicit map, finds
            // true here and returns it; after setOption(5, false), the same call skips this block
            // and returns false.
            if (this.explicitOptions.size() == 0) {
                map = this.defaultOptions;
                found = false;
                if (boxedKey != null && map.containsKey(boxedKey)) {
                    found = true;
                    result = map.get(boxedKey);
                }

                if (found) {
                    useDefault = true;
                    break lookup;
                }
            }

            // Reached when the key is in neither map, or when explicit options exist but lack the
            // key; the method then returns false.
            useDefault = false;
        }

        if (useDefault) {
            return result;
        } else {
            return false;
        }
    }

    /** Whether the compatibility option of the key is on: getOption under the name the readers use. */
    public final boolean isEnabled(int key) {
        return this.getOption(key);
    }

    /**
     * Each named getter reads one fixed key through getOption and so follows the same
     * explicit-then-default rule; keys that no preset sets, such as 33 or 22, read false until
     * they are set explicitly.
     */
    public boolean isUsePrinterMetrics() {
        return this.getOption(54);
    }

    public boolean isUseTextBoxTableMargin() {
        return this.getOption(51);
    }

    public boolean usesFELayout() {
        return this.getOption(49);
    }

    public boolean usesPrintTwoOnOne() {
        return this.getOption(48);
    }

    public boolean isDoNotUseHTMLParagraph() {
        return this.getOption(60);
    }

    public boolean isDoNotBlockDelimiters() {
        return this.getOption(62);
    }

    /**
     * Each setter writes the same key that its matching getter reads, here 61 for
     * isPrintBodyTextBeforeHeader.
     */
    public void setPrintBodyTextBeforeHeader(boolean value) {
        this.setOption(61, value);
    }

    public void setDoNotUseHTMLParagraph(boolean value) {
        this.setOption(60, value);
    }

    public void setDoNotBlockDelimiters(boolean value) {
        this.setOption(62, value);
    }

    public boolean isDoNotUseEastAsianBreak() {
        return this.getOption(58);
    }

    public void setUseWord97LineBreakRules(boolean value) {
        this.setOption(59, value);
    }

    public boolean useWord97LineBreakRules() {
        return this.getOption(59);
    }

    public void setLineWrapLikeWord6(boolean value) {
        this.setOption(63, value);
    }

    public boolean lineWrapLikeWord6() {
        return this.getOption(63);
    }

    public boolean isDoNotOverrideSpacing() {
        return this.getOption(33);
    }

    public boolean canAutoFitHeight() {
        return this.getOption(46);
    }

    public boolean doNotOverrideTableStyleFontSize() {
        return this.getOption(55);
    }

    public boolean isPrintBodyTextBeforeHeader() {
        return this.getOption(61);
    }

    public boolean useFarEastLayout() {
        return this.getOption(22);
    }

    public boolean layoutRawTableWidth() {
        return this.getOption(40);
    }

    public boolean usesLegacyCompatOption() {
        return this.getOption(41);
    }

    /**
     * Reads key 13, which is separate from key 42 behind isNoTabForInd, so the two getters can
     * give different answers.
     */
    public boolean isNoTabForInd2() {
        return this.getOption(13);
    }

    public boolean isNoTabForInd() {
        return this.getOption(42);
    }

    public boolean noTabHangInd() {
        return this.getOption(5);
    }

    public boolean isSelectFldWithFirstOrLastChar() {
        return this.getOption(29);
    }

    /**
     * Reads key 16, while allowsSpaceOfSameStyleInTable reads key 25, so each needs its own
     * setOption call.
     */
    public boolean allowSpaceOfSameStyleInTable2() {
        return this.getOption(16);
    }

    public boolean doNotUseFootnoteSpacing() {
        return this.getOption(17);
    }

    public boolean doNotBlockSelect() {
        return this.getOption(18);
    }

    public boolean showBreaksInFrames() {
        return this.getOption(20);
    }

    public boolean isAlignTablesRowByRow() {
        return this.getOption(12);
    }

    public boolean isDoNotUseHangingPunctuation() {
        return this.getOption(26);
    }

    public boolean isDoNotAllowSpacing() {
        return this.getOption(43);
    }

    public boolean isDoNotUseLongFileNames() {
        return this.getOption(34);
    }

    public boolean allowsSpaceOfSameStyleInTable() {
        return this.getOption(25);
    }

    public boolean useWord2010TableStyleRules() {
        return this.getOption(19);
    }

    public boolean forgetLastTabAlignment() {
        return this.getOption(45);
    }

    public boolean doNotVertAlignCellWithSp() {
        return this.getOption(53);
    }

    public boolean splitPgBreakAndParaMark() {
        return this.getOption(35);
    }

    /**
     * Reads key 37, not key 58 as isDoNotUseEastAsianBreak does; only key 58 is set by
     * applyBaseDefaults.
     */
    public boolean doNotUseEastAsianBreakRules() {
        return this.getOption(37);
    }

    public boolean useAltKinsokuLineBreakRules() {
        return this.getOption(2);
    }

    public boolean isDoNotUseRaisedFootnote() {
        return this.getOption(36);
    }

    /**
     * Reads key 23, while doesNotUseHTMLParagraphAutoSpacing reads key 39.
     */
    public boolean doNotUseHTMLParagraphAutoSpacing2() {
        return this.getOption(23);
    }

    public boolean useWord2002TableStyleRules() {
        return this.getOption(6);
    }

    public boolean noSpaceRaiseLower() {
        return this.getOption(21);
    }

    public boolean suppressSpacingAtTopOfPage() {
        return this.getOption(8);
    }

    public boolean suppressTopSpacing() {
        return this.getOption(9);
    }

    public boolean suppressSpBfAfterPgBrk() {
        return this.getOption(14);
    }

    public boolean doNotExpandShiftReturn() {
        return this.getOption(10);
    }

    public boolean doNotAutofitTables() {
        return this.getOption(11);
    }

    public boolean cachedColBalance() {
        return this.getOption(15);
    }

    public boolean doesNotUseHTMLParagraphAutoSpacing() {
        return this.getOption(39);
    }

    public boolean isDoNotBreakConstrainedForcedTable() {
        return this.getOption(38);
    }

    public boolean isDoNotSuppressLineNumbers() {
        return this.getOption(47);
    }

    public boolean noLeading() {
        return this.getOption(27);
    }

    public boolean wrapTrailSpaces() {
        return this.getOption(28);
    }

    public boolean doNotWrapTextWithPunct() {
        return this.getOption(31);
    }

    public boolean isDoNotHyphenateCaps() {
        return this.getOption(3);
    }

    public boolean useFELineBreak() {
        return this.getOption(1);
    }

    public boolean doNotSuppressParagraphBorders() {
        return this.getOption(24);
    }

    public boolean isDoNotUseAutoFitForTables() {
        return this.getOption(30);
    }

    public boolean useFELayoutIndent() {
        return this.getOption(52);
    }

    public boolean ignoreVerticalAlign() {
        return this.getOption(64);
    }

    public boolean footnoteLayoutLikeWW8() {
        return this.getOption(4);
    }

    public boolean doNotSnapToGridInCell() {
        return this.getOption(50);
    }

    public boolean useSingleBorderForContiguousCells() {
        return this.getOption(0);
    }

    public boolean suppressBottomSpacing() {
        return this.getOption(44);
    }

    public boolean doNotSuppressIndentation() {
        return this.getOption(7);
    }

    public boolean doNotLeaveBackslashAlone() {
        return this.getOption(32);
    }

    /**
     * Keys 65 and 66 are in no preset and have no default, so this getter and the next read false
     * unless the key is set explicitly.
     */
    public boolean useNormalStyleForList() {
        return this.getOption(66);
    }

    public boolean useWord2013TrackBottomHyphenation() {
        return this.getOption(65);
    }

    public boolean doNotVertAlignInTxbx() {
        return this.getOption(56);
    }

    public boolean useAnsiKerningPairs() {
        return this.getOption(57);
    }

    // Stand-in: the compat options below are written by LabelUtil's settings writer; no file gives their option numbers.
    public boolean isAdjustLineHeightInTable() { return false; }
    /**
     * These getters, like the one just above, return a constant false; they ignore both option
     * maps, so no preset or setOption call changes their answer.
     */
    public boolean isApplyBreakingRules() { return false; }
    public boolean isAutoSpaceLikeWord95() { return false; }
    public boolean isBalanceSingleByteDoubleByteWidth() { return false; }
    public boolean isConvMailMergeEsc() { return false; }
    public boolean isDoNotBreakWrappedTables() { return false; }
    public boolean isDontAllowFieldEndSelect() { return false; }
    public boolean isGrowAutofit() { return false; }
    public boolean isLayoutTableRowsApart() { return false; }
    public boolean isMwSmallCaps() { return false; }
    public boolean isNoColumnBalance() { return false; }
    public boolean isNoExtraLineSpacing() { return false; }
    public boolean isOrigWordTableRules() { return false; }
    public boolean isPrintColBlack() { return false; }
    public boolean isShapeLayoutLikeWW8() { return false; }
    public boolean isSpaceForUL() { return false; }
    public boolean isSpacingInWholePoints() { return false; }
    public boolean isSubFontBySize() { return false; }
    public boolean isSuppressTopSpacingMac5() { return false; }
    public boolean isSuppressTopSpacingWP() { return false; }
    public boolean isSwapBordersFacingPages() { return false; }
    public boolean isTransparentMetafiles() { return false; }
    public boolean isTruncateFontHeight() { return false; }
    public boolean isUlTrailSpace() { return false; }
    public boolean isWpJustification() { return false; }
    public boolean isWpSpaceWidth() { return false; }
    public boolean isWw6BorderRules() { return false; }
}
