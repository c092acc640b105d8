/*
 * Stand-in for the office engine's hex helper (part of the com.wxiwei.office stand-in): the member
 * TextMathUtils uses.
 */
package com.wxiwei.office.fc.util;

public final class HexDump {
    /** The low 16 bits as four upper-case hex digits, e.g. 0x1a2b gives "1A2B". */
    public static String shortToHex(int value) {
        return String.format("%04X", value & 0xFFFF);
    }
}
