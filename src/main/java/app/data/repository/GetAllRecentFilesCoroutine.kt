/*
 * Loads every recent-file row in the caller's scope, drops entries whose file is gone from disk,
 * and passes the rest to the callback on the main thread.
 */
package app.data.repository

import app.model.PdfFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

suspend fun CoroutineScope.getAllRecentFiles(repository: DataRepository, onResult: (result: ArrayList<PdfFile>?) -> Unit){

       val deff =  async {
           repository.readerDb.recentFilesDao()?.getAllRecentFiles()
        }

       var list = deff.await()

           if (list != null){
               // keep only entries whose file still exists on disk
               var ar = ArrayList<PdfFile>()
               list.forEach {
                   if (File(it.path).exists())
                       ar.add(PdfFile(it.path, it.name, null, it.date, it.size, it.bookmark))
               }
               launch(Dispatchers.Main) {
                   // Puts the DAO's last row first; for example, rows a, b, c with b missing on
                   // disk arrive as c, a.
                   ar.reverse()
                   onResult(ar)
                 return@launch  deff.cancel()
               }
           }else{
               // Null arrives when the DAO is unavailable or the query yields null.
               launch(Dispatchers.Main) {
                   onResult(null)
                   return@launch deff.cancel()
               }
           }

   }
