/*
 * Turns a run's style into CSS selectors, and turns paragraph (Layout) and character (TextFormat)
 * attribute sets into CSS declarations, keyed by numeric attribute codes. buildElements builds the
 * selector list for a run from the StyleIdTable in document. buildStyle pairs those selectors with
 * the declarations it derives and appends the result to paragraphs. Raw integers are mostly scaled
 * by dividing by 20, or by 2 for font size and position. Most properties are written only when
 * they differ from their default, unless writeDefaults is true. The constructor leaves document
 * null, so it must be assigned before buildElements or keywordOf is called.
 */
package app.layout;

import app.codec.FontNames;
import app.codec.Color2;
import app.codec.MathUtil2;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class CssStyleBuilder {
  public static int[] BORDER_WIDTH_CODES = new int[] {1150, 1160, 1200, 1220};
  public static int[] CELL_WIDTH_CODES = new int[] {1200, 1220};
  public static int[] SPACING_CODES = new int[] {190, 60};
  public StyleIdTable document;
  public EditRange context;
  public HtmlSaveOptions lineSettings;
  public ColorResolver styleResolver;
  public ColorTable colorTable;
  public ArrayList<CssRuleBlock> paragraphs;
  public ArrayList<TableRow2> tableRows;
  public ArrayList<FrameElement> frames;
  /** The rules written with their own selectors (ListItemRenderer's list counter rules). */
  public ArrayList<CssRule> rules = new ArrayList<CssRule>();

  /**
   * Builds the selector for a style or class name. A run kind of 2 limits it to span elements; any
   * other kind gives the bare criterion.
   */
  public static Selector createElement(String s, int j) {
    if (j == 2) {
      return new CombinatorSelector(CssSelectors.element("span"), new ExtensionCriterion(s));
    }
    return new ExtensionCriterion(s);
  }

  /**
   * Returns the id name stored at index j; document must already be assigned.
   */
  public final String keywordOf(int j) {
    return this.document.idNames.get(j);
  }

  /**
   * Prepends the save options' prefix when it is non-empty, so "Heading" with prefix "x-" becomes
   * "x-Heading"; otherwise s comes back unchanged.
   */
  public final String prefixedText(String s) {
    if (StringUtil.isNotEmpty(this.lineSettings.prefix)) {
      return (new StringBuilder()).append(this.lineSettings.prefix).append(s).toString();
    }
    return s;
  }

  /**
   * The first selector is the element name for the run's style index. A non-zero style that maps
   * to "p" is replaced by its prefixed style id, so each paragraph style gets its own selector.
   * After that, one selector is added for each class name registered for that index, in table
   * order.
   */
  public final Selector[] buildElements(Run run) {
    ArrayList<Selector> list = new ArrayList<Selector>();
    String s = DocumentHtmlWriter.elementName(run.styleIndex);
    list.add(
        (run.styleIndex != 0 && "p".equals(s))
            ? createElement(prefixedText(this.document.styleIdAt(run.styleIndex)), run.kind)
            : CssSelectors.element(s));
    StyleIdTable document = this.document;
    int i = run.styleIndex;
    // A null entry means the style has no extra class names, so only the first selector is
    // returned.
    String[] classArray = document.classNames.get(i);
    if (classArray != null) {
      String[] classes = classArray;
      for (String keyword : classes) {
        list.add(createElement(prefixedText(keyword), run.kind));
      }
    }
    return list.toArray(new Selector[0]);
  }

  /**
   * Returns true only when at least one declaration was produced and a rule block was appended to
   * paragraphs. Null or empty attribute sets contribute nothing.
   */
  public final boolean buildStyle(
      Selector[] elements, Layout paragraph, TextFormat format, boolean writeDefaults) {
    // A paragraph layout whose only entry is code 1000 counts as empty, so that entry alone never
    // produces a rule.
    boolean hasPara =
        paragraph != null
            && paragraph.getCount() > 0
            && (paragraph.getCount() != 1 || paragraph.getKey(0) != 1000);
    boolean hasChar = format != null && format.getCount() > 0;
    if (!hasPara && !hasChar) {
      return false;
    }
    CssRuleSet css = new CssRuleSet();
    String val = "";
    if (hasPara) {
      String str = "";
      int indentOverride = 0;
      boolean leftModified = false;
      boolean rightModified = false;
      boolean indentModified = false;
      SectionBuilder segLayoutBuilder = new SectionBuilder();
      // Read before the loop because right-to-left direction changes both the alignment and the
      // left/right sides emitted below.
      boolean rtl = ((Boolean) paragraph.getValue(1560)).booleanValue();
      for (int i = 0, cnt = paragraph.getCount(); i < cnt; i++) {
        int code = paragraph.getKey(i);
        Object value = paragraph.valueAt(i);
        switch (code) {
          case 1020:
            {
              int align = ((Integer) value).intValue();
              // In right-to-left paragraphs an alignment of 0 is written as alignment 2. Because
              // the value is then non-zero, it is written even without writeDefaults.
              if (align == 0 && rtl) {
                align = 2;
              }
              if (align != 0 || writeDefaults) {
                str = AlignmentNames.nameOf(align);
                css.setProperty("text-align", str);
              }
              break;
            }
          case 1040:
            {
              boolean v = ((Boolean) value).booleanValue();
              if (v || writeDefaults) {
                String c = "auto";
                if (v) {
                  c = "avoid";
                }
                css.setProperty("page-break-inside", c);
              }
              break;
            }
          case 1050:
            {
              boolean v0 = ((Boolean) value).booleanValue();
              if (v0 || writeDefaults) {
                String c0 = "auto";
                if (v0) {
                  c0 = "avoid";
                }
                css.setProperty("page-break-after", c0);
              }
              break;
            }
          case 1060:
            {
              boolean v1 = ((Boolean) value).booleanValue();
              if (v1 || writeDefaults) {
                String c1 = "auto";
                if (v1) {
                  c1 = "always";
                }
                css.setProperty("page-break-before", c1);
              }
              break;
            }
          // A non-zero value makes each non-zero indent count as modified after the loop, even
          // when its own code is absent from this layout.
          case 1120:
            indentOverride = ((Integer) value).intValue();
            break;
          // The three indent codes are only flagged here; their values are read after the loop.
          case 1150:
            leftModified = true;
            break;
          case 1160:
            rightModified = true;
            break;
          case 1170:
            indentModified = true;
            break;
          case 1200:
            // Space before and after is divided by 20, so 240 becomes 12.0.
            segLayoutBuilder.setTop(((Integer) value).intValue() / 20.0d);
            break;
          case 1220:
            segLayoutBuilder.setBottom(((Integer) value).intValue() / 20.0d);
            break;
          // The four border codes map to BorderPaddingWriter side numbers 3, 1, 0 and 2, and a
          // hidden border writes nothing.
          case 1350:
            {
              BorderLine s0 = (BorderLine) value;
              if (!s0.isHidden()) {
                int whichSide0 = 3;
                BorderPaddingWriter.writeSide(css, s0, whichSide0, true, false);
              }
              break;
            }
          case 1360:
            {
              BorderLine s1 = (BorderLine) value;
              if (!s1.isHidden()) {
                BorderPaddingWriter.writeSide(css, s1, 1, true, false);
              }
              break;
            }
          case 1370:
            {
              BorderLine s2 = (BorderLine) value;
              if (!s2.isHidden()) {
                BorderPaddingWriter.writeSide(css, s2, 0, true, false);
              }
              break;
            }
          case 1380:
            {
              BorderLine s3 = (BorderLine) value;
              if (!s3.isHidden()) {
                int whichSide1 = 2;
                BorderPaddingWriter.writeSide(css, s3, whichSide1, true, false);
              }
              break;
            }
          case 1460:
            {
              LayoutSettings s4 = (LayoutSettings) value;
              if (s4.hasShading()) {
                LabelUtil.applyBackground(s4, css);
              }
              break;
            }
          case 1470:
            {
              // A false value writes 0 for both widows and orphans even without writeDefaults; a
              // true value writes 2 only when defaults are requested.
              boolean v2 = ((Boolean) value).booleanValue();
              if (!v2 || writeDefaults) {
                double n = v2 ? 2.0d : 0.0d;
                css.setIntegerValue("widows", n);
                css.setIntegerValue("orphans", n);
              }
              break;
            }
          case 1480:
            {
              // "lr-tb" is treated as the default writing mode and is left out unless
              // writeDefaults is set.
              val = BreakStyles.writingMode(((Integer) value).intValue());
              if (!"lr-tb".equals(val) || writeDefaults) {
                css.setProperty("writing-mode", val);
              }
              break;
            }
          // The pair holds an amount in first and a rule in second. Each continue moves to the
          // next attribute, just as break would, since nothing follows the switch.
          case 1650:
            {
              IntPair pairVal = (IntPair) value;
              switch (pairVal.second) {
                // Rule 0 divides by 20 and skips zero, so 0 writes nothing and 300 gives 15.0.
                // Rule 1 also divides by 20 but writes even zero.
                case 0:
                  {
                    double a = (pairVal.first / 20.0d);
                    if (a == 0.0d) {
                      continue;
                    }
                    css.setLength("line-height", a, 4);
                    continue;
                  }
                case 1:
                  {
                    double a0 = (pairVal.first / 20.0d);
                    css.setLength("line-height", a0, 4);
                    continue;
                  }
                // Rule 2 is a multiple where 240 means single spacing: 360 gives 1.5, which is
                // rounded to the number 150.0. Exactly 240 is skipped unless writeDefaults is set,
                // and is then written as "normal".
                case 2:
                  {
                    double number = pairVal.first / 240.0d;
                    if (number != 1.0d || writeDefaults) {
                      number = MathUtil2.round(number * 100.0d);
                      if (number == 100.0d) {
                        css.setProperty("line-height", "normal");
                        continue;
                      } else {
                        css.setNumber("line-height", number);
                        continue;
                      }
                    } else {
                      continue;
                    }
                  }
                // Any other rule value throws, which aborts the whole build.
                default:
                  {
                    throw new IllegalStateException("Unknown line spacing rule.");
                  }
              }
            }
        }
      }
      // These are read with getValue after the loop, so a code flagged only through indentOverride
      // still has a value; each is divided by 20.
      double width4 = (((Integer) paragraph.getValue(1160)).intValue() / 20.0d);
      double width3 = (((Integer) paragraph.getValue(1150)).intValue() / 20.0d);
      double width2 = (((Integer) paragraph.getValue(1170)).intValue() / 20.0d);
      // Example: with indentOverride non-zero and code 1170 = 360, width2 is 18.0, indentModified
      // becomes true and text-indent 18.0 is written.
      if (indentOverride != 0) {
        if (width4 != 0.0d) {
          rightModified = true;
        }
        if (width3 != 0.0d) {
          leftModified = true;
        }
        if (width2 != 0.0d) {
          indentModified = true;
        }
      }
      if (indentModified && (width2 != 0.0d || writeDefaults)) {
        css.setLength("text-indent", width2, 4);
      }
      // The value of 1160 feeds the left side and the value of 1150 feeds the right, each flagged
      // by its own modified state, before swapSides applies rtl.
      segLayoutBuilder.setLeft(width4);
      segLayoutBuilder.hasLeft = rightModified;
      segLayoutBuilder.setRight(width3);
      segLayoutBuilder.hasRight = leftModified;
      BoxSides segLayout = segLayoutBuilder.swapSides(0, rtl);
      // When all four sides are present setBox writes them in one call; otherwise writeTo writes
      // only the sides that are present.
      if (segLayout.hasLeft
          && segLayout.hasRight
          && segLayout.hasTop
          && segLayout.hasBottom) {
        css.setBox(
            segLayout.left, segLayout.right, segLayout.top, segLayout.bottom);
      } else {
        segLayout.writeTo(css);
      }
    }
    if (hasChar) {
      ColorResolver styleResolver = this.styleResolver;
      ColorTable colorTable = this.colorTable;
      // Font names are resolved against the font collection of the edit range.
      FontCollection fonts = this.context.fonts;
      int count = format.getCount();
      LayoutSettings shading = null;
      Color2 background = null;
      String fontName = null;
      Color2 color = null;
      int bold = 0;
      double position = 0.0d;
      int script = 0;
      int boldAlt1 = 0;
      int boldAlt2 = 0;
      int boldAlt3 = 0;
      int strike = 0;
      int doubleStrike = 0;
      int italic = 0;
      int underline = 0;
      double fontSize = 0.0d;
      boolean hasFontSize = false;
      boolean hasScript = false;
      boolean hasUnderline = false;
      boolean hasPosition = false;
      // Most codes are only collected here. Font-weight, font-size, text-decoration and
      // vertical-align are written after the loop because several codes feed each of them.
      for (int i = 0; i < count; i++) {
        int code = format.getKey(i);
        Object value = format.valueAt(i);
        switch (code) {
          case 20:
            background = (Color2) value;
            break;
          case 60:
            // A resolved toggle of 0 is treated as not set, so each toggle is compared with 0
            // before anything is written.
            bold = ToggleValues.resolve(value, format, code, writeDefaults);
            break;
          case 70:
            italic = ToggleValues.resolve(value, format, code, writeDefaults);
            if (italic != 0) {
              css.setProperty("font-style", ToggleValues.isOn(italic) ? "italic" : "normal");
            }
            break;
          case 80:
            strike = ToggleValues.resolve(value, format, code, writeDefaults);
            break;
          case 90:
            boldAlt1 = ToggleValues.resolve(value, format, code, writeDefaults);
            break;
          case 110:
            {
              int toggle = ToggleValues.resolve(value, format, code, writeDefaults);
              if (toggle != 0) {
                css.setProperty(
                    "font-variant", ToggleValues.isOn(toggle) ? "small-caps" : "normal");
              }
              break;
            }
          case 120:
            {
              int toggle = ToggleValues.resolve(value, format, code, writeDefaults);
              if (toggle != 0) {
                css.setProperty(
                    "text-transform", ToggleValues.isOn(toggle) ? "uppercase" : "none");
              }
              break;
            }
          case 130:
            {
              int toggle = ToggleValues.resolve(value, format, code, writeDefaults);
              if (toggle != 0) {
                // This one is inverted: an on toggle hides the text with display none, and an off
                // toggle writes inline.
                css.setProperty("display", !ToggleValues.isOn(toggle) ? "inline" : "none");
              }
              break;
            }
          case 140:
            underline = ((Integer) value).intValue();
            hasUnderline = true;
            break;
          case 150:
            {
              double spacing = ((Integer) value).intValue() / 20.0d;
              if (spacing != 0.0d || writeDefaults) {
                css.setLength("letter-spacing", spacing, 4);
              }
              break;
            }
          case 160:
            color = (Color2) value;
            break;
          case 170:
            boldAlt2 = ToggleValues.resolve(value, format, code, writeDefaults);
            break;
          case 180:
            boldAlt3 = ToggleValues.resolve(value, format, code, writeDefaults);
            break;
          case 190:
            // Font size is divided by 2, so 24 becomes 12.0; position (code 200) is divided the
            // same way.
            fontSize = ((Integer) value).intValue() / 2.0d;
            hasFontSize = true;
            break;
          case 200:
            position = ((Integer) value).intValue() / 2.0d;
            hasPosition = true;
            break;
          case 210:
            script = ((Integer) value).intValue();
            hasScript = true;
            break;
          case 230:
            fontName = FontNames.resolve(value, fonts);
            break;
          case 300:
            doubleStrike = ToggleValues.resolve(value, format, code, writeDefaults);
            break;
          case 360:
            {
              BorderLine border = (BorderLine) value;
              if (!border.isHidden()) {
                BorderPaddingWriter.writeBorders(border, css);
              }
              break;
            }
          case 370:
            shading = (LayoutSettings) value;
            break;
          default:
            break;
        }
      }
      // Sub- and superscript text is written at two thirds of the font size.
      boolean smaller;
      // When this format sets a size but no script code, the script value from getValue(210) still
      // decides whether the size shrinks.
      if (hasFontSize) {
        smaller = script != 0;
        if (!hasScript) {
          smaller = ((Integer) format.getValue(210)).intValue() != 0;
        }
      } else {
        smaller = false;
      }
      // Example: size 24 with script 1 gives 12.0 times two thirds, which is 8.0.
      if (hasFontSize || smaller) {
        if (!hasFontSize) {
          fontSize = ((Integer) format.getValue(190)).intValue() / 2.0d;
        }
        css.setLength("font-size", smaller ? fontSize * 0.6666666666666666d : fontSize, 4);
      }
      // Four separate toggles feed one font-weight. If any one is on, bold is written; otherwise
      // normal is written, as long as at least one toggle is set.
      if (bold != 0 || boldAlt1 != 0 || boldAlt2 != 0 || boldAlt3 != 0) {
        String weight;
        if (!ToggleValues.isOn(bold)
            && !ToggleValues.isOn(boldAlt1)
            && !ToggleValues.isOn(boldAlt2)
            && !ToggleValues.isOn(boldAlt3)) {
          weight = "normal";
        } else {
          weight = "bold";
          // The combined result is stored back in bold, which the font lookup below reads.
          bold = 2;
        }
        css.setProperty("font-weight", weight);
      }
      if (fontName != null) {
        // The style passed to resolveFont uses bit 1 for bold and bit 2 for italic, so bold italic
        // is 3.
        int fontStyle = ToggleValues.isOn(bold) ? 1 : 0;
        css.setFont(
            styleResolver.resolveFont(
                fontName, ToggleValues.isOn(italic) ? fontStyle | 2 : fontStyle));
      }
      boolean hasStrike = strike != 0 || doubleStrike != 0;
      if (hasUnderline || hasStrike) {
        DecorationSet decorations = new DecorationSet();
        // Either strike toggle being on adds line-through, and a non-zero underline code adds
        // underline, so both can appear together. None is written only under writeDefaults.
        if (hasStrike && (ToggleValues.isOn(strike) || ToggleValues.isOn(doubleStrike))) {
          decorations.add(CssValue.LINE_THROUGH);
        }
        if (underline != 0) {
          decorations.add(CssValue.UNDERLINE);
        }
        if (decorations.getCount() == 0 && writeDefaults) {
          decorations.add(CssValue.NONE);
        }
        if (decorations.getCount() != 0) {
          css.setRawProperty("text-decoration", decorations);
        }
      }
      // An explicit position overrides the script code. Script 2 gives sub and 1 gives super; any
      // other value becomes baseline only under writeDefaults.
      if (hasPosition) {
        if (position != 0.0d || writeDefaults) {
          css.setLength("vertical-align", position, 4);
        }
      } else if (hasScript) {
        if (script == 2) {
          css.setProperty("vertical-align", "sub");
        } else if (script == 1) {
          css.setProperty("vertical-align", "super");
        } else if (writeDefaults) {
          css.setProperty("vertical-align", "baseline");
        }
      }
      if (color != null) {
        // The colour is resolved through the colour table before it is compared with the default
        // foreground, so a colour that resolves to the default is skipped unless writeDefaults is
        // set.
        Color2 resolved = colorTable.resolveFor(color);
        if (!Color2.areEqual(resolved, Color2.DEFAULT_FOREGROUND) || writeDefaults) {
          css.setColor("color", resolved);
        }
      }
      // A non-empty background colour takes precedence; shading from code 370 is applied only when
      // no usable background colour was found.
      if (background != null && !background.isEmpty()) {
        if (!Color2.areEqual(background, Color2.DEFAULT_BACKGROUND) || writeDefaults) {
          css.setColor("background-color", background);
        }
      } else if (shading != null && shading.hasShading()) {
        LabelUtil.applyBackground(shading, css);
      }
    }
    // Throws NullPointerException when the builder has no save options, after all declarations
    // have already been built.
    Objects.requireNonNull(this.lineSettings);
    if (css.getCount() == 0) {
      return false;
    }
    // Each successful call appends one rule block, so blocks accumulate across calls in call
    // order.
    BitmapUtils.append(this.paragraphs, new CssRuleBlock(elements, css));
    return true;
  }

  /**
   * document is not set here; hasDocument reports whether a caller has assigned it since.
   */
  public CssStyleBuilder(EditRange context, HtmlSaveOptions ll, ColorTable table) {
    this.context = context;
    this.lineSettings = ll;
    this.styleResolver = new ColorResolver(context, ll);
    this.colorTable = table;
    this.paragraphs = new ArrayList<CssRuleBlock>();
    this.tableRows = new ArrayList<TableRow2>();
    this.frames = new ArrayList<FrameElement>();
  }

  /**
   * For each code in is, copies the source value to target only when source holds that code; codes
   * missing from source leave target untouched.
   */
  public static void copyMapped(int[] is, AttributeMap source, AttributeMap target) {
    for (int code : is) {
      int ix = source.indexOfKey(code);
      if (ix >= 0) {
        target.put(code, source.getValueAt(ix));
      }
    }
  }

  public final boolean hasDocument() {
    return this.document != null;
  }
}
