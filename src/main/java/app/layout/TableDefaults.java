package app.layout;

/** The table property group a PropertyContainer starts with when one is first asked for (getTableProperties). */
public class TableDefaults extends TableProperties {
}
