package app.layout;

import app.codec.ArabicJoining;
import app.codec.CharUtil;

/**
 * Replaces Arabic letters by their contextual presentation forms and joins a Lam with a following Alef
 * into a single ligature.
 */
public final class ArabicLigatureShaper extends TextShaper
{
    @Override
    public final void shape() {
        // form of each character: 0 initial, 1 medial, 2 final, 3 isolated
        final int[] cs = new int[this.text.length];
        char lc = this.text.charAt(0);
        // lst is the joining type of the last non-transparent character, lf its form and ln its
        // index; 4 means none yet, so the first character never joins backward.
        int lst = 4; int lf = 3; int ln = 0;
        for(int i = 0 ; i < this.text.length ; ++ i) {
            final char c = this.text.charAt(i);
            final int shaping = ArabicJoining.joiningType(c);
            if((shaping == 2 || shaping == 0 || shaping == 3) &&
               (lst == 1 || lst == 2 || lst == 3) && lc != '\u200C') {
                // Joining to the previous character upgrades it: an isolated one becomes initial,
                // and a final one becomes medial when its joining type is 2.
                if (lf == 3 && (lst == 2 || lst == 1))
                    cs[ln] = 0;
                else if (lf == 2 && lst == 2)
                    cs[ln] = 1;
                cs[ln = i] = 2;
                lst = shaping;
                lf = 2;
            } else if(shaping != 5) {
                cs[ln = i] = 3;
                lst = shaping;
                lf = 3;
            } else
                cs[i] = 3;
            lc = c;
        }
        char l0 = '\uFFFF'; int l0i = 0, l0k = 0;
        for(int i = 0 ; i < this.text.length ; ++ i) {
            final char c = this.text.charAt(i);
            final int shaping = ArabicJoining.joiningType(c);
            // a pending Lam is dropped unless an Alef or a joining-transparent character follows
            if(l0 == '\u0644' && c != '\u0627' && c != '\u0622' && c != '\u0623' && c != '\u0625' && shaping != 5 ||
               c == '\u200C')
                l0 = '\uFFFF';
            switch(c) {
                case '\u0644' : // Lam
                {
                    // Records where the Lam lands in the output, so a ligature can replace it
                    // after the Lam has been appended.
                    l0k = this.output.buffer.length;
                    l0i = i;
                    l0 = c;
                }
                break;
            }
            if (l0 == '\u0644') {
              // The ligature depends on the Lam's form: a medial Lam takes FEF6, FEF8, FEFA or
              // FEFC, and an initial Lam takes FEF5, FEF7, FEF9 or FEFB.
              switch(cs[l0i]) {
                case 1 :
                switch(c) {
                  case '\u0622' : // ARABIC LETTER ALEF WITH MADDA ABOVE
                  {
                    putLigature('\uFEF6', l0k, i);
                    // l0 no longer equals Lam, so the same Lam cannot form a second ligature;
                    // continue keeps the Alef from being appended on its own.
                    l0 = '\uFEF6';
                  }
                  continue;
                  case '\u0623' : // ARABIC LETTER ALEF WITH HAMZA ABOVE
                  {
                    putLigature('\uFEF8', l0k, i);
                    l0 = '\uFEF8';
                  }
                  continue;
                  case '\u0625' : // ARABIC LETTER ALEF WITH HAMZA BELOW
                  {
                    putLigature('\uFEFA', l0k, i);
                    l0 = '\uFEFA';
                  }
                  continue;
                  case '\u0627' : // ARABIC LETTER ALEF
                  {
                    putLigature('\uFEFC', l0k, i);
                    l0 = '\uFEFC';
                  }
                  continue;
                }
                break;
                case 0 :
                switch(c) {
                  case '\u0622' : // ARABIC LETTER ALEF WITH MADDA ABOVE
                  {
                    putLigature('\uFEF5', l0k, i);
                    l0 = '\uFEF5';
                  }
                  continue;
                  case '\u0623' : // ARABIC LETTER ALEF WITH HAMZA ABOVE
                  {
                    putLigature('\uFEF7', l0k, i);
                    l0 = '\uFEF7';
                  }
                  continue;
                  case '\u0625' : // ARABIC LETTER ALEF WITH HAMZA BELOW
                  {
                    putLigature('\uFEF9', l0k, i);
                    l0 = '\uFEF9';
                  }
                  continue;
                  case '\u0627' : // ARABIC LETTER ALEF
                  {
                    putLigature('\uFEFB', l0k, i);
                    l0 = '\uFEFB';
                  }
                  continue;
                }
                // A Lam in final or isolated form never ligates, and the Alef is shaped as usual.
                break;
              }
            }
            final char gseq;
            {
                // For example, form 1 with U+0628 gives key 0x10628.
                final int k_c = (cs[i] << 16) | c; // form in the high half, character in the low half
                final char cn = ArabicJoining.presentationForms.lookup(k_c);
                // If the table has no presentation form, the character is kept unchanged.
                gseq = CharUtil.isMissing(cn) ? c : cn;
            }
            this.output.append(gseq,i);
        }
        this.output.finish();
    }

    public ArabicLigatureShaper(ShapingSource a) { super(a); }
}
