/*
 * Reads run-property XML into a TextFormat, mapping each child element or attribute to a numeric
 * property key. readRunProperties walks the children of rPr and hands each one to readRunProperty,
 * which switches on the name's position in propertyNames. On-off, integer and enumerated values
 * are converted by reader and LocaleTable helpers. Elements carrying several attributes, such as
 * u, hyphen, lang, asianLayout and rFonts, are read attribute by attribute, and unknown attributes
 * are reported. Unknown elements are skipped, and math-only properties are accepted only when the
 * context reports a math run.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.StringUtil;

public final class RunPropertiesParser extends BaseElementReader {

  @Override public final void readRunProperties(ReadContext d, TextFormat a) {
    XmlReader r = d.getReader();
    // When settings ignore formatting the whole rPr subtree is skipped, so none of the keys below
    // are set.
    if(d.settings.isFormattingIgnored()) {
      r.skipContent();
    } else {
      while(r.nextChild("rPr",0)) {
        readRunProperty(d,a,false);
      }
    }
  }

  @Override public final void readRunProperty(ReadContext d, TextFormat a, boolean b) {
    XmlReader r = d.getReader();
    // Names at positions 45 to 62 are shared with attributes; as elements they fall to default and
    // are skipped unless the math branch claims 45 to 50.
    switch(propertyNames.indexOf(r.localName())) {
    case 0: { // "rStyle"
      a.set(50,d.resolveStyle(r.getAttribute("val",null),10));
    } break;
    case 1: { // "rFonts"
      readFonts(r,a);
    } break;
    case 2: { // "font" is not read
    } break;
    case 3: { // "b"
      a.set(60,r.readOnOff());
    } break;
    case 4: { // "b-cs"
      a.set(250,r.readOnOff());
    } break;
    case 5: { // "i"
      a.set(70,r.readOnOff());
    } break;
    case 6: { // "i-cs"
      a.set(260,r.readOnOff());
    } break;
    case 7: { // "caps"
      a.set(120,r.readOnOff());
    } break;
    case 8: { // "smallCaps"
      a.set(110,r.readOnOff());
    } break;
    case 9: { // "strike"
      a.set(80,r.readOnOff());
    } break;
    case 10: { // "dstrike"
      a.set(300,r.readOnOff());
    } break;
    case 11: { // "outline"
      a.set(90,r.readOnOff());
    } break;
    case 12: { // "shadow"
      a.set(100,r.readOnOff());
    } break;
    case 13: { // "emboss"
      a.set(170,r.readOnOff());
    } break;
    case 14: { // "imprint"
      a.set(180,r.readOnOff());
    } break;
    case 15: { // "noProof"
      a.set(440,r.readOnOff());
    } break;
    case 16: { // "vanish"
      a.set(130,r.readOnOff());
    } break;
    case 17: { // "snapToGrid"
      a.set(330,r.readOnOff());
    } break;
    case 18: { // "webHidden"
      a.set(132,r.readOnOff());
    } break;
    case 19: { // "color"
      // color is set only when val is present; a missing val leaves key 160 untouched.
      String o = r.getAttribute("val",null);
      if(o != null) a.set(160,WordmlValueFormat.parseColor(o));
    } break;
    case 20: { // "spacing"
      a.set(150,r.readIntValue());
    } break;
    case 21: { // "w"
      a.set(290,r.readIntValue());
    } break;
    case 22: { // "kern"
      a.set(220,r.readIntValue());
    } break;
    case 23: { // "position"
      a.set(200,r.readIntValue());
    } break;
    case 24: { // "sz"
      a.set(190,r.readIntValue());
    } break;
    case 25: { // "sz-cs"
      a.set(350,r.readIntValue());
    } break;
    case 26: { // "highlight"
      a.set(20,LocaleTable.parseHighlight(r.getAttribute("val",null)));
    } break;
    case 27: { // "u"
      // Attributes are taken one by one: color sets key 450, val sets key 140, and any other name
      // is reported while the loop carries on.
      while(r.nextAttribute()) {
        switch(propertyNames.indexOf(r.localName())) {
        case 19: { // "color"
          a.set(450,WordmlValueFormat.parseColor(r.value()));
        } break;
        case 60: { // "val"
          a.set(140,LocaleTable.parseUnderline(r.value()));
        } break;
        default: r.reportUnexpected(65536,13,r.localName());
        }
      }
    } break;
    case 28: { // "effect"
      a.set(310,LocaleTable.parseTextEffect(r.getAttribute("val",null)));
    } break;
    case 29: { // "bdr"
      a.set(360,r.readBorder());
    } break;
    case 30: { // "shd"
      a.set(370,r.readShading());
    } break;
    case 31: { // "fitText"
      int id = r.getIntAttribute("id",0);
      int val = r.readIntValue();
      a.set(880,new FitTextInfo(val,id));
    } break;
    case 32: { // "vertAlign"
      a.set(210,LocaleTable.parseVerticalAlignment(r.getAttribute("val",null)));
    } break;
    case 33: { // "rtl"
      a.set(265,r.readOnOff());
    } break;
    case 34: { // "cs"
      a.set(268,r.readOnOff());
    } break;
    case 35: { // "em"
      a.set(770,LocaleTable.parseEmphasis(r.getAttribute("val",null)));
    } break;
    case 36: { // "hyphen"
      while(r.nextAttribute()) {
        switch(propertyNames.indexOf(r.localName())) {
        case 60: { // "val"
          // Only the first character of a non-empty val is stored, so a val of ab stores 'a'.
          if(StringUtil.hasText(r.value())) {
            a.set(470,r.value().charAt(0));
          }
        } break;
        case 61: { // "rule"
          int t = 0;
          String n = r.value();
          // Positions 91 to 96 in LocaleTable.ruleNames map to 1 to 6, so position 93 stores 3;
          // any other rule stores 0.
          switch(LocaleTable.ruleNames.indexOf(n)) {
          case 91: { t = 1; } break;
          case 92: { t = 2; } break;
          case 93: { t = 3; } break;
          case 94: { t = 4; } break;
          case 95: { t = 5; } break;
          case 96: { t = 6; } break;
          }
          a.set(460,t);
        } break;
        default: r.reportUnexpected(65536,13,r.localName());
        }
      }
    } break;
    case 37: { // "lang"
      // fareast sets key 390, val sets 380 and bidi sets 340; if none of them appear, key 380 is
      // reset to 0, and unknown attributes do not count.
      boolean found = false;
      while(r.nextAttribute()) {
        switch(propertyNames.indexOf(r.localName())) {
        case 58: { found = true;                       a.set(390,LocaleTable.parseLanguage(r.value(),false)); } break;
        case 60: { found = true;                       a.set(380,LocaleTable.parseLanguage(r.value(),false)); } break;
        case 62: { found = true;                       a.set(340,LocaleTable.parseLanguage(r.value(),false)); } break;
        default: r.reportUnexpected(65536,13,r.localName());
        }
      }
      if(!found) {
        a.set(380,0);
      }
    } break;
    case 38: { // "asianLayout"
      // The layout object is stored under key 780 even with no attributes, keeping its defaults
      // for every attribute not given.
      EastAsianLayout t = new EastAsianLayout();
      while(r.nextAttribute()) {
        switch(propertyNames.indexOf(r.localName())) {
        case 51: { t.id  = r.intValue(); } break;
        case 52: { t.vertical  = r.booleanValue();  } break;
        case 53: { t.verticalCompress     = r.booleanValue();  } break;
        case 54: { t.combine      = r.booleanValue();  } break;
        case 55: { t.combineBrackets = LocaleTable.parseBrackets(r.value()); } break;
        default: r.reportUnexpected(65536,13,r.localName());
        }
      }
      a.set(780,t);
    } break;
    case 39: { // "specVanish"
      a.set(10,r.readOnOff());
    } break;
    case 40: { // "sym"
      r.skipContent();
    } break;
    case 41: { // "annotation"
      XmlReader ar = d.getReader();
      CommentProperties cp = new CommentProperties(ar);
      // Without an id, no key is set and nothing is skipped here.
      if(cp.hasId()) {
        // The type's position in RevisionReader.names picks the branch: 4 stores a revision under
        // key 14 built with 0, 5 stores one under key 12 built with 1, 7 walks nested content, and
        // anything else is skipped.
        switch(RevisionReader.names.indexOf(cp.type)) {
        case 4: {
          a.set(14,RevisionReader.createRevision(cp,0));
        }
        break;
        case 5: {
          a.set(12,RevisionReader.createRevision(cp,1));
        }
        break;
        case 7: {
          // Only annotation children at name position 8 are entered, and inside them only content
          // children at position 11 reach the revisions content reader; every other child is
          // skipped so the walk stays in step.
          while(ar.nextChild("annotation",0)) {
            if(RevisionReader.names.indexOf(ar.localName()) != 8) {
              ar.skip();
              continue;
            }
            while(ar.nextChild("content",0)) {
              if(RevisionReader.names.indexOf(ar.localName()) != 11) {
                ar.skip();
                continue;
              }
              ReaderRegistry.revisions.contentReader.read(d,a,cp);
            }
          }
        }
        break;
        default: {
          ar.skip(); // Skip for unknown elements
        }
        }
      }
    } break;
    case 42: { // "gridSpan"
      // The value goes to key 3900 of the nearest ancestor of type 7, and only when that ancestor
      // is a CellNode; otherwise it is not read.
      ParentNode node = d.currentNode.getAncestorOfType(7);
      CellNode pd = node instanceof CellNode ? (CellNode)node : null;
      if(pd != null) {
        pd.properties.set(3900,r.readIntValue());
      }
    } break;
    case 43: { // "r"
      ServiceLocator.evaluator.readRunAttributes(d,null);
    } break;
    case 44: { // "br"
      // br does not set a key; it appends the break character, built from the reader and a, to the
      // reader's buffer.
      r.buffer.append(ContentParser.readBreakChar(r,a));
    } break;
    default: {
      boolean handled = true;
      // Math names are honoured only inside a math run; outside one they are skipped like any
      // unknown element.
      if(d.isMathRun()) {
        XmlReader m = d.getReader();
        switch(propertyNames.indexOf(m.localName())) {
        case 45: { // "lit"
          boolean t = m.readValFlag();
          // lit and aln pass their flag as both the value and the third argument, while brk always
          // passes true.
          a.setOrClear(700,t,t);
        } break;
        case 46: { // "nor"
          a.setHidden(m.readValFlag());
        } break;
        case 47: { // "scr"
          a.setMathScript(LocaleTables.mathScripts.parse(m.getAttribute("val",null),0));
        } break;
        case 48: { // "sty"
          a.setMathStyle(LocaleTables.mathStyles.parse(m.getAttribute("val",null),2));
        } break;
        case 49: { // "brk"
          a.setOrClear(740,BooleanValueReader.readBoolean(m),true);
        } break;
        case 50: { // "aln"
          boolean t = m.readValFlag();
          a.setOrClear(750,t,t);
        } break;
        default: handled = false;
        }
      } else {
        handled = false;
      }
      if(!handled) {
        r.skip(); // Skip for unknown elements
      }
    }
    }
  }

  // Helpers

  @Override public final void readFonts(XmlReader r, TextFormat a) {
    // Each rFonts attribute maps to its own key: cs 270, ascii 230, h-ansi 240, fareast 235, hint
    // 400; any other is reported and reading goes on.
    while(r.nextAttribute()) {
      switch(propertyNames.indexOf(r.localName())) {
      case 34: { // "cs"
        PropertyValues.setFont(a,270,r.value(),false);
      } break;
      case 56: { // "ascii"
        PropertyValues.setFont(a,230,r.value(),false);
      } break;
      case 57: { // "h-ansi"
        PropertyValues.setFont(a,240,r.value(),false);
      } break;
      case 58: { // "fareast"
        PropertyValues.setFont(a,235,r.value(),false);
      } break;
      case 59: { // "hint"
        a.set(400,LocaleTable.parseFontHint(r.value()));
      } break;
      default: r.reportUnexpected(65536,13,r.localName());
      }
    }
  }

  /**
   * The element and attribute names share one table, and readRunProperty and readFonts switch on
   * these positions.
   */
  public static final ContentTypeTable propertyNames = new ContentTypeTable(
    "rStyle","rFonts","font","b","b-cs","i","i-cs","caps"
    ,"smallCaps","strike","dstrike","outline","shadow","emboss","imprint"
    ,"noProof","vanish","snapToGrid","webHidden","color","spacing","w","kern"

    ,"position","sz","sz-cs","highlight","u","effect","bdr","shd"
    ,"fitText","vertAlign","rtl","cs","em","hyphen","lang","asianLayout"
    ,"specVanish","sym","annotation","gridSpan","r","br","lit","nor"

    ,"scr","sty","brk","aln","id","vert","vert-compress","combine"
    ,"combine-brackets","ascii","h-ansi","fareast","hint","val","rule","bidi"
  );
}
