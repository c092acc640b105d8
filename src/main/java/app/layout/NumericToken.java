/*
 * Classifies a string as a number and records its shape in bit flags: 1 a valid number, 2 a
 * decimal point, 4 a leading minus, 8 a leading unit symbol, 16 a trailing unit symbol, 128 an
 * operator character. The constructor trims the input, strips an optional sign and unit symbol,
 * counts the digits and checks that nothing else is left. The unit symbol and decimal char come
 * from AlignmentUtil at the time of parsing. Invalid input ends with flags 0, except that an
 * operator keeps the flags set so far and adds 128.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class NumericToken {
    public static char[] operatorChars = {'+', '-', '*', '/', '%', '^', '=', '>', '<'};
    public String text;
    public int fractionDigits = 0;
    public int integerDigits = 0;
    public int flags = 0;

    public NumericToken(String str) {
        // Input with no text gets text "" and flags 0, so the whitespace bits are never set for
        // it.
        if (!StringUtil.hasText(str)) {
            this.text = "";
            return;
        }
        // 32 and 64 mark leading and trailing whitespace in the original input.
        if (StringUtil.isSpaceChar(str.charAt(0))) {
            this.flags |= 32;
        }
        if (StringUtil.isSpaceChar(str.charAt(str.length() - 1))) {
            this.flags |= 64;
        }
        parse: {
            // The stored text is trimmed; flags 32 and 64 still describe the untrimmed input.
            this.text = MessageFormatter.trimWith(str, MessageFormatter.TRIM_CHARS);
            if (this.text.length() > 0) {
                int i = 0;
                if (this.text.charAt(0) == '-') {
                    // A lone "-" is not a number and ends with flags 0.
                    if (this.text.length() < 2) {
                        break parse;
                    }
                    this.flags |= 4;
                    i = 1;
                }
                String unitSymbol = AlignmentUtil.getUnitSymbol();
                if (unitSymbol.length() + i <= this.text.length() && this.text.substring(i, unitSymbol.length() + i).equals(unitSymbol)) {
                    i += unitSymbol.length();
                    // A sign and unit symbol with nothing after them are also rejected.
                    if (i == this.text.length()) {
                        break parse;
                    }
                    this.flags |= 8;
                }
                char decimalChar = AlignmentUtil.getDecimalChar();
                int i2 = i;
                while (i2 < this.text.length() && Character.isDigit(this.text.charAt(i2))) {
                    i2++;
                    this.integerDigits++;
                }
                // Any operator character after the sign and unit symbol sets 128 and returns at
                // once, so bit 1 is never set and the flags already set are kept.
                if (MessageFormatter.indexOfAny(this.text, operatorChars, i, this.text.length() - i) != -1) {
                    this.flags |= 128;
                    return;
                }
                int i3 = i;
                for (; i3 < this.text.length(); i3++) {
                    if (Character.isDigit(this.text.charAt(i3))) {
                        continue;
                    }
                    // A second decimal point, or any other non-digit, stops the scan; the text
                    // left over is checked below.
                    if (hasDecimalPoint() || this.text.charAt(i3) != decimalChar) {
                        break;
                    }
                    this.flags |= 2;
                    int i4 = i3 - i;
                    // fractionDigits is the number of characters between the start of the number
                    // and the point. For "12.5" (with '.' as the decimal char and no unit symbol
                    // at the start) it becomes 2, and the flags end as 3.
                    this.fractionDigits = i4;
                    // A point with no digits before it is allowed only when a digit follows it:
                    // ".5" passes, while "." or ".x" end with flags 0.
                    if (i4 == 0 && (i3 == this.text.length() - 1 || !Character.isDigit(this.text.charAt(i3 + 1)))) {
                        break parse;
                    }
                }
                if (!hasDecimalPoint()) {
                    this.fractionDigits = i3 - i;
                }
                if (i3 < this.text.length()) {
                    // Text left over is allowed only if it is exactly the unit symbol and no unit
                    // symbol came first, so "5" followed by the symbol sets 16. Anything else
                    // clears the flags and fractionDigits, but integerDigits keeps its count.
                    if ((this.flags & 8) != 8 && this.text.length() - i3 == unitSymbol.length() && this.text.substring(i3).equals(unitSymbol)) {
                        this.flags |= 16;
                    } else {
                        this.flags = 0;
                        this.fractionDigits = 0;
                        return;
                    }
                }
                this.flags |= 1;
                return;
            }
        }
        // Reached through each break out of the parse block and when the trimmed text is empty;
        // this also clears the whitespace bits 32 and 64.
        this.flags = 0;
    }

    public final boolean hasDecimalPoint() {
        return (this.flags & 2) == 2;
    }
}
