package app.layout;

/**
 * Maps characters for a font lookup (CodeTableHelper.codec); no caller asks it anything yet.
 */
public interface CharMapper {
}
