package app.layout.util;

import app.codec.CodePageEncoding;

/** UTF-8 whose byte order mark is written only when asked: new ConfiguredEncoding(false) writes none. */
public class ConfiguredEncoding extends CodePageEncoding {
    public final boolean emitBom;

    public ConfiguredEncoding(Boolean emitBom) {
        super(CodePageId.UTF8);
        this.emitBom = emitBom;
    }

    @Override
    public byte[] getPreamble() {
        return emitBom ? super.getPreamble() : emptyPreamble;
    }
}
