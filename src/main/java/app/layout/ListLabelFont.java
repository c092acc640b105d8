package app.layout;

// Result type of ListLabelFormat.getFont(), written from its caller ListItemRenderer: the list label's font name, bold flag and size in points.
public class ListLabelFont {
    private String name;
    private boolean bold;
    private double size;

    public String getName() { return this.name; }
    public void setName(String name) { this.name = name; }
    public boolean isBold() { return this.bold; }
    public void setBold(boolean bold) { this.bold = bold; }
    public double getSize() { return this.size; }
    public void setSize(double size) { this.size = size; }
}
