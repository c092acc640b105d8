/*
 * Converts a source shape tree into output shapes, handling groups here and passing every other
 * shape to FrameShapeWriter.convert. A group becomes one of two things. A plain root-level group
 * becomes a drawing canvas. Any other group becomes a group element carrying non-visual properties
 * and a local coordinate frame. Each child is converted by calling convert recursively. A
 * temporary writer holds the source group so that applyBounds can place each converted child
 * against that group's local extent.
 */
package app.layout;

import app.codec.Color2;
import app.codec.MathUtil;
import app.codec.NameTree;

public final class GroupShapeWriter implements ShapeWriterInfo {
   public PlotState theme;
   public boolean nested;
   public GroupShape shape;
   public boolean topLevel;
   // Extension markup for non-visual group properties, keyed by extension URI
   public static NameTree<String> extensionXml;

   @Override
   public final boolean isTopLevel() {
      return this.topLevel;
   }

   @Override
   public final Shape getShape() {
      return this.shape;
   }

   @Override
   public final boolean isPlaceholder() {
      return false;
   }

   @Override
   public final boolean isNested() {
      return this.nested;
   }

   public GroupShapeWriter(GroupShape shape, boolean topLevel, boolean nested, PlotState theme) {
      this.shape = shape;
      this.topLevel = topLevel;
      this.nested = nested;
      this.theme = theme;
   }

   // Maps a value from the group's local size onto the target size; absolute values pass through unchanged
   public static double scale(double value, double localSize, double targetSize, boolean absolute) {
      if (absolute) {
         return value;
      } else {
         return !MathUtil.approxEquals(localSize, 0.0) && !MathUtil.approxEquals(value, 0.0) ? value * targetSize / localSize : 0.0;
      }
   }

