/*
 * Cloneable property holder with level, mode, kind and flags, plus an attribute Layout that is
 * created on demand. applyDefaults clears attributes that hold default values. copy returns a
 * clone with its own copy of the attributes, and hashCode mixes all fields except owner.
 */
package app.layout;

import app.codec.BitArrays;

public final class PropertyBag3 implements Cloneable
{
  public int level;
  public static int[] defaultIds = { 1592, 1593, 1594, 1595 };
  
  public int mode;
  
  public int kind;
  public int flags = 0;
  public Layout attributes;
  
  public ItemRegistry owner;
  
  public final Layout getAttributes()
  {
    // Created on first use, so getAttributes never returns null.
    if (this.attributes == null)
      this.attributes = new Layout();
    return this.attributes;
  }

  // Drops the default ids whose value is 0 and the supported ids that hold the default border
  public final void applyDefaults()
  {
    // Default ids holding 0 are reset first. Then every supported id still holding
    // BorderLine.DEFAULT is reset.
    int[] ids = PropertyBag3.defaultIds;
    int count = ids.length;
    int index = 0;
    for (;;)
    {
      if (index < count)
      {
        int id = ids[index];
        // Because this calls getAttributes, the Layout is created here if it was absent.
        Integer value = (Integer)getAttributes().getInt(id);
        if (value.intValue() == 0)
          getAttributes().resetProperty(id);
      }
      else
      {
        for (Integer key : Layout.SUPPORTED_IDS.keys())
        {
          int propertyId = key.intValue();
          if (BitArrays.equalsNullSafe(getAttributes().getProperty(propertyId), BorderLine.DEFAULT))
            getAttributes().resetProperty(propertyId);
        }
        return;
      }
      index++;
    }
  }

  public final PropertyBag3 copy()
  {
	Object copied;
    try
    {
        copied = clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
    // clone is shallow, so the attribute Layout is copied separately; without this step both
    // objects would share one Layout. owner remains shared between them.
    PropertyBag3 style = (PropertyBag3)copied;
    if (this.attributes != null)
      style.attributes = this.attributes.copy();
    return style;
  }

  @Override
  public final int hashCode()
  {
    // Each step XORs in one field and multiplies by 397; owner takes no part, and int overflow
    // simply wraps.
    int i = (level * 397 ^ mode) * 397;
    i = (i ^ ((attributes != null) ? attributes.hashCode() : 0)) * 397;
    i = (i ^ flags) * 397;
    i = i ^ kind;
    return i;
  }

  public PropertyBag3(int level)
  {
    this.level = level;
  }
}
