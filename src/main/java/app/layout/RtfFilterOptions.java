package app.layout;

/** Options of an RTF read that narrow what the control-word rules match. */
public interface RtfFilterOptions {
    /** True when the rules' secondary matches are to be skipped. */
    boolean skipsSecondary();
}
