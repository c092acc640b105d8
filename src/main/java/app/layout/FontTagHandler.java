/*
 * Converts an HTML font tag's color, face and size attributes into CSS declarations added to the
 * given attribute list. Color and size are queued through TextMathUtils.enqueueMessage. Face
 * becomes a font-family declaration built from the comma-separated names. Size follows the legacy
 * scale of 1 to 7, where a leading sign makes the number relative to 3.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

/// Handles HTML font tag

public final class FontTagHandler extends RtfDisplayHandlerBase
{
    @Override
    public final void addFontStyles(StyleTarget target, AttributeSnapshotList attributes)
    {
        // The color is only added when ColorParser returns a value, so a missing or unparseable
        // attribute adds nothing.
        String s = target.getAttribute("color");
        CssValue c = ColorParser.parseColor(s);
        if (c != null)
        {
            TextMathUtils.enqueueMessage("color", c, (byte)0, attributes);
        }

        s = target.getAttribute("face");
        if (s != null)
        {
            // A face made only of whitespace is ignored and no font-family declaration is written.
            if (!MessageFormatter.areEqual(MessageFormatter.trimChars(s, MessageFormatter.WHITESPACE), ""))
            {
                String names[] = MessageFormatter.split(s, ',');
                DecorationSet families = new DecorationSet();
                // Each name is trimmed and empty names are dropped, so "Arial, , serif" gives two
                // entries.
                for (String name: names)
                {
                    name = MessageFormatter.trim(name);
                    if (!MessageFormatter.isNullOrEmpty(name))
                    {
                        CssValue v = ColorParser.parseValue(name);
                        BitmapUtils.append(families.entries, v);
                        families.entries.size();
                    }
                }
                // The declaration is put even if every name was empty, and then holds an empty
                // family set.
                LengthList list = new LengthList(families);
                attributes.put(new CssDeclaration("font-family", list));
            }
        }

        CssValue fontSize = null;
        s = target.getAttribute("size");
        if (s != null)
        {
            // Find start of font size.
            int i = 0;
            // Leading whitespace is skipped; an attribute made only of whitespace produces no
            // size.
            while (i < s.length() && AlignmentNames.isWhitespace(s.charAt(i)))
            {
                i++;
            }
            if (i < s.length())
            {
                // Get sign.
                int sign = 0;
                // A sign is consumed only as the first non-whitespace character. With no sign, the
                // number is taken as an absolute size.
                if (s.charAt(i) == '+')
                {
                    sign = +1;
                    i++;
                }
                else if (s.charAt(i) == '-')
                {
                    sign = -1;
                    i++;
                }
                int fontSz = 0;
                int i2 = i;
                // Parsing stops at the first non-digit, so "3px" reads as 3. It also stops once
                // the value exceeds 10, which keeps long digit strings from overflowing: "123"
                // stops at 12.
                while (i2 < s.length() && StringUtil.isDigit(s.charAt(i2)))
                {
                    fontSz = (10 * fontSz) + (s.charAt(i2) - '0');
                    i2++;
                    if (fontSz > 10)
                    {
                        break;
                    }
                }
                // When no digit follows (for example "+" or "abc"), no size is set.
                if (i2 != i)
                {
                    // A sign shifts from a base of 3: "+2" gives 5 and "-1" gives 2. "-5" gives
                    // -2, which the clamp below raises to 1.
                    if (sign > 0)
                    {
                        fontSz += 3;
                    }
                    else if (sign < 0)
                    {
                        fontSz = 3 - fontSz;
                    }
                    // After clamping, the size is always within 1 to 7, so every switch case is
                    // reachable and one always matches. For example, "12" becomes 7.
                    if (fontSz > 7) {
                        fontSz = 7;
                    }
                    if (fontSz <= 0)
                    {
                        fontSz = 1;
                    }
                    switch(fontSz)
                    {
                        case 1:
                            fontSize = CssValue.X_SMALL;
                            break;
                        case 2:
                            fontSize = CssValue.SMALL;
                            break;
                        case 3:
                            fontSize = CssValue.MEDIUM;
                            break;
                        case 4:
                            fontSize = CssValue.LARGE;
                            break;
                        case 5:
                            fontSize = CssValue.X_LARGE;
                            break;
                        case 6:
                            fontSize = CssValue.XX_LARGE;
                            break;
                        case 7:
                            fontSize = CssValue.XXX_LARGE;
                            break;
                    }
                }
            }
        }
        // The size is queued only when a digit was parsed.
        if (fontSize != null)
        {
            TextMathUtils.enqueueMessage("font-size", fontSize, (byte)0, attributes);
        }
    }
}
