package app.codec;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the Unicode Bidirectional Algorithm,
 * splitting the text into runs of the same embedding level.
 */

public final class BidiResolver
{
    /**
     * The current resolved state of all the characters.
     */
    public BidiChar[] chars;

    /**
     * The bidirectional callback.
     */
    public BidiCallback callback;

    /**
     * The direction of the text, and the embedding
     * level to start using for resolving text.
     * A value of -1 means "use direction from first strong character".
     */
    public int direction;

    /**
     * The paragraph embedding level.
     *
     * @see #direction
     */
    public byte level;

    /**
     * Whether or not the text contains any AL or AN characters.
     */
    public boolean hasStrong;

    /**
     * Whether or not the text contains any non-spacing marks.
     */
    public boolean hasDigits;

    /**
     * The prefix of the text.
     */
    public String prefix;

    /**
     * The input text string.
     */
    public String text;

    /**
     * The output list of text runs.
     */
    public ArrayList<TextRun> runs;

    /**
     * Creates a BidiResolver instance.
     *
     * @param text      The text to process.
     * @param direction The direction to process the text with.
     * @param callback  The callback instance.
     */
    public BidiResolver(String text, int direction, BidiCallback callback)
    {
        this.prefix = "";
        this.text = text;
        this.direction = direction;
        this.callback = callback;
    }

    /**
     * Appends the character to the StringBuilder sb, recursively replaced
     * by its mapping from the mirrors table if it has one.
     *
     * @param reverse Set to true to only replace characters whose mirrorOf value is 0.
     * @param i       The character to append.
     * @param sb      The StringBuilder to append the character(s) to.
     */
    public static void appendMirrored(boolean reverse, char i, StringBuilder sb)
    {
        // Each mapped character is expanded again, so chains resolve fully: if a maps to "bc" and
        // b maps to "d", appending a gives "dc". With reverse set, a character whose mirrorOf is
        // nonzero is appended unchanged even when it has a mapping.
        String mirror = Utils.lookup(BidiClass.mirrors, i);
        if (mirror != null && (!reverse || BidiClass.mirrorOf(i) == 0))
        {
            for (int j = 0; j < mirror.length(); j++)
                appendMirrored(reverse, mirror.charAt(j), sb);
        }
        else
        {
            sb.append(i);
        }
    }

