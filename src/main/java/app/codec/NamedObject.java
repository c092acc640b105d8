package app.codec;

import java.io.Serializable;

/**
 * An interface for objects identified by a name.
 *
 */
public interface NamedObject extends Serializable
{
    /**
     * Compares this object with another one
     * @param obj the other object
     * @return true when both are equal
     */
    @Override
	boolean equals( Object obj );

    /**
     * The hash code for this object
     * @return return the hash code
     */
    @Override
	int hashCode();

    /**
     * Gets the name of this object
     * @return the name
     */
    String getName( );
}
