/*
 * Lays out children separated by symbols taken from the SymbolWriter. addChild puts symbol 15180
 * before the first child and symbol 15200 before each later one, and keeps the later symbols in
 * the bullets list. layoutChildren adds symbol 15190 at the end, lays everything out, then scales
 * every symbol by the ratio of the tallest child's height to the lead symbol's height. count
 * records how many children have been added, which decides which symbol comes next.
 */
package app.layout;

import app.util.BitmapUtils;
import java.util.ArrayList;

public final class BulletedLayoutNode extends LayoutNode3  {
    public ArrayList<MathTextElement> bullets;
    public LayoutNode3 leadBullet;
    public LayoutNode3 trailBullet;
    public SymbolWriter symbols;
    public int count;

    @Override
    public final void layoutChildren() {
        if(this.leadBullet == null) {
            // If no child was ever added, the lead symbol is created here, so the node still opens
            // with it.
            this.leadBullet = new MathTextElement(this.context, Character.toString(((Character)this.symbols.getSymbol(15180)).charValue()), this.getFormat());
            super.addChild(this.leadBullet);
        }
        // The trail symbol is added after all content, so it lays out last.
        this.trailBullet = new MathTextElement(this.context, Character.toString(((Character)this.symbols.getSymbol(15190)).charValue()), this.getFormat());
        super.addChild(this.trailBullet);
        super.layoutChildren();
        float f = 0f;
        for(LayoutNode3 child: super.children) {
            f = Math.max(f, child.bounds.height);
        }
        // This is the scale factor for all symbols. For example a tallest child of 30 with a lead
        // symbol of height 10 gives 3.
        f /= this.leadBullet.bounds.height;
        this.alignTo(f, this.leadBullet);
        this.alignTo(f, this.trailBullet);
        // The separators recorded by addChild get the same scale as the lead and trail symbols.
        for(MathTextElement bullet: this.bullets) {
            this.alignTo(f, ((LayoutNode3)bullet));
        }
    }

    public BulletedLayoutNode(RunContext runContext, MathTreeNode textNode) {
        super(runContext, textNode);
        this.bullets = new ArrayList<>();
        // The SymbolWriter is taken from the text node's layoutNode, and the cast throws if it is
        // of another type.
        this.symbols = (SymbolWriter)textNode.layoutNode;
    }

    /**
     * A null node is skipped. Above a factor of 1 the symbol's centre offset is set to half its
     * height; for example a factor of 3 and a height of 30 gives 15.
     */
    public final void alignTo(float f, LayoutNode3 node) {
        if(node == null) {
            return;
        }
        node.translate(1f, f);
        super.alignWithChild(node);
        if(f > 1f) {
            node.centerOffset = node.bounds.height / 2f;
        }
    }

    @Override
    public final void addChild(LayoutNode3 node) {
        MathTextElement bullet;
        // The first child gets the lead symbol. Every later child gets a separator, which is
        // recorded so that layoutChildren can scale it.
        if(this.count == 0) {
            bullet = new MathTextElement(this.context, Character.toString(((Character)this.symbols.getSymbol(15180)).charValue()), this.getFormat());
            this.leadBullet = bullet;
        }
        else {
            bullet = new MathTextElement(this.context, Character.toString(((Character)this.symbols.getSymbol(15200)).charValue()), this.getFormat());
            BitmapUtils.addItem(this.bullets, bullet);
        }
        // The symbol goes in before the child, which keeps the order symbol, child, symbol, child.
        super.addChild(((LayoutNode3)bullet));
        super.addChild(node);
        ++this.count;
    }
}
