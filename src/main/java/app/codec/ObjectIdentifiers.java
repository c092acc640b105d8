/*
 * Declares object identifier constants, several of them built by static helper methods that also
 * construct sibling identifiers under a base arc. Interface fields are initialised in textual
 * order, so each helper reads only constants declared above it. INITIALIZED exists to run
 * initialize() during that pass.
 */
package app.codec;

import java.util.Objects;

public interface ObjectIdentifiers {

	public static final ObjectId NETSCAPE_CERT_EXTENSION = new ObjectId("2.16.840.1.113730.1");

	/**
	 * Holds the identifier returned by initB, "2.16.840.1.113733.1", which is not built from
	 * NETSCAPE_CERT_EXTENSION.
	 */
	ObjectId VERISIGN = initB();

	// Creates the sub-arcs of the Netscape base; only the returned identifier is kept.
    static ObjectId initB() {
        new ObjectId(NETSCAPE_CERT_EXTENSION, "1");
        Objects.requireNonNull(NETSCAPE_CERT_EXTENSION);
        new ObjectId(NETSCAPE_CERT_EXTENSION, "2");
        Objects.requireNonNull(NETSCAPE_CERT_EXTENSION);
        new ObjectId(NETSCAPE_CERT_EXTENSION, "3");
        Objects.requireNonNull(NETSCAPE_CERT_EXTENSION);
        new ObjectId(NETSCAPE_CERT_EXTENSION, "4");
        Objects.requireNonNull(NETSCAPE_CERT_EXTENSION);
        new ObjectId(NETSCAPE_CERT_EXTENSION, "7");
        Objects.requireNonNull(NETSCAPE_CERT_EXTENSION);
        new ObjectId(NETSCAPE_CERT_EXTENSION, "8");
        Objects.requireNonNull(NETSCAPE_CERT_EXTENSION);
        new ObjectId(NETSCAPE_CERT_EXTENSION, "12");
        Objects.requireNonNull(NETSCAPE_CERT_EXTENSION);
        new ObjectId(NETSCAPE_CERT_EXTENSION, "13");
        return new ObjectId("2.16.840.1.113733.1");
    }

ObjectId ENTRUST = initC();

/**
 * Reads the constant assigned from initB, so its field must stay below that declaration. It
 * returns "1.2.840.113533.7", which is not built from its inputs.
 */
static ObjectId initC() {
    new ObjectId(VERISIGN, "6.3");
    Objects.requireNonNull(VERISIGN);
    new ObjectId(VERISIGN, "6.9");
    Objects.requireNonNull(VERISIGN);
    new ObjectId(VERISIGN, "6.11");
    Objects.requireNonNull(VERISIGN);
    new ObjectId(VERISIGN, "6.13");
    Objects.requireNonNull(VERISIGN);
    new ObjectId(VERISIGN, "6.15");
    Objects.requireNonNull(VERISIGN);
    new ObjectId(VERISIGN, "8.1");
    final ObjectId novell = new ObjectId("2.16.840.1.113719");
    new ObjectId(novell, "1.9.4.1");
    return new ObjectId("1.2.840.113533.7");
}

	 /**
	  * Returns the 66.10 child of the constant set by initC; its field is declared after that one,
	  * so the base is already set.
	  */
	 static ObjectId initD() {

          new ObjectId(ENTRUST, "65.0");
          Objects.requireNonNull(ENTRUST);
          return new ObjectId(ENTRUST, "66.10");
      }
	 
	/**
	 * Placed after the field it depends on; moving it above would pass null as the parent.
	 */
	ObjectId ENTRUST_66_10 = initD();
	static final ObjectId ASCOM_7_1_1_2 = new ObjectId("1.3.6.1.4.1.188.7.1.1.2");

	// 1.3.6.1.4.1.3029.1
	static final ObjectId CRYPTLIB = initF();

	static ObjectId initF() {
		return new ObjectId(new ObjectId("1.3.6.1.4.1.3029"), "1");
	}

	/**
	 * Composed from CRYPTLIB, which is initialised one declaration earlier.
	 */
	static final ObjectId CRYPTLIB_1_1 = new ObjectId(ObjectIdentifiers.CRYPTLIB, "1.1");

	static final ObjectId CRYPTLIB_1_2 = initH();

	/**
	 * If the declarations are put in the wrong order, the null check fails with
	 * NullPointerException at class initialisation instead of building an identifier with a null
	 * parent.
	 */
	static ObjectId initH() {
		Objects.requireNonNull(CRYPTLIB);
		return new ObjectId(CRYPTLIB, "1.2");
	}

	static final ObjectId CRYPTLIB_1_3 = initI();

	static ObjectId initI() {
		Objects.requireNonNull(CRYPTLIB);
		return new ObjectId(CRYPTLIB, "1.3");
	}

	static final ObjectId CRYPTLIB_1_4 = initJ();

	static ObjectId initJ() {
		Objects.requireNonNull(CRYPTLIB);
		return new ObjectId(CRYPTLIB, "1.4");
	}

	static final ObjectId ARC_1722_12_2 = new ObjectId("1.3.6.1.4.1.1722.12.2");

	/**
	 * Always true; evaluating it runs initialize() while the interface is initialised.
	 */
	boolean INITIALIZED = initialize();

	static boolean initialize() {
		new ObjectId(ARC_1722_12_2, "1.5");
		Objects.requireNonNull(ARC_1722_12_2);
		new ObjectId(ARC_1722_12_2, "1.8");
		Objects.requireNonNull(ARC_1722_12_2);
		new ObjectId(ARC_1722_12_2, "1.12");
		Objects.requireNonNull(ARC_1722_12_2);
		new ObjectId(ARC_1722_12_2, "1.16");
		Objects.requireNonNull(ARC_1722_12_2);
		new ObjectId(ARC_1722_12_2, "2.4");
		Objects.requireNonNull(ARC_1722_12_2);
		new ObjectId(ARC_1722_12_2, "2.5");
		Objects.requireNonNull(ARC_1722_12_2);
		new ObjectId(ARC_1722_12_2, "2.7");
		Objects.requireNonNull(ARC_1722_12_2);
		new ObjectId(ARC_1722_12_2, "2.8");
		new ObjectId("1.3.6.1.4.1.11591.4.11");
		return true;
	}
}
