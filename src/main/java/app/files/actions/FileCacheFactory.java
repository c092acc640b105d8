package app.files.actions;

/**
 * Supplies the value of AllFilesFragment's lazy fileCache$delegate, which is used there as a
 * RecentFileStore.
 */
public final class FileCacheFactory extends l.s.b.h_2 implements l.s.a.a_2 {
    public static final FileCacheFactory INSTANCE = new FileCacheFactory();

    public FileCacheFactory() {
        super(0);
    }

    @Override
    public Object b() {
        return i.a.b.a.a_2.I0();
    }
}
