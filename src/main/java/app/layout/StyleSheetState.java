package app.layout;

// Result type of StyleSheet.state, written from its caller BodyReader: the sheet's state, whose kind the caller
// compares with 11 (then a row's values 4020 and 4320 default to 10 unless the listener sets flag 105).
public final class StyleSheetState {
    // Stand-in: no file sets a sheet's state or shows its kinds, so kind 0 (not 11: no defaults are added).
    public int getKind() {
        return 0;
    }
}
