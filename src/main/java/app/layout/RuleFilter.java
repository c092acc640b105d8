package app.layout;

/**
 * Filter that tests a token against a primary rule and, unless the context
 * says otherwise, a secondary rule.
 */
public abstract class RuleFilter {

    /** The context. */
    public ParseContext context;
    
    /** When set, the secondary rule is not consulted. */
    public boolean skipAll;

    /**
     * Secondary rule, consulted only when the primary rule does not match.
     *
     * @param tok the token
     * @return true, if the token matches
     */
    public abstract boolean secondary(RtfControlToken tok);
    
    /**
     * Primary rule.
     *
     * @param tok the token
     * @return true, if the token matches
     */
    public abstract boolean primary(RtfControlToken tok);
    
	/**
	 * Instantiates a new rule filter.
	 *
	 * @param context the context
	 */
	public RuleFilter(ParseContext context) {
        // skipAll starts false, so the secondary rule stays active when the context carries no
        // filter options.
        this.skipAll = false;
		this.context = context;
		if (context.filterOptions != null) {
			this.skipAll = context.filterOptions.skipsSecondary();
		}
	}
   
	/**
	 * Matches.
	 *
	 * @param tok the token
	 * @return true, if the primary rule matches, or the secondary rule matches and is not skipped
	 */
	public final boolean matches(final RtfControlToken tok) {
		// The primary rule always runs first and short-circuits a match. The secondary rule runs
		// only after a primary miss, and only while skipAll is clear.
		if (this.primary(tok)) {
			return true;
		}	
		if (!this.skipAll) {
			return this.secondary(tok);
		}
		return false;
	}
}
