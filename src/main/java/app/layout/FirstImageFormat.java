package app.layout;

/**
* finds the first image of a field.
*/
public class FirstImageFormat
    extends AlignmentHandlerBase
{
    /** gets the first image at the group starting.
    * @return the first image range, if it exists; otherwise, {@code null}.
    */
    @Override
    public final ReaderContext getContent() {

        // get the string position of group start.
        FieldResult group_start
            = getFieldResults().find(1);
        // No group start gives null. A group with no image gives EMPTY.
        if (group_start == null)
            return null;

        // get the first image range.
        ReaderContext first_image
            = PageWidth.findImage(
                group_start.range);

        // Only a real image range is prepared. EMPTY is returned as it is.
        if (first_image != ReaderContext.EMPTY)
            first_image.prepare();

        return first_image;
    }
}
