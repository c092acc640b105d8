/*
 * Wraps an ASN.1 sequence whose entries are held as Shape objects. Each non-Shape entry is
 * converted through ASN1Set.getInstance, and null entries are kept as null. The name style in
 * type, set from DEFAULT_TYPE at construction, drives the equality fallback and the string output.
 * equals first compares DER encodings and only then asks type.areEqual, while toString reads the
 * symbol table of a StandardNameStyle. hashCode walks a copy of the elements, XORs each attribute
 * type with its escaped, whitespace-normalized value, and caches the result, so elements should
 * not change after the first hashCode call.
 */
package app.codec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSequence;

public final class Asn1Sequence
    extends ASN1Object
    implements Asn1Choice
{
    public Shape[] elements;
    /**
     * Each constructor copies this into type, so reassigning it affects only sequences built
     * afterwards.
     */
    public static NameStyle DEFAULT_TYPE = StandardNameStyle.INSTANCE;
    /**
     * cachedHash is written before the volatile hashComputed flag, so a thread that reads the flag
     * as true also sees the finished hash.
     */
    public int cachedHash; 
    public volatile boolean hashComputed; 

    public NameStyle type;

    /**
     * return an ASN.1 sequence from the passed in object.
     *
     * @param obj an ASN.1 sequence object, or null.
     * @return a Asn1Sequence instance, or null.
     */
    public static Asn1Sequence getInstance(Object obj)
    {
        // An existing Asn1Sequence is returned as is, not copied, and null passes through as null.
        if (obj == null || obj instanceof Asn1Sequence)
        {
            return (Asn1Sequence)obj;
        }

        if (obj != null)
        {
            // Any other object is converted through ASN1Sequence.getInstance, which decides
            // what it accepts.
            return new Asn1Sequence(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * @param seq the sequence to start with.
     */
    public Asn1Sequence(ASN1Sequence seq)
    {
    	type = DEFAULT_TYPE;
    	// The array is sized from seq.size() up front, and index advances once per enumerated
    	// entry, null included, so positions match the source sequence.
    	elements = new Shape[seq.size()];

        int index = 0;

        for (Enumeration e = seq.getObjects(); e.hasMoreElements();)
        {   
        	Object element = e.nextElement();
        	
        	if (element instanceof Shape) {
        		 elements[index++] = (Shape)element;     		
        	} else {
        		// An entry that is neither a Shape nor null must be accepted by
        		// ASN1Set.getInstance, or construction fails here.
        		elements[index++] = (element != null ? new Shape(ASN1Set.getInstance(element)) : null);
        	}
        }
    }

    /**
     * Returns the ASN.1 primitive form of this object.
     */
    @Override
	public ASN1Primitive toASN1Primitive()
    {
    	// The encoding is rebuilt from the current elements array on every call, so equals always
    	// reflects the array as it is now.
    	return new DERSequence(elements);
    }

    
    public Shape[] getElements()
    {
        // NB: Mustn't return this.elements directly
        Shape[]    rv = new Shape[elements.length];

        // This is a shallow copy: the array is new but the Shape objects in it are shared with
        // this sequence.
        System.arraycopy(elements, 0, rv, 0, rv.length);

        return rv;
    }

    /**
     * return true if this sequence is equal to the object provided.
     */
    @Override
	public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        // Both this wrapper and a plain ASN1Sequence can be compared; any other type is unequal.
        if (!(obj instanceof Asn1Sequence) && !(obj instanceof ASN1Sequence))
        {
            return false;
        }

        ASN1Encodable other = (ASN1Encodable)obj;

        ASN1Primitive otherObject = other.toASN1Primitive(); 

        // Identical DER encodings settle equality at once; the style comparison below runs only
        // when the encodings differ.
        if (this.toASN1Primitive().equals(otherObject))
        {
            return true;
        }

        try
        {
            // The other side is rewrapped so that type.areEqual receives two Asn1Sequence values;
            // any exception from the conversion or the comparison counts as not equal.
            return type.areEqual(this, new Asn1Sequence(ASN1Sequence.getInstance(other.toASN1Primitive())));
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    
    @Override
	public int hashCode()
    {
    	if (hashComputed) 
    	{
    	    return cachedHash;
    	} 
    	else 
    	{
	        Objects.requireNonNull(type); 
	        int hashCode = 0;
	
	        Shape[] rdns = this.getElements();
	        
	        for(int i=0; i!= rdns.length; i++)
	        {
	
	            // XOR makes the hash independent of element and component order, and two identical
	            // type/value pairs cancel each other out.
	            if (rdns[i].isMultiValued())   
	            {
	                Component[] tv = rdns[i].getComponents();   
	
	                for(int t=0; t!=tv.length; t++)
	                {
	                    hashCode ^= tv[t].type.hashCode(); 
	                    // The hash is taken from the value after escapeRdnValue and then
	                    // normalizeWhitespace, not from the raw value.
	                    hashCode ^= (BitArrays.normalizeWhitespace(BitArrays.escapeRdnValue(tv[t].value))).hashCode();
	                }
	            }
	            else  
	            {
                    // A single-valued Shape with no first component adds nothing to the hash.
                    if (rdns[i].getFirst() != null) {
                        hashCode ^= rdns[i].getFirst().type.hashCode();  
                        hashCode ^= (BitArrays.normalizeWhitespace(BitArrays.escapeRdnValue(rdns[i].getFirst().value))).hashCode();
                    }
	            }
	        }
	        cachedHash = hashCode;
	        hashComputed = true;
	        return hashCode;
    	}
    }



    /**
	  * convert the structure to a string, joining the elements with ','
	  * and multi-valued components with '+'.
	  */
    @Override
	public String toString()
    {
        // type must be a StandardNameStyle here: any other NameStyle makes this cast throw
        // ClassCastException, and a null type fails requireNonNull on the next line.
        StandardNameStyle dnS = (StandardNameStyle)type;
        Objects.requireNonNull(dnS);
        StringBuffer buf = new StringBuffer();
        boolean first = true;

        Shape[] rdns = this.getElements();

        for(int i=0; i< rdns.length; i++)
        {
            if (first)
            {
                first = false;
            }
            else
            {
                // The comma goes before every element but the first, even before one that writes
                // nothing. For example, elements A and multi-valued B, C give "A,B+C", with each
                // part written by appendAttribute.
                buf.append(',');
            }
            // ====
            Shape rdn = rdns[i];
            
            Hashtable oidSymbols = dnS.defaultSymbols;
            
            if (rdn.isMultiValued())
            {
                boolean firstAtv = true;

                Component[] atvs = rdn.getComponents();

                for( int j=0; j != atvs.length; j++)
                {
                    if (firstAtv)
                    {
                        firstAtv = false;
                    }
                    else
                    {
                        buf.append('+');
                    }
                    BitArrays.appendAttribute(buf, atvs[j], oidSymbols);
                }
            }
            else
            {
            	if (rdn.getFirst() != null) { 
            		BitArrays.appendAttribute(buf, rdn.getFirst(), oidSymbols);
            	}
            }
        }

        return buf.toString();
    }
}
