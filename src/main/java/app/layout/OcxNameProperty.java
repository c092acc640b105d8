package app.layout;

import app.codec.CodePageEncoding;
import app.codec.DataWriter;
import app.codec.OleStorage2;
import app.codec.OutputSink;
import app.codec.StringUtil;
import java.nio.CharBuffer;

// ActiveX 控件名称属性流（\u0003OCXNAME）：读取时逐字符解码到零字符为止，
// 写出时每个字符先写低字节再写高字节，最后写入结束标记。
public final class OcxNameProperty extends OleStream {
    public String name;

    @Override
    public final String getName() {
        return "\u0003OCXNAME";
    }

    public OcxNameProperty(OutputSink buffer) {
        CodePageEncoding localCharset = CodePageEncoding.getUnicode();
        CodePageEncoding.getUtf8();

        StringBuilder sb = new StringBuilder();
        while ((2 <= (buffer.getLength() - buffer.getPosition()))) {
            char[] arrayChar = new char[1];

            byte[] arrayByte = new byte[((int) (1 * localCharset.newEncoder2().maxBytesPerChar()))];
            int i = buffer.read(arrayByte, 0, arrayByte.length);
            int j = localCharset.decodeInto(arrayByte, 0, arrayByte.length, CharBuffer.wrap(arrayChar)) -
                    i;
            if (j != 0) {
                buffer.seek(j, 1);
            }

            if (arrayChar[0] == 0) {
                break;
            }
            sb.append(arrayChar[0]);
        }

        this.name = sb.toString();
    }

    public static OcxNameProperty fromStream(OleStorage2 propStream) {
        if (0 <= propStream.indexOf("\u0003OCXNAME")) {
            OutputSink sheetInputStream = propStream.openStream("\u0003OCXNAME");

            return new OcxNameProperty(sheetInputStream);
        }
        return null;
    }

    public OcxNameProperty(String name) {
        this.name = name;
    }

    @Override
    public final void write(DataWriter streamWriter) {
        if (StringUtil.isNotEmpty(this.name)) {
            for (int i = 0; i < this.name.length(); i++) {
                char c = this.name.charAt(i);
                streamWriter.writeByte((byte) c);
                streamWriter.writeByte((byte) (c >> 8));
            }
        }

        streamWriter.writeInt(0);
    }
}
