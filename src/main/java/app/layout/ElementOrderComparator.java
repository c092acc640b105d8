/*
 * Sorts pages by default width, then puts pages whose properties are not cloneable before
 * cloneable ones, then compares root section label widths.
 */
package app.layout;

import java.util.Comparator;

public final class ElementOrderComparator implements Comparator<MetricsPage>{@Override
	public final int compare(MetricsPage page1,MetricsPage page2){try{
		// The NullPointerException thrown here is caught below and rethrown wrapped in a
		// RuntimeException.
		if (page1==null||page2==null){throw new NullPointerException();}int result=app.codec.BitArrays.compareInts(page1.getDefaultWidth(),page2.getDefaultWidth());
		if (result==0){SpanComment props=page1.getProperties();SpanComment otherProps=page2.getProperties();
		boolean cloneable=props.cloneable;
		if (!cloneable&&otherProps.cloneable){result=-1;}else{
		if (cloneable&&!otherProps.cloneable){result=1;}else{
		result=app.codec.BitArrays.compareInts(page1.getRootSection().node.labelWidth,page2.getRootSection().node.labelWidth);}}}return result;}catch(Exception e){throw new RuntimeException(e);}}}
