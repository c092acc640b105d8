/*
 * Stores and looks up recent-file and bookmark records through the Room database's DAOs,
 * converting between PdfFile and the table entities. Each call does its database work off the main
 * thread, using Anko's doAsync or an IO coroutine, and any callback is delivered on the main
 * thread.
 */
package app.data.repository

import documents.documentreader.pdfreader.worddocument.excel.ApplicationClass
import documents.documentreader.pdfreader.worddocument.excel.data.room.ReaderDb
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblBookmark
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles
import app.model.PdfFile
import androidx.lifecycle.MutableLiveData
import preferences.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class DataRepository(
    @JvmField var myApplicationClass: ApplicationClass,
    @JvmField var tinyDB: PreferenceStore,
    @JvmField var readerDb: ReaderDb
) {
    private var allFiles = MutableLiveData<PdfFile>()

    private var recentFiles = MutableLiveData<PdfFile>()

    /**
     * No callback is given, and if recentFilesDao() returns null the record is silently not
     * written.
     */
    fun addRecentFile(data: PdfFile) {
        doAsync {
            var tblRecentFiles = TblRecentFiles(
                data.path,
                data.name + "",
                data.date,
                data.size,
                data.isBookmarked
            )
            readerDb.recentFilesDao()?.insert(tblRecentFiles)
        }
    }

         fun deleteFileFromRecent(path: String,onResult: (Boolean) -> Unit) {
           CoroutineScope(Dispatchers.IO).launch{
           // The delete runs as an async child on IO while a Main-dispatched sibling awaits it, so
           // onResult fires on the main thread only after the delete returns.
           val deff =  async {
                readerDb.recentFilesDao()?.deleteRecentFileByPath(path)
            }
            launch (Dispatchers.Main){
                deff.await()
                deff.cancel()
                // True is reported whenever the call returns, even if no row had that path or the
                // DAO was null.
                onResult(true)
            }
           }
        }

    fun addBookmark(data: PdfFile) {
        doAsync {
            // Builds the same five fields as addRecentFile, but into the bookmark table.
            var tblRecentFiles = TblBookmark(
                data.path,
                data.name + "",
                data.date,
                data.size,
                data.isBookmarked
            )
            readerDb.bookmarkDao()?.insert(tblRecentFiles)
        }
    }


    fun getBookmark(path: String, onResult: (result: PdfFile?) -> Unit) {
        doAsync {
            var res = readerDb.bookmarkDao()?.getBookmarkFileByPath(path)
            if (res!=null){
                // The third constructor argument is left null, as in the recent-files listing.
                var bm = PdfFile(res.path, res.name, null, res.date, res.size, res.bookmark)
                uiThread {
                    onResult(bm)
                }
            }else{
                // "No bookmark" is answered on the main thread too, as the found case is
                uiThread {
                    onResult(null)
                }
            }
        }
    }

    fun removeBookmark(path: String, onResult: (result: Boolean) -> Unit) {
        doAsync {
            readerDb.bookmarkDao()?.deleteBookmarkFileByPath(path)
            uiThread {
                // True is sent whether or not a bookmark matched the path.
                onResult(true)
            }
        }
    }


}
