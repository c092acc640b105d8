/*
 * Builds a tree of ShapeGroup nodes with a stack. attach creates a group from the container and
 * run properties, makes the first one rootMath or adds later ones to the open group's children,
 * and pushes it. clear pops it, so attach and clear calls must pair, and reset reads one math
 * object into the open group.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.ObjectList;
import app.util.BitmapUtils;

/**
 * Reads Office Math into a tree of math object groups.*/

public final class MathParser extends BaseReader implements ChartComponent
{
	/**
	 * General math object container.*/

	public ShapeGroup rootMath;

	public ReadContext context;

	public ObjectList<ShapeGroup> mathStack = new ObjectList<ShapeGroup>();

	@Override
	public final void setLayer(Resettable runProperties)
	{
		while

		(context.getReader().nextChild("ctrlPr", 0))
		{
			// Inside ctrlPr only a child whose name has index 2 in tagNames is read as run
			// properties; every other child is skipped.
			if (tagNames.indexOf(context.getReader().getLocalName()) == 2)
			{
				MathReader.readRunProperties((PropertySet2) runProperties, (DocumentContext) this.context);
			}
			else context.getReader().skip();
		}
	}

	@Override
	public final void attach(DrawingWriterBase group, Resettable runProperties)
	{
		ShapeGroup par = new ShapeGroup(group, (PropertySet2) runProperties);

		if (currentMath() == null) rootMath = par; else
			BitmapUtils.addItem(currentMath().children, par);

		mathStack.push(par);
	}

	@Override
	public final void detach(DrawingWriterBase drawingContainer)
	{
		// Pushes a group with empty run properties, so it needs a matching clear just like attach.
		attach(drawingContainer, new PropertySet2());
	}

	@Override
	public final void reset()
	{
		// Needs an open group: with an empty stack currentMath returns null and adding a read
		// object throws a NullPointerException.
		MathElement value = MathReader.readMathObject((DocumentContext) context);

		if (value != null)
		{
			BitmapUtils.addItem(currentMath().children, value);
		}
	}

	@Override
	public final void clear()
	{
		mathStack.pop();
	}

	public final ShapeGroup currentMath()
	{
		if (mathStack.size() == 0)
		{
			return null;
		}
		else
		{
			return mathStack.peek();
		}
	}

	public MathParser(ReadContext context)
	{
		super();

		this.context = context;
	}

	@Override
	public final XmlReader getAxis()
	{
		return context.getReader();
	}

	@Override
	public final ReadContext getPalette()
	{
		return this.context;
	}

	@Override
	public final Resettable getState()
	{
		// Each call returns a new empty PropertySet2.
		return new PropertySet2();
	}

	public static final ContentTypeTable tagNames = new ContentTypeTable("oMath", "oMathPara", "rPr");
}
