package app.layout;

/**
 * Language checks on Windows language ids: the primary language is the low 10 bits (Chinese 0x04,
 * Japanese 0x11, Korean 0x12).
 */
public final class StartZone {
    public static boolean isChinese(int language) {
        return (language & 0x3FF) == 0x04;
    }

    public static boolean isJapaneseOrKorean(int language) {
        int primary = language & 0x3FF;
        return primary == 0x11 || primary == 0x12;
    }
}
