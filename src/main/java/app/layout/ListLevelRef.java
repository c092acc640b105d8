package app.layout;

/** A level of a list as the list table reader keeps it (ListItemReader sets count to the id of the level's last entry). */
public class ListLevelRef {
    public int count;
}
