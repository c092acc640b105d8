package app.layout;

import java.util.ArrayList;

/** The state a cell walk hands its handlers (RefAddHandler): the names by index, the listener that collects what is found and the owner the references are made for. */
public class WalkState {
    public ArrayList<String> names = new ArrayList<>();
    public WalkListener listener;
    public Object owner;
}
