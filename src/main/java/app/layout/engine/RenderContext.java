// Stand-in: the render context the engine lays chart labels out with, written from its callers (LabelUtil.layoutLabel reads environment.getFont().name, environment.getFont().size and environment.getScale(); TextBox.layout takes it); no file shows who makes it or fills it.
package app.layout.engine;

public class RenderContext {
    public Environment environment;

    /** The label environment: its font and scale. */
    public static class Environment {
        private Font font;
        private double scale;

        public Font getFont() {
            return this.font;
        }

        public double getScale() {
            return this.scale;
        }
    }

    /** The environment's font: name and size. */
    public static class Font {
        public String name;
        public double size;
    }
}