    /**
     * Implements the Unicode Bidi Algorithm, as well as applying the composer.
     *
     * @param reverse Passed on to {@link #appendMirrored(boolean, char, StringBuilder)}.
     */
    public final void resolve(boolean reverse)
    {
        // result and temp buffers used throughout the process
        StringBuilder result = new StringBuilder();
        StringBuilder temp = new StringBuilder();
        // input/output accumulators
        this.hasStrong = false;
        this.hasDigits = false;
        // This pass reorders and composes this.text and then overwrites it, so chars and runs
        // refer to the composed text, not the constructor's input. Both flags are taken before
        // composition and only gate rules W1 and W3.
        for (int i = 0; i < this.text.length(); i++)
        {
            // get the class of the character we're working on right now
            int charClass = BidiClass.typeOf(this.text.charAt(i));
            // check for an AL or AN character
            this.hasStrong |= charClass == 2 || charClass == 6;
            // check for non-spacing marks
            this.hasDigits |= charClass == 8;
            // truncate the temp buffer
            temp.setLength(0);
            // get the next character, expanded if necessary
            appendMirrored(reverse, this.text.charAt(i), temp);
            // insert all characters from the temp buffer
            // in the correct order in the result buffer
            // according to the ordering rules
            for (int j = 0; j < temp.length(); j++)
            {
                // read the next character
                char ch = temp.charAt(j);
                // find the ideal insertion point
                int order = BidiClass.orderOf(ch);
                // This is a stable insertion by order. Order 0 always goes to the end. A positive
                // order moves left only past characters of greater order, never past an order-0
                // one. For example, a tail with orders [0, 230] plus an order-220 character gives
                // [0, 220, 230]. Equal orders keep their arrival order.
                int k = result.length();
                // if we can't just drop it in at the end
                if (order != 0)
                {
                    // push it back until we find a slot
                    while (k > 0 && BidiClass.orderOf(result.charAt(k - 1)) > order)
                        k--;
                }
                // put the character in its slot
                result.insert(k, ch);
            }
        }
        // the result buffer now contains the characters in the correct order,
        // ready to be composed
        char[] unicode = result.toString().toCharArray();
        // When nothing is left, chars ends up empty and runs holds a single TextRun with empty
        // text and level -1.
        if (unicode.length == 0)
        {
            this.text = "";
        }
        else
        {
            // the result buffer
            char[] output = new char[unicode.length];
            output[0] = unicode[0];
            // the character that the next one is composed with
            char previous = unicode[0];
            // the order of the last character that wasn't composed
            int previousOrder = BidiClass.orderOf(previous);
            // A leading character with nonzero order gets 0x100, so the next character composes
            // onto it only if its own order exceeds 0x100.
            if (previousOrder != 0)
                previousOrder = 0x100;

            // the position to insert the next character in
            int inserter = 1;
            // the position of the character that the next one is composed onto
            int insert = 0;
            for (int i = 1; i < unicode.length; i++)
            {
                // read the characters and their orders
                char current = unicode[i];
                int currentOrder = BidiClass.orderOf(current);
                // compose the two to a single ligature or character
                char ligature = BidiClass.composer.compose((int) previous << 16 | current);
                // check if we ended up with a character we can keep
                boolean discard = CharFilter.isExcluded(ligature);
                // if not, don't keep it
                if (discard)
                    ligature = (char) 0xFFFF;
                // 0xFFFF marks a rejected result, so any composer output equal to 0xFFFF is also
                // never used as a ligature.
                int newClass = BidiClass.mirrorOf(ligature);
                // we want to combine if:
                // - the composed character has a mirrorOf value of 0
                // - it's a character we want to keep
                // - the order of the previous character is lower (or 0)
                if (newClass == 0 && ligature != 0xFFFF && (previousOrder < currentOrder || previousOrder == 0))
                {
                    // compose these characters onto a single ligature
                    output[insert] = ligature;
                    // insert and previousOrder stay unchanged, so the next character is again
                    // composed onto output[insert] and compared with the order of the last
                    // character kept separately.
                    previous = ligature;
                }
                else
                {
                    // we can't compose; a character of order 0 becomes
                    // the new base that following characters are composed onto
                    if (currentOrder == 0)
                    {
                        // A nonzero-order character that cannot compose is still kept, but
                        // previous keeps the earlier base. Later characters may still compose onto
                        // that base if their order exceeds this one.
                        insert = inserter;
                        previous = unicode[i];
                    }
                    output[inserter++] = unicode[i];
                    previousOrder = currentOrder;
                }
            }
            // truncate the text
            this.text = new String(output, 0, inserter);
        }
        // rule P2 and P3: in case of auto-embedding level,
        // find the first L, AL, or R character in the paragraph
        if (this.direction == -1)
        {
            // If a type 0 comes first, or no type 1 or 2 appears, level is not assigned here and
            // keeps its earlier value, which is 0 on a fresh instance.
            for (int i = 0; i < this.text.length(); i++)
            {
                int type = BidiClass.typeOf(this.text.charAt(i));
                if (type == 1 || type == 2)
                {
                    this.level = 1;
                    break;
                }
                if (type == 0)
                    break;
            }
        }
        else
        {
            // Only the low 8 bits of direction survive the byte cast.
            this.level = (byte) this.direction;
        }
        // allocate the chars array
        this.chars = new BidiChar[this.text.length()];
        // the current embedding level
        int currentLevel = this.level;
        // the stack of override states
        int[] overrides = BidiTables.levels;
        // the stack of embedding levels
        ByteStack levels = new ByteStack();
        // overrides is pushed and popped together with levels, so stackPointer stays in step with
        // levels.count.
        int stackPointer = 0;
        int overriding = 0;
        // resolve the explicit levels and overrides
        for (int i = 0; i < this.text.length(); i++)
        {
            char ch = this.text.charAt(i);
            // create a snapshot of the character's bidi type
            this.chars[i] = new BidiChar();
            this.chars[i].type = BidiClass.typeOf(ch);
            this.chars[i].ch = ch;
            if (ch == '\u202B' || ch == '\u202E')
            {
                // RLE or RLO: go to the next odd level, unless it's too deep
                if ((this.chars[i].level = currentLevel & 255) < 60)
                {
                    levels.push((byte) currentLevel);
                    if (stackPointer == overrides.length)
                    {
                        // The array grows to 4 slots from empty and otherwise doubles (4, 8, 16),
                        // keeping the first stackPointer entries.
                        int newLength = overrides.length == 0 ? 4 : overrides.length * 2;
                        int[] out = new int[newLength];
                        Utils.arrayCopy(overrides, 0, out, 0, stackPointer);
                        overrides = out;
                    }
                    overrides[stackPointer++] = overriding;
                    currentLevel++;
                    currentLevel = (byte) ((byte) currentLevel | 1);
                    // RLO overrides the following characters to R
                    if (ch != '\u202B')
                        overriding = 1;
                    else
                        overriding = 0;
                }
            }
            else if (ch == '\u202A' || ch == '\u202D')
            {
                // LRE or LRO: go to the next even level, unless it's too deep
                if ((this.chars[i].level = currentLevel & 255) < 59)
                {
                    levels.push((byte) currentLevel);
                    if (stackPointer == overrides.length)
                    {
                        int newLength = overrides.length == 0 ? 4 : overrides.length * 2;
                        int[] out = new int[newLength];
                        Utils.arrayCopy(overrides, 0, out, 0, stackPointer);
                        overrides = out;
                    }
                    overrides[stackPointer++] = overriding;
                    currentLevel = (byte) ((byte) (currentLevel | 1) + 1);
                    // LRO overrides the following characters to L
                    if (ch != '\u202A')
                        overriding = 2;
                    else
                        overriding = 0;
                }
            }
            else if (ch != '\u202C' && this.chars[i].type != 9)
            {
                // overriding? then override it!
                this.chars[i].level = currentLevel & 255;
                if (overriding == 2)
                    this.chars[i].type = 0;
                else if (overriding == 1)
                    this.chars[i].type = 1;
            }
            else if (ch == '\u202C')
            {
                // process a pop directional format!
                this.chars[i].level = currentLevel & 255;
                // A PDF with no open embedding changes nothing. The PDF itself keeps the level it
                // closes.
                if (levels.count > 0)
                {
                    // restore the level from the top of the stack
                    currentLevel = levels.at(levels.count - 1);
                    // pop from the stack
                    int index = levels.count - 1;
                    Utils.checkRange(index, 0, index, "index");
                    int newCount = levels.count - 1;
                    levels.count = newCount;
                    if (index < newCount)
                        Utils.arrayCopy(levels.values, index + 1, levels.values, index, newCount - index);
                    levels.values[levels.count] = 0;
                    // reset the override to our parent
                    if (stackPointer == 0)
                        throw new IllegalStateException("The stack is empty.");
                    overriding = overrides[--stackPointer];
                    // remove the override from our stack
                    overrides[stackPointer] = 0;
                }
            }
            else if (this.chars[i].type == 9)
            {
                // process a boundary neutral!
                this.chars[i].level = currentLevel & 255;
            }
        }
        // process each run of characters with the same level
        int previousLevel = this.level & 255;
        int end;
        // Runs are cut on levels before rules I1 and I2 raise them. Later runs are read only when
        // their turn comes, so the raised levels of a run never affect the next run's boundaries.
        for (int start = 0; start < this.text.length(); start = end)
        {
            // sos is the parity of the higher of the previous and current levels, and it doubles
            // as type 0 (even) or 1 (odd). For example, previous 0 and current 1 give 1.
            int newLevel = this.chars[start].level;
            // the type at the start of the run
            int seq = parity(Math.max(previousLevel, newLevel));
            // figure out how long the current run is
            int next = start + 1;
            for (end = next; end < this.text.length() && this.chars[end].level == newLevel; end++)
            {
            }
            // the type at the end of the run
            int after = parity(Math.max(end < this.text.length() ? this.chars[end].level : this.level & 255, newLevel));
            int previous;
            // apply rule W1 to resolve NSM chars
            if (this.hasDigits)
            {
                // Type 8 takes the type of the preceding character, or sos at the run start, so a
                // chain of type 8s all take the same type.
                previous = seq;
                for (int i = start; i < end; i++)
                {
                    if (this.chars[i].type == 8)
                        this.chars[i].type = previous;
                    else
                        previous = this.chars[i].type;
                }
            }
            // apply rule W2
            previous = 3;
            // previous starts at 3, so a type 3 with no earlier type 0, 1 or 2 in the run stays 3.
            // After a type 2 it becomes 6. This must run before W3 turns type 2 into 1.
            for (int i = start; i < end; i++)
            {
                if (this.chars[i].type == 0 || this.chars[i].type == 1)
                    previous = 3;
                else if (this.chars[i].type == 2)
                    previous = 6;
                else if (this.chars[i].type == 3)
                    this.chars[i].type = previous;
            }
            // apply rule W3
            if (this.hasStrong)
            {
                for (int i = start; i < end; i++)
                {
                    if (this.chars[i].type == 2)
                        this.chars[i].type = 1;
                }
            }
            // apply rule W4
            for (int i = next; i < end - 1; i++)
            {
                // The loop covers start+1 to end-2, so the first and last characters of a run are
                // never changed here. For example, 3,4,3 becomes 3,3,3 and 6,7,6 becomes 6,6,6,
                // while 6,4,6 is left alone.
                if (this.chars[i].type != 4 && this.chars[i].type != 7)
                    continue;
                int after2 = this.chars[i - 1].type;
                int before = this.chars[i + 1].type;
                if (after2 == 3 && before == 3)
                    this.chars[i].type = 3;
                else if (this.chars[i].type == 7 && after2 == 6 && before == 6)
                    this.chars[i].type = 6;
            }
            // apply rule W5
            for (int i = start; i < end; i++)
            {
                if (this.chars[i].type != 5)
                    continue;
                // find the end of the run
                int runEnd = findRunEnd(i, end, new int[]{5});
                // look on both sides of the run
                int before = i == start ? seq : this.chars[i - 1].type;
                // A stretch of type 5 becomes 3 if the type before it, or else the type after it,
                // is 3. At run edges sos and eor are 0 or 1, so they never qualify. For example,
                // 3,5,5,0 becomes 3,3,3,0.
                if (before != 3)
                {
                    before = runEnd == end ? after : this.chars[runEnd].type;
                }
                if (before == 3)
                {
                    while (i < runEnd)
                        this.chars[i++].type = 3;
                }
                // advance current pointer to the end of the run
                i = runEnd;
            }
            // apply rule W6
            for (int i = start; i < end; i++)
            {
                // Leftover types 4, 5 and 7 become 13, which the N1/N2 pass treats as neutral.
                if (this.chars[i].type == 4 || this.chars[i].type == 5 ||
                        this.chars[i].type == 7)
                    this.chars[i].type = 13;
            }
            // apply rule W7
            previous = seq == 0 ? 0 : 3;
            // With an odd sos, previous starts at 3, so a type 3 stays 3 until a type 0 is seen. A
            // type 1 resets previous to 3 again.
            for (int i = start; i < end; i++)
            {
                if (this.chars[i].type == 1)
                    previous = 3;
                else if (this.chars[i].type == 0)
                    previous = 0;
                else if (this.chars[i].type == 3)
                    this.chars[i].type = previous;
            }
            // apply rules N1 and N2
            int newType, nextType;
            for (int i = start; i < end; i++)
            {
                // A stretch of types 10 to 13 takes the type on both sides when they agree, with 3
                // and 6 counting as 1 and sos or eor used at run edges. Otherwise it takes the
                // parity of the run level. For example, 1,12,3 gives 1,1,3, and 0,12,1 at level 0
                // gives 0,0,1.
                if (this.chars[i].type == 12 || this.chars[i].type == 13 ||
                        this.chars[i].type == 10 || this.chars[i].type == 11)
                {
                    // find the end of the run
                    int runEnd = findRunEnd(i, end, new int[]{10, 11, 12, 13});
                    // look on both sides of the run
                    if (i == start)
                    {
                        newType = seq;
                    }
                    else
                    {
                        newType = this.chars[i - 1].type;
                        if (newType == 6 || newType == 3)
                            newType = 1;
                    }
                    if (runEnd == end)
                    {
                        nextType = after;
                    }
                    else
                    {
                        nextType = this.chars[runEnd].type;
                        if (nextType == 6 || nextType == 3)
                            nextType = 1;
                    }
                    // use the embedding direction if both sides differ
                    if (newType != nextType)
                        newType = parity(newLevel);
                    while (i < runEnd)
                        this.chars[i++].type = newType;
                    // advance current pointer to the end of the run
                    i = runEnd;
                }
            }
            // apply rules I1 and I2
            if ((newLevel & 1) == 0)
            {
                // At an even level, type 1 rises by 1 and types 3 and 6 rise by 2. At an odd
                // level, types 0, 3 and 6 rise by 1. For example, at level 0 a type 1 becomes
                // level 1 and a type 3 becomes level 2.
                for (int i = start; i < end; i++)
                {
                    if (this.chars[i].type == 1)
                        this.chars[i].level++;
                    else if (this.chars[i].type == 6 || this.chars[i].type == 3)
                        this.chars[i].level += 2;
                }
            }
            else
            {
                for (int i = start; i < end; i++)
                {
                    if (this.chars[i].type == 0 || this.chars[i].type == 6
                            || this.chars[i].type == 3)
                        this.chars[i].level++;
                }
            }
            // This is the unraised level, so the next run's sos compares original levels.
            previousLevel = newLevel;
        }
        // with a callback, numbers take the level of the preceding text
        if (this.callback != null)
        {
            // Types 3 and 6 copy the level of the nearest preceding character of another type, or
            // the paragraph level when they lead. For example, levels 1 and 2 on a type 1 followed
            // by a type 3 become 1 and 1.
            int previous = this.level & 255;
            for (BidiChar b : this.chars)
            {
                if (b.type != 3 && b.type != 6)
                    previous = b.level;
                else
                    b.level = previous;
            }
        }
        // alright, we have our levels, now to break down the paragraph
        // in sequences of same level so we can return them to the caller
        StringBuilder sb = new StringBuilder();
        this.runs = new ArrayList<TextRun>();
        int runLevel = -1;
        // Removed formatting characters still received levels and types above. Skipping them does
        // not end a run, so same-level text on both sides of one joins a single run.
        for (int i = 0; i < this.chars.length; i++)
        {
            // remove all explicit formatting characters
            if ("\u200F\u202B\u202E\u200E\u202A\u202D\u202C".indexOf(this.chars[i].ch) != -1)
                continue;
            // append the text to the current run if the level is the same
            if (this.chars[i].level == runLevel && runLevel != -1)
            {
                sb.append(this.chars[i].ch);
                continue;
            }
            // we have a new run!
            if (runLevel != -1)
            {
                // store the previous run
                this.runs.add(new TextRun(sb.toString(), runLevel));
            }
            // append the character
            sb.setLength(0);
            runLevel = this.chars[i].level;
            sb.append(this.chars[i].ch);
        }
        this.runs.add(new TextRun(sb.toString(), runLevel));
    }

