package app.codec;

/** An algorithm known by its full name, e.g. "AES/CBC/PKCS7". */
public interface NamedAlgorithm extends NamedObject {
    String getName();
}