   public static Shape convert(Shape source, boolean topLevel, boolean nested, PlotState theme) {
      // Shape type -1 marks a group. Any other shape goes to the frame writer in the else branch.
      if (source.getShapeType() == -1) {
         GroupShapeWriter writer = new GroupShapeWriter((GroupShape)source, topLevel, nested, theme);
         // Group type 0 counts as a plain group. This flag controls the canvas choice, the nesting
         // of the first child, and the picture handling below.
         boolean plainGroup = writer.shape.getGroupType() == 0;
         GroupShape result = new GroupShape(writer.shape.getDocument(), (byte)0);
         // The property maps are deep-cloned, so edits to the result leave the source group
         // untouched.
         result.propertyMap = writer.shape.propertyMap.deepClone();
         result.extraProperties = writer.shape.extraProperties.deepClone();
         boolean connectorFirst = writer.shape.hasChildren() && ((Shape)writer.shape.firstChild).isConnectorType();
         boolean rootCanvas = plainGroup && writer.shape.isRootLevel();
         int defaultElementType = 9;
         // A canvas is chosen only for a plain root-level group on slide index 0 whose first child
         // is not a connector. Every other group takes the group-element branch.
         if (rootCanvas && !connectorFirst && writer.shape.getSlideIndex() == 0) {
            // A plain top-level group is written as a drawing canvas
            CanvasElement canvas = new CanvasElement(10);
            result.setContainer(canvas);
            canvas.setRotation(0.0);
            canvas.setName(FrameShapeWriter.getShapeName(writer.shape));
            canvas.setSlideIndex(0);
            result.getPropertyBag().setWidth(writer.shape.getWidth(), false);
            result.getPropertyBag().setHeight(writer.shape.getHeight(), false);
            Shape firstChild = (Shape)writer.shape.firstChild;
            // A first child that is not itself a group is treated as the background frame for the
            // canvas.
            boolean backgroundChild = firstChild != null && firstChild.getShapeType() != -1;
            if (backgroundChild) {
               // The first child frame supplies the canvas style and fill
               FrameShapeWriter frameWriter = new FrameShapeWriter((ContainerShape)firstChild, false, false, writer.theme);
               LabelUtil.applyStyle(LabelUtil.createStyle(frameWriter, result), result, writer);
               CanvasElement frame = (CanvasElement)result.parentFrame;
               frame.fill = LabelUtil.createFill(frameWriter, result);
               if (frame.getElement().getKind() == 0) {
                  app.doc.layout.LabelUtil.applyGroup((PictureElement)frame.getElement(), firstChild);
               }

               // A line paint of kind 3 removes the canvas line format entirely.
               if (((FillBase) canvas.lineFormat.getPaint()).getKind() == 3) {
                  canvas.lineFormat = null;
               }
            } else {
               // With no background child, the canvas gets a fixed solid fill, and a mark item
               // with its own fixed fill is attached to the result.
               canvas.fill = new SolidColorFill(ColorBase.fromColor(new Color2(255, 255, 255, 255)));
               canvas.getElement().owner = result;
               MarkItem markItem = new MarkItem();
               markItem.setProperty(9, new SolidColorFill(ColorBase.fromColor(new Color2(255, 0, 0, 0))));
               LabelUtil.setParentNode(markItem, result);
            }

            ChildList children = writer.shape.childNodes();
            ElementIterator iterator = new ElementIterator<>(children);

            while(iterator.hasNext()) {
               Shape child = (Shape)iterator.next();
               // The background frame is already carried by the canvas
               if (child.isFirstChild() && backgroundChild && !LabelUtil.isKeptAsChild(child)) {
                  continue;
               }

               Shape converted = convert(child, false, false, writer.theme);
               // Non-absolute placement moves the child relative to the group's local origin and
               // scales it into the canvas size.
               writer.applyBounds(converted, child, canvas, false);
               result.insertChildAt(converted, result.lastChild, true);
            }

            // Bounds are recomputed only after every child has been inserted.
            GroupLayoutUtil.updateBounds(result);
         } else {
            int groupElementType;
            if (writer.shape.isRootLevel()) {
               groupElementType = 9;
            } else {
               groupElementType = 3;
            }

            ParentNode parentNode = writer.shape.getParentNode();
            GroupShape parentGroup = parentNode instanceof GroupShape ? (GroupShape)parentNode : null;
            // Example: a non-root group gives groupElementType 3. Inside a plain parent group
            // (type 0) it becomes 9. Inside a non-plain group parent it stays 3. With no group
            // parent it keeps groupElementType.
            int elementType = parentGroup != null ? (parentGroup.getGroupType() != 0 ? groupElementType : defaultElementType) : groupElementType;
            Group group = new Group(elementType);
            String name = FrameShapeWriter.getShapeName(writer.shape);
            result.setContainer(group);
            group.setName(name);
            result.getPropertyBag().setWidth(writer.shape.getWidth(), false);
            result.getPropertyBag().setHeight(writer.shape.getHeight(), false);
            group.setSlideIndex(writer.shape.getSlideIndex());
            group.setRotation(FrameShapeWriter.getRotation(writer.shape));
            group.opacity = (Integer)writer.shape.getProperty(772);
            (group.nonVisualProps = new GroupNonVisualProperties()).properties = new GroupProperties();
            NonVisualProperties nonVisualProps = group.nonVisualProps;
            nonVisualProps.drawingProps = new DrawingProps();
            FrameShapeWriter.writeShapeProps(writer.shape, nonVisualProps.properties.locks);
            if (writer.shape.isRootLevel()) {
               // Root-level groups carry the non-legacy group extension
               LineBase groupProperties = (GroupProperties)group.nonVisualProps.properties;
               NameTree<FileEntry> entries;
               // An existing extension list is reused, so the entry is added alongside whatever it
               // already holds.
               if (groupProperties.extLst != null) {
                  entries = groupProperties.extLst;
               } else {
                  entries = new NameTree<>();
               }

               groupProperties.extLst = entries;
               entries.put("{F59B8463-F414-42e2-B3A4-FFEF48DC7170}", new ExtensionEntry("{F59B8463-F414-42e2-B3A4-FFEF48DC7170}", extensionXml.get("{F59B8463-F414-42e2-B3A4-FFEF48DC7170}")), true);
            }

            // Only non-root groups get the shape name as a drawing label.
            if (!writer.shape.isRootLevel()) {
               group.nonVisualProps.drawingProps.label = name;
            }

            // The group keeps the source's local frame. Because children are placed with absolute
            // bounds, their source coordinates are read in this frame.
            GroupTransformHolder transform = (GroupTransformHolder)group.getTransform();
            transform.localY = writer.shape.getLocalY();
            transform.localX = writer.shape.getLocalX();
            transform.localWidth = writer.shape.getLocalWidth();
            transform.localHeight = writer.shape.getLocalHeight();
            ChildList children = writer.shape.childNodes();
            ElementIterator iterator = new ElementIterator<>(children);

            while(iterator.hasNext()) {
               Shape child = (Shape)iterator.next();
               // Only the first child of a plain, non-root group is converted as nested.
               boolean childNested = plainGroup && child.isFirstChild() && !writer.shape.isRootLevel();
               Shape converted = convert(child, false, childNested, writer.theme);
               Frame frame = converted.parentFrame;
               BaseShapeProperties shapeProperties = frame instanceof BaseShapeProperties ? (BaseShapeProperties)frame : null;
               // Same rule as for the canvas: a line paint of kind 3 drops the child's line
               // format.
               if (shapeProperties != null && ((FillBase) shapeProperties.getLineFormat().getPaint()).getKind() == 3) {
                  shapeProperties.lineFormat = null;
               }

               if (shapeProperties != null && plainGroup && child.isFirstChild() && shapeProperties.getContent().getKind() == 0) {
                  app.doc.layout.LabelUtil.applyGroup((PictureElement)shapeProperties.getContent(), child);
               }

               writer.applyBounds(converted, child, group, true);
               result.insertChildAt(converted, result.lastChild, true);
            }

            GroupLayoutUtil.updateBounds(result);
         }

         return result;
      } else {
         return FrameShapeWriter.convert((ContainerShape)source, topLevel, nested, theme);
      }
   }

