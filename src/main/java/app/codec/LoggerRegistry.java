// Stand-in: the culture an ODF field exporter parses date values with (OdfFieldExporter.writeDateField reads it); which culture it holds no caller shows (neutral results: null until set).
package app.codec;

public final class LoggerRegistry {
    public static FontLogger fontLogger;

    private LoggerRegistry() {
    }
}
