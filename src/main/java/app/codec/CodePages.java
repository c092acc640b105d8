/*
 * Holds fixed encoding lookup data: the byte sequences for six encoding preambles, a table from
 * small integer keys to code page numbers, and a set of code page numbers. The static block fills
 * the table and the set once, when the class loads, so mapCodePage and any reader of oemCodePages
 * see them complete. mapCodePage and codePageForLocale both fall back to a code page rather than
 * failing.
 */
package app.codec;

public final class CodePages {
    /**
     * Each preamble is one shared static array, so any code that writes into one changes it for
     * every reader.
     */
    public static byte[] utf7Preamble = {0x2b, 0x2f, 0x76, 0x38, 0x2d};
    public static byte[] utf8Preamble = {(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
    public static byte[] utf16LePreamble = {(byte) 0xff, (byte) 0xfe};
    public static byte[] utf16BePreamble = {(byte) 0xfe, (byte) 0xff};
    public static byte[] utf32LePreamble = {(byte) 0xff, (byte) 0xfe, 0, 0};
    public static byte[] utf32BePreamble = {0, 0, (byte) 0xfe, (byte) 0xff};

    /**
     * Filled only by the static block below and read by mapCodePage.
     */
    public static IntMap<Integer> windowsCodePages = new IntMap<>();
    public static NodeSet<Integer> oemCodePages = new NodeSet<>();

    static {
        // 初始化windowsCodePages映射
        windowsCodePages.put(0x00, 1252);
        windowsCodePages.put(0x4d, 10000);
        windowsCodePages.put(0x4e, 10001);
        windowsCodePages.put(0x4f, 10003);
        windowsCodePages.put(0x50, 10008);
        windowsCodePages.put(0x51, 10002);
        windowsCodePages.put(0x53, 10005);
        windowsCodePages.put(0x54, 10004);
        windowsCodePages.put(0x55, 10006);
        windowsCodePages.put(0x56, 10081);
        windowsCodePages.put(0x57, 10021);
        windowsCodePages.put(0x58, 10029);
        windowsCodePages.put(0x59, 10007);
        windowsCodePages.put(0x80, 932);
        windowsCodePages.put(0x81, 949);
        windowsCodePages.put(0x82, 1361);
        windowsCodePages.put(0x86, 936);
        windowsCodePages.put(0x88, 950);
        windowsCodePages.put(0xa1, 1253);
        windowsCodePages.put(0xa2, 1254);
        windowsCodePages.put(0xa3, 1258);
        windowsCodePages.put(0xb1, 1255);
        windowsCodePages.put(0xb2, 1256);
        windowsCodePages.put(0xba, 1257);
        windowsCodePages.put(0xcc, 1251);
        windowsCodePages.put(0xde, 874);
        windowsCodePages.put(0xee, 1250);
        windowsCodePages.put(0xfe, 437);
        windowsCodePages.put(0xff, 850);
        windowsCodePages.put(0xffff, 1200);

        // 初始化oemCodePages集合
        int[] oemCodes = {
                37,437,500,708,720,737,775,850,852,855,857,858,860,861,
                862,863,864,865,866,869,870,874,875,1026,1047,1140,1141,
                1142,1143,1144,1145,1146,1147,1148,1149,1250,1251,1252,
                1253,1254,1255,1256,1257,1258,10000,10004,10005,10006,10007,
                10010,10017,10021,10029,10079,10081,10082,20105,20106,20107,20108,
                20127,20269,20273,20277,20278,20280,20284,20285,20290,20297,20420,
                20423,20424,20833,20838,20866,20871,20880,20905,20924,21025,21866,
                28591,28592,28593,28594,28595,28596,28597,28598,28599,28603,28605,
                29001,38598
        };
        for (int code : oemCodes) oemCodePages.add(code);
    }

    /**
     * Returns the code page stored for windowsCp when indexOf reports it (non-negative), else
     * defaultCp; mapCodePage(0x80, 1252) gives 932, while an absent key such as 0x01 gives 1252.
     */
    public static int mapCodePage(int windowsCp, int defaultCp) {
        return windowsCodePages.indexOf(windowsCp) >= 0 ?
                windowsCodePages.get(windowsCp).intValue() :
                defaultCp;
    }

    /**
     * Only four locale values get their own code page: 0x0d and 0x40d give 1255, 0x408 gives 1253
     * and 0x419 gives 1251; every other value, including zero and negatives, gives 1252.
     */
    public static int codePageForLocale(int locale) {
        switch (locale) {
            case 0x0d:
            case 0x40d:
                return 1255;
            case 0x408:
                return 1253;
            case 0x419:
                return 1251;
            default:
                return 1252;
        }
    }
}
