/*
 * Holds the attribute records of one element in two growable arrays: plain names go through
 * addAttribute into attrs, and prefix/local-name pairs go through addNamespaced into
 * namespaceAttrs. Records beyond the current counts are kept and overwritten in place, so slots
 * left from earlier use are recycled instead of reallocated. Both add methods share the
 * maxAttributes limit, which they check against the combined count whenever an array must grow.
 * addNamespaced also records where the id attribute sits, addIndexIfAbsent keeps a flat array of
 * hash/index pairs for spotting duplicate namespaced attributes, and typeAt reads types back from
 * the namespaced records.
 */
package app.codec;

public final class AttributeTable {
   public int maxAttributes;
   public Attribute[] attrs;
   public int attrCount;
   public int namespaceCount;
   public int pendingCount;
   public Attribute[] namespaceAttrs;
   public AttributeList defaultEntry;
   public final AttributeList nullEntry;
   public int[] hashIndex;
   public final String prefix;
   public final String idAttrName;
   public boolean hasIdMapping;
   public int idIndex;
   public int capacity;
   public static final StringCache DEFAULT_KIND;

   public AttributeTable(ParseSettings settings, boolean namespaceAware) {
      this.hasIdMapping = false;
      this.defaultEntry = null;
      this.nullEntry = new AttributeList(6);
      this.hashIndex = null;
      // -2 turns id tracking off, because addNamespaced skips it when idIndex is -2; -1 means
      // tracking is on but no id has been seen yet.
      this.idIndex = settings.hasFlag(2097152) ? -1 : -2;
      // The id attribute is matched by reference (==) in addNamespaced, so only these exact String
      // instances match: prefix "xml" with local name "id" when namespace-aware, or the whole name
      // "xml:id" with a null prefix otherwise.
      if (namespaceAware) {
         this.prefix = "xml";
         this.idAttrName = "id";
      } else {
         this.prefix = null;
         this.idAttrName = "xml:id";
      }

      this.maxAttributes = settings.maxAttributes;
   }

   /**
    * Returns null if an attribute with the same name reference is already present, or nullEntry
    * once the name is stored; a null name skips the duplicate scan.
    */
   public final AttributeList addAttribute(String name) {
      try {
         if (this.attrCount == 0) {
            if (this.attrs == null) {
               this.attrs = new Attribute[6];
            }

            // The first attribute always gets a fresh record with type 0 rather than
            // nullEntry.type, which replaces any record left in slot 0.
            this.attrs[0] = new Attribute(null, name, 0);
         } else {
            if (name != null) {
               for(int i = 0; i < this.attrCount; ++i) {
                  if (name == this.attrs[i].name) {
                     return null;
                  }
               }
            }

            int index = this.attrCount;
            Attribute[] table;
            // The limit is only checked when the array is full, so it applies in growth steps:
            // with length 6 the 7th add grows the array to 9 and the 10th grows it to 13.
            if (index >= this.attrs.length) {
               if (this.namespaceCount + this.attrCount >= this.maxAttributes) {
                  String message = "Attribute limit (" + this.maxAttributes + ") exceeded";
                  throw new MarkupException(message);
               }

               table = this.attrs;
               this.attrs = (Attribute[])CoreUtils.growArray(table);
            }

            int type = this.nullEntry.type;
            table = this.attrs;
            Attribute attribute;
            // A slot left from earlier use is reset field by field, clearing namespace and data,
            // so no stale values carry over.
            if ((attribute = table[index]) == null) {
               this.attrs[index] = new Attribute(null, name, type);
            } else {
               attribute.name = name;
               attribute.prefix = null;
               attribute.type = type;
               attribute.namespace = null;
               attribute.data = null;
            }
         }

         ++this.attrCount;
         return this.nullEntry;
      } catch (Throwable thrown) {
         // Passes the throwable on unchanged, including MarkupException, without wrapping it.
         throw rethrow(thrown);
      }
   }

