package app.layout;

import java.util.ArrayList;

/** The stack an evaluation pushes its values on (an EvalState's sink), with the context the values are made in (RowIndexHandler pushes an IndexValue made in it). */
public class ValueStack {
    public Object context;
    public ArrayList<Object> values = new ArrayList<>();

    public void push(Object value) {
        this.values.add(value);
    }
}
