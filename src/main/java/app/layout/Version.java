/*
 * A three-part version with a shared zero value and a shared all-maximum value.
 */
package app.layout;

public final class Version extends VersionBase
{
    public static Version  maxValue = new Version(Integer.MAX_VALUE,  Integer.MAX_VALUE,  Integer.MAX_VALUE);
    public static Version zeroValue = new Version(0,0,0);

    public Version(int major, int minor, int build)
    {
	super(major, minor, build);
    }

    // Adds two components, saturating at Integer.MAX_VALUE on overflow.
    public static int addSaturated(int left, int right)
    {
	// For example, MAX_VALUE plus 1 wraps to a negative int, so the method returns MAX_VALUE.
	int sum = left + right;
	if (sum >= 0) {
	    return sum;
	}
	return Integer.MAX_VALUE;
    }


    /**
     * Adds the versions component by component with saturation rather than choosing the larger
     * one; for example 1.2.3 with 0.0.1 gives 1.2.4.
     */
    public final Version max(Version other)
    {
	return new Version(addSaturated(major, other.major), addSaturated(minor, other.minor), addSaturated(build, other.build));
    }

    @Override
    public final String toString()
    {
	// Only the all-maximum version prints as "inline"; every other version prints as
	// major.minor.build.
	if ((major == Integer.MAX_VALUE) && (minor == Integer.MAX_VALUE) && (build == Integer.MAX_VALUE)) {
	    return "inline";
	}
	return major + "." + minor + "." + build;
    }

}