   /**
    * Sets the converted child's offset and size from the source child's position. It also copies
    * the resulting width and height into the property map under keys 4131 and 4132. Example
    * (non-absolute): localX 1000, localWidth 2000, target width 4, child left 1500 gives an offset
    * of (1500 - 1000) * 4 / 2000 = 1.
    */
   public final void applyBounds(Shape converted, Shape source, MathNode target, boolean absolute) {
      TransformHolder transform = converted.parentFrame.getTransform();
      transform.offsetX = scale(source.getLeft() - (absolute ? 0.0 : this.shape.getLocalX()), this.shape.getLocalWidth(), target.getTransform().width, absolute);
      transform.offsetY = scale(source.getTop() - (absolute ? 0.0 : this.shape.getLocalY()), this.shape.getLocalHeight(), target.getTransform().height, absolute);
      transform.width = scale(source.getWidth(), this.shape.getLocalWidth(), target.getTransform().width, absolute);
      transform.height = scale(source.getHeight(), this.shape.getLocalHeight(), target.getTransform().height, absolute);
      Double width = transform.width;
      converted.propertyMap.setValue(4131, width);
      Double height = transform.height;
      converted.propertyMap.setValue(4132, height);
   }

   static {
      // Runs when the class is initialised, so the extension markup looked up for root-level
      // groups is already present when convert first needs it.
      GroupShapeWriter.extensionXml = new NameTree<>();
      GroupShapeWriter.extensionXml.put("{F59B8463-F414-42e2-B3A4-FFEF48DC7170}", "<a:ext uri=\"{F59B8463-F414-42e2-B3A4-FFEF48DC7170}\" xmlns:a=\"http://purl.oclc.org/ooxml/drawingml/main\"> <a15:nonVisualGroupProps isLegacyGroup=\"0\" xmlns:a15=\"http://schemas.microsoft.com/office/drawing/2012/main\" /> </a:ext>", false);
   }
}
