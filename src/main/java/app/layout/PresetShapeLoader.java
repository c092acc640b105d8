/*
 * Reads preset shape definitions from an embedded resource into a map. Each entry is keyed by the
 * line's first tag name and holds the whole line as its value. The first two lines are skipped,
 * and reading stops at the closing root tag or at the end of input. The finally blocks close both
 * the reader and the resource stream.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.OutputSink;
import app.codec.ResourceLoader;
import app.codec.StreamBytes;
import app.util.BitmapUtils;

import java.util.HashMap;

public final class PresetShapeLoader
{

    public static volatile HashMap<String,String> cache ;
    /*
    /** for synchronization
    /**/
    public static Object lock = new Object();

    public static HashMap<String,String> loadShapeDefinitions()
    {
		OutputSink source = ResourceLoader.loadResource("Aspose.Words.Resources.PresetShapeDefinitions.xml", EditRange.class);
		try
	    {
		StreamBytes reader = new StreamBytes(source);
		try
		{
		    HashMap<String,String> nodeMap = new HashMap<String, String>(190);
		    String line = reader.readLine();
		    line = reader.readLine();
		    while ((line = reader.readLine()) != null)
		    {
				if (line.startsWith("</presetShapeDefinitons>"))
				{
				    break;
				}
				// The key is the text between the line's first "<" and its first ">"; for example
				// a line that starts with "<rect>" gives the key "rect".
				BitmapUtils.putEntry(nodeMap, line.substring (
								   line.indexOf("<") + 1,
								   line.indexOf(">"))
						   , line);
		    }
		    return nodeMap;
		}
		finally
		{
		    if (reader != null) {
			reader.close();
		    }
		}
	    }
	    finally
	    {
		if (source != null) {
		    source.close();
		}
	    }	
    }

}
