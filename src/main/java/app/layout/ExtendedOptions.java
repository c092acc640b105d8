/*
 * StyleSettings with an autoUpdate flag that starts as true.
 */
package app.layout;

public class ExtendedOptions extends StyleSettings{public boolean autoUpdate=true;public ExtendedOptions(){}public ExtendedOptions(StyleSettings settings){super(settings);}}
