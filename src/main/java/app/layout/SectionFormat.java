package app.layout;

/** A section's format (Section.sectionFormat) as LabelUtil.readBounds reads it: its properties, a ChartProperties whose titleY bounds the section. */
public class SectionFormat {
    public Object properties;
}