    /**
     * Runs the simplification rules and returns the results
     * for this paragraph.
     *
     * @param rtl Whether this paragraph is RTL.
     * @return The properly weighed-out runs for this paragraph.
     */
    public final ArrayList<TextRun> computeRuns(boolean rtl)
    {
        // run the resolver
        resolve(true);
        // apply the numeric heuristic
        for (TextRun run : this.runs)
        {
            // should this run be considered numeric?
            boolean hasNonNumeric = false;
            boolean hasNumeric = false;
            boolean hasSigns = false;
            // A run is numeric only if it has at least one type 3 or 6 character and nothing else
            // but signs and the separators below. For example, "-12.5" is numeric and signed,
            // while "," alone is not numeric.
            for (int i = 0; i < run.text.length(); i++)
            {
                char c = run.text.charAt(i);
                int type = BidiClass.typeOf(c);
                // EN and AN count as numeric, signs and separators are allowed
                if (type == 3 || type == 6)
                    hasNumeric = true;
                else if (c == '+' || c == '-' || c == '/')
                    hasSigns = true;
                else if (c == ',' || c == '.' || c == ':' || c == 0x060C)
                    continue;
                else
                    hasNonNumeric = true;
            }
            run.numeric = !hasNonNumeric && hasNumeric;
            run.signed = hasSigns;
        }
        // lower the level of numeric runs to the level of their neighboring runs
        for (int i = 0; i < this.runs.size(); i++)
        {
            // current run
            TextRun current = this.runs.get(i);

            // if this run isn't numeric, skip it
            if (!current.numeric)
                continue;
            // previous and next levels
            int neutralPrevious = -1;
            int neutralAfter = -1;
            // Earlier runs may already have been replaced in this loop, so a lowered left
            // neighbour is seen with its new level. groupLevel never exceeds current.level:
            // previous 1, current 2 and next 0 give max(1, 0) = 1. A run with no neighbours gets
            // -1 and is left alone.
            if (i > 0)
                neutralPrevious = Math.min(this.runs.get(i - 1).level, current.level);
            if (i + 1 < this.runs.size())
                neutralAfter = Math.min(this.runs.get(i + 1).level, current.level);
            // get the final level
            int groupLevel = Math.max(neutralPrevious, neutralAfter);
            // no neighbors or no change, don't touch it
            if (groupLevel < 0 || groupLevel == current.level)
                continue;
            // create a new run, copy over the signed and numeric flags
            TextRun run = new TextRun(current.text, groupLevel);
            run.numeric = current.numeric;
            run.signed = current.signed;
            // update the run at this position
            this.runs.set(i, run);
        }
        // merge adjacent runs with the same level and merge flag
        if (this.runs.size() > 1)
        {
            // the grouped list of runs
            ArrayList<TextRun> grouped = new ArrayList<TextRun>(this.runs.size());
            // the current group information
            int groupStart = 0;
            int groupLen = 0;
            // Adjacent runs merge when both level and mergeFlag() match. i == size acts as a
            // sentinel with level -1 that flushes the last group. A group of one keeps its run
            // object, while a merged group gets a new TextRun carrying only text and level.
            int currentLevel = this.runs.get(0).level;
            boolean currentSign = this.runs.get(0).mergeFlag();
            boolean sign;
            int level;
            // loop the current runs
            for (int i = 0; i <= this.runs.size(); i++)
            {
                // not the end of the run, so get the current run info
                if (i < this.runs.size())
                {
                    level = this.runs.get(i).level;
                }
                else
                {
                    // invalid, indicates the end
                    level = -1;
                }
                sign = i < this.runs.size() && this.runs.get(i).mergeFlag();
                // when we get to a new group, add the previous one
                if (level != currentLevel || sign != currentSign)
                {
                    if (groupLen == 1)
                    {
                        grouped.add(this.runs.get(groupStart));
                    }
                    else
                    {
                        // append all the run texts of the group
                        StringBuilder sb = new StringBuilder();
                        for (int k = groupStart; k < groupStart + groupLen; k++)
                        {
                            String text = this.runs.get(k).text;
                            if (text != null) sb.append(text);
                        }
                        // create a new TextRun
                        grouped.add(new TextRun(sb.toString(), currentLevel));
                    }
                    // start a new group
                    groupStart = i;
                    currentSign = sign;
                    currentLevel = level;
                    groupLen = 0;
                }
                // continue the run
                groupLen++;
            }
            // store the final list
            this.runs = grouped;
        }
        // finally, reverse the order if the direction doesn't match
        if (this.runs.size() > 1)
        {
            // figure out the lowest level
            int lowestLevel = this.runs.get(0).level;
            // Reversal happens only when the parity of the lowest level disagrees with rtl.
            for (int i = 1; i < this.runs.size(); i++)
                lowestLevel = Math.min(lowestLevel, this.runs.get(i).level);
            // are we in RTL mode?
            if (((lowestLevel % 2 == 1) != rtl) && this.runs.size() > 1)
            {
                // the reversed list of runs
                ArrayList<TextRun> reversed = new ArrayList<TextRun>(this.runs.size());
                // start and length of the current group
                int newCur = 0;
                int newLen = 0;
                // Consecutive runs with equal orderFlag() form groups. Each group is added
                // reversed and then the whole list is reversed, so the groups swap order while
                // runs inside a group keep theirs. For example, groups {a, b} and {c} give c, a,
                // b. The sentinel flips the flag to flush the last group.
                boolean oldBreak = this.runs.get(0).orderFlag();
                boolean newBreak;
                // find all groups of runs with the same order flag
                for (int i = 0; i <= this.runs.size(); i++)
                {
                    // not end of the run, so get the current run info
                    if (i < this.runs.size())
                        newBreak = this.runs.get(i).orderFlag();
                    else
                        // invalid, indicates the end
                        newBreak = oldBreak == true ? false : true;
                    // reached a new group?
                    if (newBreak != oldBreak)
                    {
                        // add the runs of the finished group in reverse order
                        for (int k = newCur + newLen - 1; k >= newCur; k--)
                        {
                            reversed.add(this.runs.get(k));
                            reversed.size();
                        }
                        // start a new group
                        newCur = i;
                        oldBreak = newBreak;
                        newLen = 1;
                    }
                    else newLen++;
                }
                // reverse the order of the groups
                Collections.reverse(reversed);

                // we now have a reversed list of runs
                this.runs = reversed;
            }
        }
        // we are done!
        ArrayList<TextRun> output = this.runs;
        // deallocate all the data for bidi processing
        this.runs = null;
        // return the computed runs to the caller
        return output;
    }

    /**
     * Finds the end of the current run.
     *
     * @param offset  The current offset.
     * @param end     The end of the bidi loop.
     * @param classes The classes that push the run forward.
     * @return The index where this run ends.
     */
    public final int findRunEnd(int offset, int end, int[] classes)
    {
        // Returns the first index in [offset, end) whose type is not in classes. It returns end
        // when every type matches or when offset is already at or past end.
        int index = offset - 1;
        while (++index < end)
        {
            // check if the character is in the list
            boolean needsUpdate = false;
            for (int j = 0; j < classes.length && !needsUpdate; j++)
            {
                // the character has one of the classes
                if (this.chars[index].type == classes[j])
                    needsUpdate = true;
            }
            // this character isn't included, stop here
            if (!needsUpdate)
                return index;
        }
        return end;
    }

    /**
     * Helper utility method for checking parity (even vs. odd) of the input.
     *
     * @param level The level to check for parity.
     * @return 0 for even, 1 for odd input.
     */
    public static int parity(int level)
    {
        // Only the low bit is tested, so negative input works too: -1 gives 1.
        return ((level & 1) == 0) ? 0 : 1;
    }
}