   /**
    * Same scheme as addAttribute but without a duplicate check; it returns defaultEntry, and later
    * records take defaultEntry.type, which ensureTables created together with the array on first
    * use.
    */
   public final AttributeList addNamespaced(String attrPrefix, String localName) {
      try {
         Attribute[] table;
         int index;
         if (this.namespaceCount == 0) {
            if (this.namespaceAttrs == null) {
               this.ensureTables();
            }

            this.namespaceAttrs[0] = new Attribute(attrPrefix, localName, 0);
         } else {
            int type = this.defaultEntry.type;
            if (this.namespaceCount >= this.namespaceAttrs.length) {
               if (this.namespaceCount + this.attrCount >= this.maxAttributes) {
                  String message = "Attribute limit (" + this.maxAttributes + ") exceeded";
                  throw new MarkupException(message);
               }

               table = this.namespaceAttrs;
               this.namespaceAttrs = (Attribute[])CoreUtils.growArray(table);
            }

            Attribute attribute;
            if ((attribute = this.namespaceAttrs[index = this.namespaceCount]) == null) {
               this.namespaceAttrs[index] = new Attribute(attrPrefix, localName, type);
            } else {
               attribute.name = localName;
               attribute.prefix = attrPrefix;
               attribute.type = type;
               attribute.namespace = null;
               attribute.data = null;
            }
         }

         index = this.namespaceCount + 1;
         this.namespaceCount = index;
         // Reference comparison against the names set in the constructor; idIndex becomes the
         // zero-based slot just filled, e.g. namespaceCount 3 after the add gives idIndex 2.
         if (localName == this.idAttrName && attrPrefix == this.prefix && this.idIndex != -2) {
            this.idIndex = index - 1;
         }

         return this.defaultEntry;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Returns null when an attribute with the same name and namespace is already indexed.
   public final int[] addIndexIfAbsent(String namespace, String localName, int[] indices, int attrIndex, int count, int hash, int start) {
      // indices holds (hash, attribute index) pairs from start up to count, two ints per entry;
      // first, the record at attrIndex is tested against the given name and namespace.
      Attribute attribute;
      if ((attribute = this.namespaceAttrs[attrIndex]).name != localName || attribute.namespace != namespace && (attribute.namespace == null || !attribute.namespace.equals(namespace))) {
         int[] result = indices;
         // Growing by 8 whenever the pair at count and count+1 would not fit keeps room for
         // writing the new hash.
         if (count + 1 >= indices.length) {
            char[] unused = CoreUtils.EMPTY_CHARS;
            int length = indices.length;
            result = new int[length + 8];
            System.arraycopy(indices, 0, result, 0, length);
         }

         // Only pairs whose hash matches are checked further: name by reference, namespace by
         // reference or equals, so a null namespace matches only null.
         for(int i = start; i < count; i += 2) {
            if (result[i] == hash) {
               int otherIndex = result[i + 1];
               if ((attribute = this.namespaceAttrs[otherIndex]).name == localName && (attribute.namespace == namespace || attribute.namespace != null && attribute.namespace.equals(namespace))) {
                  result = null;
                  break;
               }
            }
         }

         // Only the hash is written at count; slot count+1 is not filled here.
         if (result != null) {
            result[count] = hash;
         }

         return result;
      } else {
         return null;
      }
   }

   public final int typeAt(int index) {
      // Indexes at or past namespaceCount fall back to defaultEntry.type instead of failing.
      return index < this.namespaceCount ? this.namespaceAttrs[index].type : this.defaultEntry.type;
   }

   public final void ensureTables() {
      if (this.namespaceAttrs == null) {
         this.namespaceAttrs = new Attribute[8];
      }

      if (this.defaultEntry == null) {
         this.defaultEntry = new AttributeList(12);
      }

   }

   public final void failInvalidIndex(int index) {
      throw new IllegalArgumentException("Invalid index " + index + "; current element has only " + this.namespaceCount + " attributes");
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Generic casts are erased, so this cast never fails and a checked exception passes through
      // undeclared; the RuntimeException return type lets callers write throw rethrow(...) so the
      // compiler sees the path end.
      throw (T) thrown;
   }

   static {
      DEFAULT_KIND = StringCache.INSTANCE;
   }
}
