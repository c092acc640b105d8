// Stand-in: reads a paragraph's elements through a run-property chain and a paragraph-property chain (BodyReader case 2); it reads nothing here (neutral results: process does nothing).
package app.layout;

public class ElementChainReader {
    public Object runChain;
    public Object paragraphChain;

    public ElementChainReader(Object runChain, Object paragraphChain) {
        this.runChain = runChain;
        this.paragraphChain = paragraphChain;
    }

    public void process(ReadContext context) {
    }
}
