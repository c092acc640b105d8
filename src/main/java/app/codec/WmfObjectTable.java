/*
 * Keeps WMF objects by handle, in one of two modes chosen at construction. In indexed mode the
 * first twenty objects get fresh handles with the high bit set, and later ones keep their own
 * handles. In the other mode, removal leaves a null slot and addObject reuses the lowest free
 * slot.
 */
package app.codec;

public final class WmfObjectTable {
	
	 public IndexedStore<WmfObject> objects;
	  public int nextHandle;
	  public boolean indexed;
	
	  public WmfObjectTable(boolean indexMode) {
	      super();
	      this.objects = new IndexedStore<WmfObject>(0);
	      this.indexed = indexMode;
	  }
	  
	  public final void removeAt(final int index) {
	      if (this.indexed) {
	          // Negative handles are ignored, and that includes every handle this table assigns in
	          // indexed mode.
	          if ((index & 0x80000000) == Integer.MIN_VALUE) {
	              return;
	          }
	          this.objects.remove(index);
	      }
	      else {
	          this.objects.put(index, null, false);
	      }
	  }
	  
	  public final void createObject(final Color2 color) {
	      final PaletteRecord pen = new PaletteRecord();
	      if (Color2.areEqual(color, Color2.NONE)) {
	          // The NONE colour gives a style-5 pen, and update() runs only on that path.
	          pen.style = 5;
	          pen.update();
	      }
	      else {
	          pen.color = color;
	      }
	      this.addObject(pen);
	  }
	  
	  public final void addObject(final WmfObject obj) {
	      int handle;
	      if (this.indexed) {
	          // True while the table holds 0 to 19 objects. With nextHandle at 0, the first handle
	          // is 0 | 0x80000000, which is Integer.MIN_VALUE.
	          if (this.objects.size() <= 19) {
	              handle = (this.nextHandle++ | 0x80000000);
	              obj.setHandle(handle);
	          }
	          else {
	              handle = obj.getHandle();
	          }
	      }
	      else if (obj != null) {
	          handle = 0;
	          while (handle < this.objects.size()) {
	              if (!this.objects.hasSlot(handle)) {
	                  throw new IllegalStateException("WMF Objects find slot error");
	              }
	              // With slots [A, null, C] the new object fills slot 1 and returns; with no null
	              // slot it goes in at size().
	              if (this.objects.get(handle) == null) {
	                  this.objects.put(handle, obj, false);
	                  return;
	              }
	              ++handle;
	          }
	          handle = this.objects.size();
	      }
	      else {
	          handle = this.nextHandle++;
	      }
	      this.objects.put(handle, obj, false);
	  }
	  
	  public final void addPenOrBrush(final Color2 color) {
	      WmfObject brush;
	      if (color.isEmpty()) {
	          brush = new NullBrushStyle();
	      }
	      else {
	          brush = new SolidBrushStyle(color);
	      }
	      this.addObject(brush);
	  }
	  
	  public final WmfObject getObject(final int i) {
	      return this.objects.get(i);
	  }

}
