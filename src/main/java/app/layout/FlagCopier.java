package app.layout;

import app.codec.Flag;

// Stand-in: copies a flag so the copy can be changed without changing the source (FrameCollector copies a clip flag before forcing its stroke); what the two switches select is not shown by any caller, so here they are not read (neutral results: the flag's own copy).
public final class FlagCopier {
    public final Flag copy(Flag flag, boolean first, boolean second) {
        return flag.copy();
    }
}
