package app.layout;

/**
 * The type-specific part of a drop-down list or combo box content control (sdt types 4 and 5, as
 * SdtUpdater reads ContentControl.sdtType): its list of items.
 */
public class DropdownControl {
    public final ListItems listItems = new ListItems();
}
