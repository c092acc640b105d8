/*
 * Runs against the DataRepository taken from Koin's global context, so the app's startup must
 * already have registered it. Repository writes land asynchronously, so each test polls the Room
 * DAOs until the expected state appears. Every DAO query runs on another thread through offMain,
 * because Room refuses queries on the main thread by default. The recent and bookmark loads drop
 * paths whose files no longer exist, and each test checks the order of the rest.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.data.repository.DataRepository;
import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles;
import android.os.Looper;
import app.data.repository.GetAllRecentFilesCoroutineKt;
import app.data.repository.LoadBookmarksTask;
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblBookmark;
import org.jetbrains.anko.AsyncKt;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Reflection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static <T> T offMain(Callable<T> call) throws Exception {
        // Each call makes a new single-thread executor and blocks on get, so the caller waits for
        // the query. An exception from the query surfaces wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void startedAppRecordsRecentFileAndRemovesBookmark() throws Exception {
        // getOrCreateKotlinClass supplies the KClass that Koin's get expects, and the two nulls
        // stand for no qualifier and no parameters.
        DataRepository repository = (DataRepository) GlobalContext.INSTANCE.get()
                .get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        repository.addRecentFile(new PdfFile("/sdcard/a.pdf", "a.pdf", null, 5L, 10L, true));
        repository.addBookmark(new PdfFile("/sdcard/b.pdf", "b.pdf", null, 6L, 20L, true));
        List<TblRecentFiles> recent = null;
        // addRecentFile returns before its insert lands, so the loop polls up to 100 times at 20
        // ms, about two seconds.
        for (int i = 0; i < 100 && (recent == null || recent.isEmpty()); i++) {
            Thread.sleep(20);
            recent = offMain(() -> repository.readerDb.recentFilesDao().getAllRecentFiles());
        }
        assertEquals("a.pdf", recent.get(0).getName());
        assertEquals(Long.valueOf(10L), recent.get(0).getSize());

        // The bookmark must be present before removeBookmark runs, so that the removal follows the
        // insert.
        for (int i = 0; i < 100 && offMain(() -> repository.readerDb.bookmarkDao().getBookmarkFileByPath("/sdcard/b.pdf")) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(offMain(() -> repository.readerDb.bookmarkDao().getBookmarkFileByPath("/sdcard/b.pdf")));
        repository.removeBookmark("/sdcard/b.pdf", ok -> null);
        // The removal is also asynchronous, so the loop polls until the row is gone.
        for (int i = 0; i < 100 && offMain(() -> repository.readerDb.bookmarkDao().getBookmarkFileByPath("/sdcard/b.pdf")) != null; i++) {
            Thread.sleep(20);
        }
        assertNull(offMain(() -> repository.readerDb.bookmarkDao().getBookmarkFileByPath("/sdcard/b.pdf")));
    }

    @Test
    public void recentListKeepsExistingFilesNewestFirst() throws Exception {
        DataRepository repository = (DataRepository) GlobalContext.INSTANCE.get()
                .get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        // The two temp files exist on disk, but "gone.pdf" in the same directory is never created,
        // so the load must drop it.
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File first = File.createTempFile("first", ".pdf", dir);
        File second = File.createTempFile("second", ".docx", dir);
        first.deleteOnExit();
        second.deleteOnExit();
        // Rows go straight into the DAO off the main thread, in the order first, gone, second.
        offMain(() -> {
            for (String path : new String[]{first.getPath(), dir + "/gone.pdf", second.getPath()}) {
                repository.readerDb.recentFilesDao().insert(new TblRecentFiles(path, path, 1L, 1L, false));
            }
            return null;
        });
        List<ArrayList<PdfFile>> results = new ArrayList<>();
        // runBlocking runs getAllRecentFiles on a worker thread. Meanwhile the loop below idles
        // the main looper, up to 500 times at 10 ms, so that callbacks posted to the main thread
        // can run.
        Future<?> load = Executors.newSingleThreadExecutor().submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> GetAllRecentFilesCoroutineKt.getAllRecentFiles(scope, repository, r -> { results.add(r); return Unit.INSTANCE; }, c)));
        for (int i = 0; i < 500 && !load.isDone(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Of the three rows only two files exist, and second, inserted last, comes first.
        assertEquals(2, results.get(0).size());
        assertEquals(second.getPath(), results.get(0).get(0).path);
        assertEquals(first.getPath(), results.get(0).get(1).path);
    }

    @Test
    public void bookmarkListKeepsExistingFilesReversed() throws Exception {
        DataRepository repository = (DataRepository) GlobalContext.INSTANCE.get()
                .get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        // Without a directory argument, createTempFile uses the default temporary directory, and
        // "/gone.pdf" is a path that does not exist.
        File first = File.createTempFile("first", ".pdf");
        File second = File.createTempFile("second", ".xls");
        first.deleteOnExit();
        second.deleteOnExit();
        offMain(() -> {
            for (String path : new String[]{first.getPath(), "/gone.pdf", second.getPath()}) {
                repository.readerDb.bookmarkDao().insert(new TblBookmark(path, path, 1L, 1L, true));
            }
            return null;
        });
        List<ArrayList<PdfFile>> results = new ArrayList<>();
        // doAsync runs the LoadBookmarksTask in the background, and the polling stops once the
        // callback has added a list.
        AsyncKt.doAsync(repository, null, new LoadBookmarksTask(repository, r -> { results.add(r); return Unit.INSTANCE; }));
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, results.get(0).size());
        // Reversed order puts the last inserted existing file, second, first.
        assertEquals(second.getPath(), results.get(0).get(0).path);
    }
}
