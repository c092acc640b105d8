// Stand-in: the laid-out box of a chart label (the engine LabelUtil.layoutLabel lays runs out with it and cuts the text until its width fits); it lays nothing out here (neutral results: layout gives a box with empty bounds).
package app.layout.engine;

import app.codec.Rectangle;
import app.layout.RunList;

public class TextBox {
    public Rectangle bounds = new Rectangle();

    public static TextBox layout(RunList runs, TextLayoutParams params, RenderContext renderContext, boolean flag) {
        return new TextBox();
    }
}
