/*
 * Mutable record holding a file's path, name, date, size and a bookmark flag, read and written
 * through plain getters and setters. The path stays non-null because both constructors and setPath
 * guarantee it, while name, date and size may be null.
 */
package documents.documentreader.pdfreader.worddocument.excel.data.room.entities;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
public final class TblBookmark {
    private String path;
    private String name;
    /**
     * Boxed Long, so this can be null; callers must check before unboxing.
     */
    private Long date;
    private Long size;
    private boolean bookmark;

    /**
     * Only path gets a value here; name, date and size start null, and bookmark starts false.
     */
    public TblBookmark() {
        this.path = "";
    }

    public TblBookmark(String path, String name, Long date, Long size, boolean bookmark) {
        // A null path or name throws here, before any field is set.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");

        this.path = "";
        this.path = path;
        this.name = name;
        this.date = date;
        this.size = size;
        this.bookmark = bookmark;
    }


    public final boolean getBookmark() {
        return this.bookmark;
    }

    public final Long getDate() {
        return this.date;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final Long getSize() {
        return this.size;
    }

    public final void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public final void setDate(Long date) {
        this.date = date;
    }

    /**
     * No null check here, unlike setPath, so name can become null after construction.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final void setSize(Long size) {
        this.size = size;
    }
}
