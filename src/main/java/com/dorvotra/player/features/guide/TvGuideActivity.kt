package com.dorvotra.player.features.guide

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.core.preferences.PreferenceManager
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * TV guide: a grid of the live channels (parental-locked and disabled categories left out) over a
 * three-hour window from the last half hour, with category chips ("All channels", "Favourites"
 * while there are any, then the categories by position), a line at the current time, and a hero
 * for the focused programme with its art. Channels with catch-up (the maker's server says which)
 * are marked. Choosing a programme offers to add its channel to, or remove it from, Favourites.
 */
class TvGuideActivity : AppCompatActivity() {
    /** One cell of the grid: a programme, or with prog null a stretch with no guide data. */
    class Block(val row: Int, val ch: ChannelEntity, val prog: EpgEntity?, val start: Long, val end: Long)
    /**
     * bindRow lays progs left to right in list order, measuring gaps from the end of the previous
     * one.
     */
    class Row(val ch: ChannelEntity, val progs: List<EpgEntity>)

    internal val prefs by lazy { PreferenceManager(this) }
    internal val db by lazy { DatabaseProvider.get(this) }
    private val favRepo by lazy { FavoritesRepository(db.favoritesDao(), FirebaseFirestore.getInstance()) }
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Floors now to a 30-minute multiple of epoch time. For example, 14:47 gives a window of 14:30
     * to 17:30.
     */
    internal val windowStart = System.currentTimeMillis() / HALF_HOUR * HALF_HOUR
    internal val windowEnd = windowStart + WINDOW_MS
    /**
     * Updated whenever a cell gains focus; focusAt takes it to keep the same time when rows
     * change.
     */
    internal var focusTime = System.currentTimeMillis()
    private var cats = emptyList<Pair<String, String>>()
    private var all = emptyList<ChannelEntity>()
    internal var favIds = emptySet<Int>()
    private var catKey = "all"
    internal var channels = emptyList<ChannelEntity>()
    internal var rows = emptyList<Row>()
    /** Stream ids of the channels with catch-up; null while unknown. */
    internal var recordable: Set<Int>? = null

    /**
     * artWait holds the callbacks per title while its lookup is pending. artDone holds answered
     * titles; a null value means the lookup gave nothing, and art then calls no callback.
     */
    internal val artWait = mutableMapOf<String, MutableList<(JSONObject) -> Unit>>()
    internal val artDone = mutableMapOf<String, JSONObject?>()
    /**
     * While true, artFlush does nothing, so only one batch is in flight and the next waits until
     * this is cleared.
     */
    internal var artFlushing = false
    internal val artQueue = ArrayDeque<String>()
    /** Sends the next chunk of queued titles; one flush runs at a time. */
    internal val artFlush = Runnable {
        if (artFlushing || artQueue.isEmpty()) return@Runnable
        artFlushing = true
        // Takes titles from the front in queue order. With 45 queued, successive flushes send 20,
        // 20 and 5.
        val batch = List(minOf(ART_CHUNK, artQueue.size)) { artQueue.removeFirst() }
        lifecycleScope.launch { flushArtBatch(batch, this@TvGuideActivity) }
    }

    internal lateinit var chipRow: LinearLayout
    internal lateinit var status: TextView
    internal lateinit var rv: RecyclerView
    internal lateinit var heroTitle: TextView
    internal lateinit var backdrop: ImageView
    private lateinit var heroInfo: TextView
    private lateinit var nowLine: View

    internal val adapter = object : RecyclerView.Adapter<GuideRowHolder>() {
        override fun getItemCount() = rows.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GuideRowHolder(LinearLayout(this@TvGuideActivity).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp(56)) })
        override fun onBindViewHolder(holder: GuideRowHolder, position: Int) = bindRow(holder.row, position)
        /** A "catchup" payload only repaints the channel cell, so focus stays where it is. */
        override fun onBindViewHolder(holder: GuideRowHolder, position: Int, payloads: MutableList<Any>) =
            if (payloads.isEmpty()) bindRow(holder.row, position) else nameCell(holder.row.getChildAt(0) as TextView, rows[position].ch)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backdrop = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0f }
        heroTitle = text(22f)
        heroInfo = text(15f)
        chipRow = LinearLayout(this)
        status = text(18f).apply { visibility = View.GONE }
        // Focus in the grid is placed by focusAt, at focusTime; RecyclerView's own recovery would
        // focus a row's first cell after each layout and move focusTime there.
        rv = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context); adapter = this@TvGuideActivity.adapter; preserveFocusAfterLayout = false
        }
        // Hidden until placeNowLine knows the grid's width and whether now falls in the window.
        nowLine = View(this).apply { setBackgroundColor(NOW); visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(BG)
            addView(FrameLayout(context).apply {
                addView(backdrop)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(heroTitle); addView(heroInfo)
                }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
            }, LayoutParams(LayoutParams.MATCH_PARENT, dp(180)))
            addView(HorizontalScrollView(context).apply { addView(chipRow) })
            addView(status)
            addView(FrameLayout(context).apply {
                addView(rv)
                // Drawn over rv in the same frame, 2dp wide, and moved only by translationX.
                addView(nowLine, FrameLayout.LayoutParams(dp(2), FrameLayout.LayoutParams.MATCH_PARENT))
            }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        })
        lifecycleScope.launch {
            val (c, list, favs) = loadLiveGuide(this@TvGuideActivity)
            cats = c
            // Orders by number, with unset numbers last, then by name.
            all = list.sortedWith(compareBy(numKey, nameKey))
            favIds = favs
            // Built only after favIds is set, since the Favourites chip depends on it.
            buildChips()
            paintChips()
            channels = all
            reloadGuide(channels, 0, true)
        }
        // Runs alongside the guide load. The "catchup" payload repaints only the name cells, so
        // focus in the grid is kept, and nothing is repainted if rows are still empty.
        lifecycleScope.launch {
            loadCatchup(this@TvGuideActivity)
            adapter.notifyItemRangeChanged(0, rows.size, "catchup")
        }
    }

    override fun onDestroy() {
        // Drops pending artFlush posts so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** The parental lock's hidden categories among all (id, name). */
    internal fun hiddenCategories(all: List<Pair<String, String>>): Set<String> =
        ParentalLock.activeLockedIds(this).let { locked -> all.map { it.first }.filter { it in locked }.toSet() }

    /** "All channels", "Favourites" while there are any, then the categories. */
    internal fun buildChips() {
        chipRow.removeAllViews()
        // Whether the Favourites chip appears is decided when the chips are built, not each time
        // favIds changes.
        val fav = if (favIds.isNotEmpty()) listOf("fav" to "Favourites") else emptyList()
        (listOf("all" to "All channels") + fav + cats.map { it.first to niceName(it.second) }).forEach { (id, name) ->
            chipRow.addView(text(16f).apply {
                // paintChips finds the selected chip by this tag.
                tag = "chip:$id"; text = name; isFocusable = true; setPadding(dp(12), dp(6), dp(12), dp(6))
                setOnClickListener { selectChip(id) }
            })
        }
    }

    /** Highlights the chip of the category shown. */
    internal fun paintChips() {
        for (i in 0 until chipRow.childCount) chipRow.getChildAt(i).let { it.setBackgroundColor(if (it.tag == "chip:$catKey") SELECTED else Color.TRANSPARENT) }
    }

    private fun selectChip(id: String) {
        catKey = id
        paintChips()
        // Favourites match on streamId, and category chips on categoryId.
        channels = when (id) {
            "all" -> all
            "fav" -> all.filter { it.streamId in favIds }
            else -> all.filter { it.categoryId == id }
        }
        lifecycleScope.launch { reloadGuide(channels, 0, false) }
    }

    private fun bindRow(row: LinearLayout, pos: Int) {
        val r = rows[pos]
        row.removeAllViews()
        // The name cell has a fixed 180dp width; programme cells share the rest by weight.
        row.addView(text(15f).also { nameCell(it, r.ch) }, LayoutParams(dp(NAME_DP), LayoutParams.MATCH_PARENT))
        // t is the end of what has been laid out so far in the row.
        var t = windowStart
        for (p in r.progs) {
            // A programme with no start is skipped and draws no cell.
            val s = p.startTimestamp ?: continue
            if (s > t) addBlock(row, Block(pos, r.ch, null, t, s))
            // A programme with no stop runs to the window end.
            addBlock(row, Block(pos, r.ch, p, s, p.stopTimestamp ?: windowEnd))
            // maxOf keeps t from moving back when programmes overlap. Example: in a 14:30 to 17:30
            // window, a single programme from 15:00 to 16:00 gives a gap, the programme, then a
            // gap to 17:30.
            t = maxOf(t, p.stopTimestamp ?: windowEnd)
        }
        if (t < windowEnd) addBlock(row, Block(pos, r.ch, null, t, windowEnd))
    }

    /** Number and name, after a mark when the channel has catch-up. */
    private fun nameCell(v: TextView, ch: ChannelEntity) {
        v.text = "${if (recordable?.contains(ch.streamId) == true) "\u21BA " else ""}${ch.num ?: ""}  ${cleanName(ch.name)}"
    }

    /** A cell as wide as the part of b inside the window. */
    private fun addBlock(row: LinearLayout, b: Block) {
        // Minutes clipped to the window, used as the layout weight. A programme from 14:00 to
        // 15:00 in a window starting at 14:30 weighs 30. Nothing inside the window means no cell.
        val minutes = (minOf(b.end, windowEnd) - maxOf(b.start, windowStart)) / 60_000f
        if (minutes <= 0f) return
        row.addView(text(14f).apply {
            tag = b; text = b.prog?.title ?: "No information"; isFocusable = true; maxLines = 2
            setPadding(dp(6), dp(4), dp(6), dp(4))
            setOnFocusChangeListener { v, has ->
                v.setBackgroundColor(if (has) FOCUSED else CELL)
                // A programme started before the window counts from windowStart, so focusAt can
                // find it.
                if (has) { focusTime = maxOf(b.start, windowStart); showHero(b) }
            }
            setBackgroundColor(CELL)
            setOnClickListener { options(b.ch) }
        }, LayoutParams(0, LayoutParams.MATCH_PARENT, minutes).apply { setMargins(1, 1, 1, 1) })
    }

    private fun options(ch: ChannelEntity) {
        val isFav = ch.streamId in favIds
        val items = listOf<Pair<String, () -> Unit>>(
            (if (isFav) "Remove from Favorites" else "Add to Favorites") to { lifecycleScope.launch { toggleFavorite(isFav, favRepo, ch) } },
            "Cancel" to MenuItemAction)
        AlertDialog.Builder(this).setTitle(cleanName(ch.name))
            .setItems(items.map { it.first }.toTypedArray()) { _, i -> OptionSelected(items)(i) }.show()
    }

    /** Moves the line at the current time over the grid; hidden when now is outside the window. */
    internal fun placeNowLine() = rv.post {
        val now = System.currentTimeMillis()
        val x0 = dp(NAME_DP)
        nowLine.visibility = if (now in windowStart until windowEnd && rows.isNotEmpty()) View.VISIBLE else View.GONE
        nowLine.translationX = x0 + (rv.width - x0) * (now - windowStart).toFloat() / (windowEnd - windowStart)
    }

    /** Focuses the cell of row that is on at time (else the row's first cell). */
    internal fun focusAt(row: Int, time: Long) {
        // Scrolls first so the row's holder exists once layout has run. If it still does not
        // exist, nothing is focused.
        rv.scrollToPosition(row)
        rv.post {
            val g = rv.findViewHolderForAdapterPosition(row)?.itemView as? ViewGroup ?: return@post
            // The tag filter leaves out the name cell, which carries no Block.
            val cells = (0 until g.childCount).map(g::getChildAt).filter { it.tag is Block }.sortedWith(BlockStartComparator())
            (cells.lastOrNull { (it.tag as Block).start <= time } ?: cells.firstOrNull())?.requestFocus()
        }
    }

    /** The hero shows b's programme (or channel) with its times, and the title's backdrop. */
    internal fun showHero(b: Block) {
        val title = b.prog?.title ?: cleanName(b.ch.name)
        heroInfo.text = "${cleanName(b.ch.name)}  ${clock(b.start)} - ${clock(b.end)}"
        // The same title keeps its backdrop, so moving between cells of one programme does not
        // reload the art. The times above are still updated.
        if (heroTitle.text.toString() == title) return
        heroTitle.text = title
        // Clears the previous art so it is never shown under the new title.
        backdrop.alpha = 0f
        backdrop.setImageDrawable(null)
        // The title check drops an answer that arrives after focus has moved on to another title.
        art(title) { meta ->
            meta.optString("backdrop").takeIf { it.isNotBlank() && heroTitle.text.toString() == title }
                ?.let { backdrop.load(it) { listener(HeroTitleListener(this@TvGuideActivity, title)) } }
        }
    }

    /** Calls cb with the art of title: at once if known, else once the queued lookup answers. */
    private fun art(title: String, cb: (JSONObject) -> Unit) {
        // A title whose lookup gave nothing is not asked for again, and the callback is not
        // called.
        if (title in artDone) { artDone[title]?.let(cb); return }
        val waiting = artWait.getOrPut(title) { mutableListOf() }
        // Only the first waiter queues the title, so a pending title is sent once. The post lets
        // the flush run after the current work on the main thread.
        if (waiting.isEmpty()) { artQueue += title; handler.post(artFlush) }
        waiting += cb
    }

    /** Drops a leading country tag: "UK: BBC One", "|UK| BBC One" and "[UK] BBC One" become "BBC One". */
    internal fun cleanName(name: String?): String = name.orEmpty().replace(COUNTRY_TAG, "").trim()

    internal fun niceName(s: String): String = s.split(" ").joinToString(" ", transform = NiceNameTransform)

    /**
     * Always 24-hour HH:mm, in the device's locale and time zone.
     */
    private fun clock(ms: Long) = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(ms))

    private fun text(sp: Float) = TextView(this).apply { textSize = sp; setTextColor(Color.WHITE) }

    /**
     * Truncates: 56dp at density 2.75 gives 154px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private companion object {
        const val HALF_HOUR = 30 * 60_000L
        // Three hours, that is 10,800,000 ms.
        const val WINDOW_MS = 6 * HALF_HOUR
        const val ART_CHUNK = 20
        const val NAME_DP = 180
        const val BG = 0xFF0E1116.toInt()
        const val CELL = 0xFF1C222B.toInt()
        const val SELECTED = 0xFF24303F.toInt()
        const val FOCUSED = 0xFF2F6FEB.toInt()
        const val NOW = 0xFFE5484D.toInt()
        val COUNTRY_TAG = Regex("^[|\\[]?[A-Z]{2,3}[|\\]:]\\s*")
    }
}
