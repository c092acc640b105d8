/*
 * Visitor that looks for one scope node, by index or by name, and stores it in match. The callback
 * that finds it returns 2, and the others return 0; indexed-element callbacks always return 0.
 */
package app.layout;

import app.codec.MessageFormatter;

public final class ScopeMatcher extends NodeVisitor
{
    public ScopeNode match;
    public int index;
    public String name;
    public boolean isNamed;
    public int level;

    @Override
    public final int enterScope(ScopeNode node)
    {
        // Named searches match on entering a scope when level is 1 and on leaving it when level is
        // 0, while index searches match on both.
        if((!isNamed && this.index == node.index) || (isNamed && level == 1 && MessageFormatter.matchesName(name, node.name))) {
            match = node;

            return 2;
        }

        return 0;
    }

    @Override
    public final int visitIndexedElementStart(IndexedElement element) {
        return 0;
    }

    @Override
    public final int exitScope(ScopeNode node)
    {
        if((!isNamed && index == node.index) || (isNamed && level == 0 && MessageFormatter.matchesName(name, node.name))) {
            match = node;

            return 2;
        }

        return 0;
    }

    @Override
    public final int visitIndexedElementEnd(IndexedElement element) {
        return 0;
    }

    public ScopeMatcher(int index, boolean ignored)
    {
        this.index = index;
        name = "";
        isNamed = false;
        level = 1;
    }

    public ScopeMatcher(String name, int level)
    {
        this.index = -1;
        this.name = name;
        this.isNamed = true;
        this.level = level;
    }
}
