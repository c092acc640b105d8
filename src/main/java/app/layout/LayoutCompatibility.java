/*
 * Migrates older paragraph and row property keys to newer ones, with targets chosen by a
 * compatibility flag read lazily from the property source.
 */
package app.layout;

public final class LayoutCompatibility {
   public ParagraphAttributeSource properties;
   public boolean hasLoaded;
   public boolean compatibilityMode;

   /**
    * Only paragraph styles (style type 1) are migrated.
    */
   public static void applyToAll(ShapeListener elements) {
      for(RtfElement element : elements) {
         if (element.type == 1) {
            applyLayoutOptions(element);
         }
      }

   }

   public static void applyLayoutOptions(ParagraphAttributeSource node) {
      LayoutCompatibility compatibility = new LayoutCompatibility(node);
      // Under compatibility mode, 1620 and 1630 swap targets: 1620 goes to 1160 normally and to
      // 1150 in compatibility mode, and 1630 the reverse. 1640 lands on 1170 either way.
      compatibility.migrateProperty(1620, 1160, 1150);
      compatibility.migrateProperty(1630, 1150, 1160);
      compatibility.migrateProperty(1640, 1170, 1170);
      Object value = compatibility.properties.getProperty(1610);
      if (value != null) {
         // Property 1610 is converted by Layout.convertUnit only in compatibility mode, before it
         // is stored under 1020; the source key keeps its value.
         if (compatibility.isCompatibilityMode()) {
            value = Layout.convertUnit((Integer)value);
         }

         compatibility.properties.setProperty(1020, value);
      }

   }

   public LayoutCompatibility(ParagraphAttributeSource properties) {
      super();
      this.properties = properties;
   }

   public final boolean isCompatibilityMode() {
      // Read once and cached, so a later change to 1560 is not seen by this instance.
      if (!this.hasLoaded) {
         this.compatibilityMode = (Boolean)this.properties.getBooleanProperty(1560);
         this.hasLoaded = true;
      }

      return this.compatibilityMode;
   }

   // Copies a property to one of two targets depending on the compatibility mode.
   public final void migrateProperty(int source, int defaultTarget, int compatibleTarget) {
      Object value = this.properties.getProperty(source);
      if (value != null) {
         int target = this.isCompatibilityMode() ? compatibleTarget : defaultTarget;
         this.properties.setProperty(target, value);
      }

   }

   public static void normalizeSettings(RowProperties row) {
      // Runs only while 4010 is unset, so an existing value is never overwritten.
      if (row.getProperty(4010) == null) {
         Object value = row.getProperty(5101);
         Object flag = row.getProperty(5111);
         if (flag != null) {
            row.setProperty(4380, (Boolean)flag);
            // With the flag present but no 5101 value, twips rows fall back to the default for
            // 4010, which is then converted like a value that was read.
            if (value == null && row.isTwipsUnit()) {
               value = RowProperties.defaultProperty(4010);
            }
         }

         if (value != null) {
            if (row.isTwipsUnit()) {
               value = RowProperties.convertToTwips((Integer)value);
            }

            row.setProperty(4010, value);
         }
      }

   }
}
