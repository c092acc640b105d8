/*
 * Maps entry names to nested storages or byte streams. Lookups differ on a missing name or a wrong
 * entry type. findStorage, findStream and openStream return null, while getStorage and getStream
 * throw IllegalStateException naming the entry. openStream and getStream also rewind the stream to
 * position 0 before returning it.
 */
package app.codec;

import java.util.ArrayList;

public class OleStorage2 extends Directory<String, Object> {
	
	public Formattable clsid;
	
	
	 public final OleStorage2 findStorage(final String storageName) {
	      Class<OleStorage2> type = OleStorage2.class;
	      final Object entry = BitArrays.getIfKeyPresent(this, storageName);
	      
	      // isInstance is false for null, so an absent name and an entry of another type both give
	      // null.
	      return (OleStorage2)(!type.isInstance(entry) ? null : entry);
	   }
	
	 /** The stream or storage of that name, or null when there is none. */
	 public final Object getEntry(final String entryName) {
	      return BitArrays.getIfKeyPresent(this, entryName);
	   }

	 public final ByteAccumulator findStream(final String streamName) {
	      Class<ByteAccumulator> type = ByteAccumulator.class;
	      final Object entry = BitArrays.getIfKeyPresent(this, streamName);
	      return (ByteAccumulator)(!type.isInstance(entry) ? null : entry);
	   }
	
	public final ByteAccumulator openStream(final String streamName) {
		Class<ByteAccumulator> type = ByteAccumulator.class;
		final Object entry = BitArrays.getIfKeyPresent(this, streamName);
		final ByteAccumulator stream = (ByteAccumulator)(!type.isInstance(entry) ? null : entry);
	      

		  if (stream != null) {
			  // The stored stream object itself is rewound, so every holder of it sees the new
			  // position.
			  stream.seek(0L);
	      }

		  return stream;
	   }

	@Override
	public final Object getNameAt(int index) {
		// Expects getNames() to return an ArrayList; any other list type fails the cast.
		return (String) ((ArrayList) this.getNames()).get(index);
	}
	
	 public final OleStorage2 getStorage(String storageName) {
	      final OleStorage2 storage = this.findStorage(storageName);
	      if (storage == null) {
	          throw new IllegalStateException(MessageFormatter.format("Cannot find storage '{0}'.", storageName));
	      }
	      return storage;
	   }
	 
	 public final ByteAccumulator getStream(String streamName) {
	      final ByteAccumulator stream = this.openStream(streamName);
	      
	      if (stream == null) {
	          throw new IllegalStateException(MessageFormatter.format("Cannot find stream '{0}' in the storage.", streamName));
	      }
	      return stream;
	   }
	 
	 @Override
	public final Object getEntryAt(final int index) {
	      return this.getEntries().get(index);
	   }
	 
	 public OleStorage2(final Formattable config)
	 {
	 super();
	 // Each storage starts with its own new StorageRoot content.
	 this.content = new StorageRoot();
	 this.clsid = Formattable.DEFAULT;
	 this.clsid = config;
	 }
	 
	 public OleStorage2()
	 {
		this(Formattable.DEFAULT);
	 }

}
