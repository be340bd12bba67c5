package com.dorvotra.player.core.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Xml
import androidx.room.withTransaction
import com.dorvotra.player.common.models.LoginCredentials
import com.dorvotra.player.core.api.ApiClient
import com.dorvotra.player.core.database.AppDatabase
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.CategoryType
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.entity.SyncMetaEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.reflect.KMutableProperty0

/**
 * Downloads the panel's live library into Room. Each sync runs at most once at a time: a call made
 * while the same sync runs awaits the running one. Progress (0..100) is reported on the main thread.
 */
class SyncManager(context: Context, private val login: LoginCredentials) {
    /**
     * The scopes, mutexes and active syncs are in the companion, shared by every SyncManager, so a
     * call joins a running sync started by any instance.
     */
    val db: AppDatabase = DatabaseProvider.get(context)
    /**
     * Trims spaces and trailing slashes and adds exactly one, so "host:80//" becomes "host:80/".
     */
    private val api = ApiClient.get(login.server.trim().trimEnd('/') + "/")
    private val guideFile = File(context.applicationContext.cacheDir, "xmltv.xml")
    private val mainHandler = Handler(Looper.getMainLooper())

    suspend fun syncLiveCategories(): SyncResult = joinOrStart(
        categoriesSyncScope, categoriesSyncMutex, Companion::activeCategoriesSync,
        ::SyncLiveCategoriesRunningSyncCompletion,
    ) {
        // The position is the index in the answer, counted before entries without category_id are
        // dropped. Ids [a, null, c] get positions 0 and 2.
        val entities = api.liveCategories(login.username, login.password).mapIndexedNotNull { i, c ->
            CategoryEntity(c.category_id ?: return@mapIndexedNotNull null, i, c.category_name.orEmpty(), c.parent_id, CategoryType.LIVE)
        }
        db.withTransaction(SyncLiveCategoriesTransaction(this, entities))
        SyncResult(entities.size)
    }

    suspend fun syncLiveChannelsAll(progress: (Int) -> Unit = NoProgress): SyncResult = joinOrStart(
        channelsSyncScope, channelsSyncMutex, Companion::activeChannelsSync,
        ::SyncLiveChannelsAllRunningSyncCompletion,
    ) {
        // Progress is posted to the main thread, never called on the sync thread.
        mainHandler.post { progress(0) }
        val entities = api.liveStreams(login.username, login.password).mapNotNull { c ->
            ChannelEntity(
                c.stream_id ?: return@mapNotNull null, c.name, c.category_id, c.stream_icon, c.stream_type,
                c.epg_channel_id, c.tv_archive, c.tv_archive_duration, c.direct_source, c.num, c.added, c.custom_sid,
            )
        }
        mainHandler.post { progress(50) }
        db.withTransaction(SyncLiveChannelsAllTransaction(this, entities))
        mainHandler.post { progress(100) }
        SyncResult(entities.size)
    }

    /** downloadProgress follows the guide download, savingProgress its parsing and storing. */
    suspend fun syncFullEpg(
        downloadProgress: (Int) -> Unit = NoProgress,
        savingProgress: (Int) -> Unit = NoProgress,
    ): SyncResult = joinOrStart(
        fullEpgSyncScope, fullEpgSyncMutex, Companion::activeFullEpgSync,
        ::SyncFullEpgRunningSyncCompletion,
    ) {
        api.xmltv(login.username, login.password).use { body ->
            val total = body.contentLength()
            var done = 0L
            var last = -1
            guideFile.outputStream().use { out ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE * 8)
                body.byteStream().use { input ->
                    while (true) {
                        // read returns -1 at the end of the stream.
                        val n = input.read(buffer).takeIf { it >= 0 } ?: break
                        out.write(buffer, 0, n)
                        done += n
                        // With an unknown length (-1) the percentage stays 0. 3,000 of 12,000
                        // bytes gives 25. A value is posted only when it changes, at most 101
                        // times.
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != last) { last = percent; mainHandler.post { downloadProgress(percent) } }
                    }
                }
            }
        }
        // The whole guide is written to disk before parsing begins, so the parser reads a file,
        // not the network.
        val programmes = SyncFullEpgCountingInputStream(
            guideFile.length().coerceAtLeast(1), Ref.IntRef().apply { element = -1 }, mainHandler, savingProgress,
            FileInputStream(guideFile),
        ).use(::parseXmltv)
        // The old guide is cleared only after parsing succeeded, and in the same transaction as
        // the insert.
        db.withTransaction {
            db.epgDao().clearAll()
            db.epgDao().upsertAll(programmes)
            db.syncMetaDao().upsert(SyncMetaEntity("full_epg", System.currentTimeMillis()))
        }
        // Deleted only after a successful store. A file left by a failed sync is overwritten by
        // the next download.
        guideFile.delete()
        mainHandler.post { savingProgress(100) }
        SyncResult(programmes.size)
    }

    /** XMLTV: <programme start="20240101120000 +0000" stop=".." channel="epg id"><title/><desc/>. */
    private fun parseXmltv(input: InputStream): List<EpgEntity> {
        val parser = Xml.newPullParser().apply { setInput(input, null) }
        val format = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
        // A 14-digit time with no offset is read as UTC: "20240101120000" becomes "20240101120000
        // +0000". An unparsable or missing time gives null.
        fun time(value: String?) = value?.trim()?.let { runCatching { format.parse(if (it.length == 14) "$it +0000" else it)?.time }.getOrNull() }
        val programmes = ArrayList<EpgEntity>()
        var current: EpgEntity? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
                "programme" -> current = parser.getAttributeValue(null, "channel")?.let {
                    EpgEntity(epgChannelId = it, startTimestamp = time(parser.getAttributeValue(null, "start")), stopTimestamp = time(parser.getAttributeValue(null, "stop")))
                }
                "title" -> current = current?.copy(title = parser.nextText())
                "desc" -> current = current?.copy(description = parser.nextText())
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "programme") {
                current?.let(programmes::add)
                current = null
            }
        }
        return programmes
    }

    /** Registers work as the active sync under the mutex, or returns the running one; then awaits it. */
    private suspend fun joinOrStart(
        scope: CoroutineScope,
        mutex: Mutex,
        active: KMutableProperty0<Deferred<SyncResult>?>,
        completion: (Deferred<SyncResult>) -> (Throwable?) -> Unit,
        work: suspend () -> SyncResult,
    ): SyncResult = mutex.withLock {
        // The lock covers only finding or registering the active sync. await runs after it is
        // released, so joiners do not block one another.
        active.get() ?: scope.async { work() }.also {
            active.set(it)
            // async runs in the sync's own SupervisorJob scope, so a cancelled caller does not
            // cancel work others await. A failure is rethrown to every awaiter.
            it.invokeOnCompletion(completion(it))
        }
    }.await()

    companion object {
        internal val categoriesSyncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        internal val categoriesSyncMutex = Mutex()
        internal var activeCategoriesSync: Deferred<SyncResult>? = null

        internal val channelsSyncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        internal val channelsSyncMutex = Mutex()
        internal var activeChannelsSync: Deferred<SyncResult>? = null

        internal val fullEpgSyncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        internal val fullEpgSyncMutex = Mutex()
        internal var activeFullEpgSync: Deferred<SyncResult>? = null
    }
}
