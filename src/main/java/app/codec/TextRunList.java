/*
 * Holds a list of run entries and two string lists, all created empty by the constructor so none
 * starts null.
 */
package app.codec;

import java.util.ArrayList;

public final class TextRunList
{
    public ArrayList<RunEntry> runs;
    public ArrayList<String> names;
    public ArrayList<String> values;

    public TextRunList()
    {
        runs = new ArrayList<RunEntry>();
        names = new ArrayList<String>();
        values = new ArrayList<String>();
    }
}
