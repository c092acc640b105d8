// Stand-in: the options a package is opened with for its digital signatures (RelationshipTypes makes one when there are load settings and hands it to the package); here it holds its source only (neutral results: no options).
package app.codec;

public class SignatureOptions {
    public Object source;

    public SignatureOptions(Object source) {
        this.source = source;
    }
}
