/*
 * Holds nine paragraph property levels whose borders form a chain of parents. Level 0's borders
 * inherit from baseLevel's, and each later level's from the level before it. copy clones the table
 * and copies baseLevel and every level.
 */
package app.layout;

public final class StyleTable3 implements Cloneable {
    public ParagraphProperties baseLevel;
    public ParagraphProperties[] levels = new ParagraphProperties[9];
    
    public StyleTable3() {
        for (int i = 0; i < this.levels.length; i++) {
            this.levels[i] = new ParagraphProperties();
            var baseLevel = new ParagraphProperties();
            this.levels[i].copyFrom(baseLevel);
            baseLevel.setStartValue(i);
            if (i > 0) {
                baseLevel.copyFrom(this.levels[i - 1]);
                this.levels[i].getBorders().setParent(this.levels[i - 1].getBorders());
            }
        }
        this.baseLevel = new ParagraphProperties();
        // Level 0 is linked only after the loop, because baseLevel is created here, after the
        // other levels.
        this.levels[0].copyFrom(this.baseLevel);
        this.levels[0].getBorders().setParent(this.baseLevel.getBorders());
    }

    public final StyleTable3 copy() {
        StyleTable3 copy;
        try {
            copy = (StyleTable3)this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        copy.baseLevel = this.baseLevel.copy();
        copy.levels = new ParagraphProperties[this.levels.length];
        // A new array is filled, so the copy does not share levels with the original.
        for (int i = 0; i < this.levels.length; i++) copy.levels[i] = this.levels[i].copy();
        return copy;
    }
}
