package com.dorvotra.player.features.livetv

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.CategoryType
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.features.discover.ChannelLauncher
import com.dorvotra.player.features.live.repository.LiveRepository
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Live TV: a rail of categories (the "fav" entry for favourite channels, then favourite categories,
 * then the rest by position; parental-locked ones are shown locked and cannot be opened), the
 * channels of the selected category with the programme now and next, and a hero for the focused
 * channel with its art and a short preview. Extras "category_id" (or "fav") and "category_name"
 * choose the category it opens on. OK on a channel plays it full screen; a long press opens its
 * options. An empty library starts the first sync.
 */
class LiveTvActivity : AppCompatActivity() {
    /**
     * id "fav" is the favourites entry. Locked categories stay in the rail but cannot be opened.
     */
    class Cat(val id: String, val name: String, val fav: Boolean, val locked: Boolean)
    /**
     * Either programme may be null.
     */
    class Now(val cur: EpgEntity?, val next: EpgEntity?)

    internal val prefs by lazy { PreferenceManager(this) }
    internal val db by lazy { DatabaseProvider.get(this) }
    internal val favRepo by lazy { FavoritesRepository(db.favoritesDao(), FirebaseFirestore.getInstance()) }
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Built with toSet, which keeps insertion order; the "fav" list shows channels in this order.
     */
    internal var favChannelIds = emptySet<Int>()
    internal var cats = emptyList<Cat>()
    /**
     * Channel count per category id. reloadAll treats a category with no key here as having no
     * channels.
     */
    private var counts = emptyMap<String?, Int>()
    /**
     * Id of the category on screen; bindRail highlights the row with this id.
     */
    internal var catKey: String? = null
    internal var channels = emptyList<ChannelEntity>()
    internal var lastChannelPos = 0
    internal var guide = emptyMap<String, Now>()
    /**
     * nowOf reads guide first and falls back to this.
     */
    internal val seen = mutableMapOf<String, Now>()
    internal var heroCh: ChannelEntity? = null
    /**
     * Title whose art the hero shows or awaits. Art for any other title is ignored when it
     * arrives.
     */
    internal var heroArtFor: String? = null
    internal var pendingCat: Runnable? = null
    private var pendingPreview: Runnable? = null
    private var player: ExoPlayer? = null

    /**
     * Callbacks waiting for a title's art. A title has waiters only while its lookup is queued or
     * in flight.
     */
    internal val artWait = mutableMapOf<String, MutableList<(JSONObject) -> Unit>>()
    /**
     * Finished lookups. A null value means the title was looked up, so later callers for it get
     * nothing.
     */
    internal val artDone = mutableMapOf<String, JSONObject?>()
    internal var artFlushing = false
    internal val artQueue = ArrayDeque<String>()
    /** Sends the next chunk of queued titles; one flush runs at a time. */
    internal val artFlush = Runnable {
        // Returns while a flush is running or nothing is queued.
        if (artFlushing || artQueue.isEmpty()) return@Runnable
        artFlushing = true
        // Takes at most ART_CHUNK titles from the front: with 45 queued, 20 go now and 25 stay.
        val batch = List(minOf(ART_CHUNK, artQueue.size)) { artQueue.removeFirst() }
        lifecycleScope.launch { flushArt(batch) }
    }

    internal lateinit var rail: RecyclerView
    private lateinit var list: RecyclerView
    internal lateinit var status: TextView
    internal lateinit var backdrop: ImageView
    private lateinit var logo: ImageView
    private lateinit var heroTitle: TextView
    private lateinit var heroInfo: TextView
    private lateinit var loader: TextView
    private lateinit var video: SurfaceView

    private val railAdapter = object : RecyclerView.Adapter<RailRowViewHolder>() {
        override fun getItemCount() = cats.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RailRowViewHolder(LinearLayout(this@LiveTvActivity).apply { isFocusable = true; addView(text(17f)) })
        override fun onBindViewHolder(holder: RailRowViewHolder, position: Int) = bindRail(holder.itemView as LinearLayout, cats[position])
    }

    internal val listAdapter = object : RecyclerView.Adapter<ChannelRowViewHolder>() {
        override fun getItemCount() = channels.size
        // Children are number and name, then now, then next. bindRow and paintRow find them by
        // these indexes.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChannelRowViewHolder(LinearLayout(this@LiveTvActivity).apply {
            orientation = LinearLayout.VERTICAL; isFocusable = true; setPadding(dp(12), dp(8), dp(12), dp(8))
            addView(text(18f)); addView(text(14f)); addView(text(14f))
        })
        override fun onBindViewHolder(holder: ChannelRowViewHolder, position: Int) = bindRow(holder.itemView as LinearLayout, position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rail itself takes no focus, so focus starts in the channel list and the rail's
        // delayed switch does not fire for its first item.
        rail = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = railAdapter; isFocusable = false }
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = listAdapter }
        // Shows the "category_name" extra until a category loads and replaces the text.
        status = text(20f).apply { text = intent.getStringExtra("category_name")?.let(::niceName) ?: "Live TV" }
        backdrop = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0f }
        logo = ImageView(this)
        video = SurfaceView(this)
        heroTitle = text(22f)
        heroInfo = text(15f)
        loader = text(15f).apply { visibility = View.GONE }
        val menu = text(24f).apply {
            text = "\u22ee"; isFocusable = true
            setOnClickListener { options(it, listOf("Refresh" to ::startSync, "Cancel" to MenuNoOpAction)) }
        }
        val art = FrameLayout(this).apply {
            addView(backdrop)
            addView(logo, FrameLayout.LayoutParams(dp(120), dp(60), Gravity.BOTTOM or Gravity.START))
        }
        setContentView(LinearLayout(this).apply {
            setBackgroundColor(BG)
            addView(rail, LayoutParams(dp(220), LayoutParams.MATCH_PARENT))
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(status)
                addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(video, LayoutParams(LayoutParams.MATCH_PARENT, dp(200)))
                addView(art, LayoutParams(LayoutParams.MATCH_PARENT, dp(200)))
                listOf(heroTitle, heroInfo, menu, loader).forEach(::addView)
            }, LayoutParams(dp(360), LayoutParams.MATCH_PARENT))
        })
        // An empty library starts the first sync; otherwise the screen loads on the category from
        // the extras.
        lifecycleScope.launch { if (isChannelListEmpty()) startSync() else reloadAll(false) }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a preview still waiting and releases the player, so nothing plays while stopped.
        stopPreview()
    }

    override fun onDestroy() {
        // Drops everything posted on handler (art flushes, pending previews) before the activity
        // goes.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Rereads favourites, categories and the shown category. retuneFirst stays on the category
     * shown now; false starts over on the one the screen was opened with ("category_id").
     */
    internal suspend fun reloadAll(retuneFirst: Boolean) {
        val locked = ParentalLock.activeLockedIds(this)
        // Disabled categories are left out of the rail entirely; locked ones stay but are marked.
        val off = prefs.disabledLiveCategoryIds.orEmpty()
        val favs = db.favoritesDao().getAll()
        // Favourite ids that are not integers are skipped.
        favChannelIds = favs.filter { it.itemType == "LIVE_CHANNEL" }.mapNotNull { it.itemId.toIntOrNull() }.toSet()
        val favCats = favs.filter { it.itemType == "LIVE_CATEGORY" }.map { it.itemId }.toSet()
        counts = db.channelDao().getAll().groupByCategory().eachCount()
        // The "fav" entry always comes first and is never locked, so cats is never empty and
        // cats[0] below exists.
        cats = listOf(Cat("fav", "Favourites", false, false)) + db.categoryDao().getByType(CategoryType.LIVE)
            .filter { it.categoryId !in off }
            .sortedWith(compareBy<CategoryEntity> { it.categoryId !in favCats }.then(CATEGORY_POSITION))
            .map { Cat(it.categoryId, it.name, it.categoryId in favCats, it.categoryId in locked) }
        railAdapter.notifyDataSetChanged()
        // retuneFirst keeps catKey. Otherwise the extra wins, falling back to catKey when it is
        // absent.
        val want = if (retuneFirst) catKey else intent.getStringExtra("category_id") ?: catKey
        // Tries the wanted category if unlocked, then the first unlocked one with channels, then
        // "fav".
        loadCategory(cats.firstOrNull { it.id == want && !it.locked }
            ?: cats.firstOrNull { !it.locked && it.id in counts } ?: cats[0])
    }

    /** Opens an unlocked category after the delay of RailFocusListener or on a click. */
    internal fun selectCategory(id: String, focusList: Boolean) {
        // Unknown or locked ids do nothing.
        val cat = cats.firstOrNull { it.id == id && !it.locked } ?: return
        lifecycleScope.launch { loadCategory(cat); if (focusList) focusChannel(0) }
    }

    private suspend fun loadCategory(cat: Cat) {
        // Set first, so the rail refresh below highlights this category.
        catKey = cat.id
        val locked = cats.filter { it.locked }.map { it.id }
        // A category is sorted by ChannelNumberOrMax, then ChannelNameOrEmpty. Favourites keep
        // favChannelIds order, dropping ids with no stored channel and channels in locked
        // categories.
        channels = if (cat.id != "fav") db.channelDao().getByCategory(cat.id).sortedWith(compareBy(ChannelNumberOrMax, ChannelNameOrEmpty))
        else db.channelDao().getByStreamIds(favChannelIds.toList()).associateBy { it.streamId }
            .let { byId -> favChannelIds.mapNotNull { byId[it] } }.filter { it.categoryId !in locked }
        listAdapter.notifyDataSetChanged()
        // Rebinds every rail row so only the new catKey row keeps the selected colour.
        railAdapter.notifyItemRangeChanged(0, cats.size, "selected")
        status.text = niceName(cat.name) + if (channels.isEmpty()) ": no channels here yet." else ""
        loadGuide(channels)
    }

    internal fun focusChannel(pos: Int) {
        if (channels.isEmpty()) return
        // Clamped into the list: asking for 10 with 4 channels focuses 3.
        val p = pos.coerceIn(0, channels.size - 1)
        list.scrollToPosition(p)
        // Posted so the row can be laid out after the scroll; if it still has no holder, focus
        // does not move.
        list.post { list.findViewHolderForAdapterPosition(p)?.itemView?.requestFocus() }
    }

    private fun bindRail(item: LinearLayout, cat: Cat) {
        item.tag = "cat:${cat.id}"
        val count = if (cat.id == "fav") favChannelIds.size else counts[cat.id] ?: 0
        (item.getChildAt(0) as TextView).text = "${if (cat.locked) "\uD83D\uDD12 " else if (cat.fav) "\u2605 " else ""}${niceName(cat.name)}  $count"
        // Locked rows are only dimmed and stay focusable, so their focus and click listeners still
        // run.
        item.alpha = if (cat.locked) 0.5f else 1f
        item.setBackgroundColor(if (cat.id == catKey) SELECTED else Color.TRANSPARENT)
        val focus = RailFocusListener(this, cat)
        item.setOnFocusChangeListener { _, hasFocus -> focus(hasFocus) }
        item.setOnClickListener {
            if (cat.locked) toast("${niceName(cat.name)} is locked") else lifecycleScope.launch { openCategoryAndSelect(cat) }
        }
        item.setOnLongClickListener {
            // The "fav" entry has no menu, but the press is still consumed.
            if (cat.id != "fav") options(item, listOf((if (cat.fav) "Remove from favourite categories" else "Add to favourite categories") to
                { lifecycleScope.launch { toggleFavoriteCategory(cat) } }, "Cancel" to MenuNoOpAction))
            true
        }
    }

    private fun bindRow(row: LinearLayout, pos: Int) {
        val ch = channels[pos]
        val now = nowOf(ch)
        (row.getChildAt(0) as TextView).text = "${ch.num ?: ""}  ${cleanName(ch.name)}"
        (row.getChildAt(1) as TextView).text = "Now: ${now?.cur?.title ?: "-"}"
        (row.getChildAt(2) as TextView).text = "Next: ${now?.next?.title ?: "-"}"
        val focus = ChannelFocusListener(this, pos, ch, row)
        row.setOnFocusChangeListener { _, hasFocus -> focus(hasFocus) }
        row.setOnClickListener { ChannelLauncher.play(this, channels, ch) }
        row.setOnLongClickListener {
            // Read at the press; the toggle acts on this value even if favourites change before it
            // runs.
            val isFav = ch.streamId in favChannelIds
            options(row, listOf((if (isFav) "Remove from Favorites" else "Add to Favorites") to { lifecycleScope.launch { toggleFavorite(isFav, ch) } },
                "Refresh" to ::startSync, "Cancel" to MenuNoOpAction))
            true
        }
        // Recycled rows keep their old colours, so each bind repaints from the row's current
        // focus.
        paintRow(row, ch, row.hasFocus())
    }

    /**
     * Null when the channel has no guide id or neither map has it.
     */
    private fun nowOf(ch: ChannelEntity) = ch.epgChannelId?.let { guide[it] ?: seen[it] }

    /** Focused rows are highlighted; favourites are written in gold. */
    internal fun paintRow(row: View, ch: ChannelEntity, focused: Boolean) {
        row.setBackgroundColor(if (focused) FOCUSED else Color.TRANSPARENT)
        ((row as ViewGroup).getChildAt(0) as TextView).setTextColor(if (ch.streamId in favChannelIds) GOLD else Color.WHITE)
    }

    /** Shows ch in the hero, with its programme now and next and the art of what is on. */
    internal fun showHero(ch: ChannelEntity) {
        heroCh = ch
        val now = nowOf(ch)
        heroTitle.text = cleanName(ch.name)
        heroInfo.text = listOfNotNull(now?.cur?.title?.let { "Now: $it" }, now?.next?.title?.let { "Next: $it" }).joinToString("\n")
        // Art is looked up by the programme on now, or by the channel name when there is none.
        val title = now?.cur?.title ?: cleanName(ch.name)
        // Same title: the art already shown or loading is kept rather than cleared and fetched
        // again.
        if (title == heroArtFor) return
        heroArtFor = title
        // Clears the old art so it is never shown beside the new channel while the new art loads.
        backdrop.alpha = 0f
        backdrop.setImageDrawable(null)
        logo.setImageDrawable(null)
        // The answer can arrive after focus has moved on, so it is used only if heroArtFor still
        // matches.
        art(title) { meta ->
            if (heroArtFor == title) {
                meta.optString("backdrop").takeIf { it.isNotBlank() }?.let { backdrop.load(it) { listener(HeroArtListener(this@LiveTvActivity, title)) } }
                meta.optString("logo").takeIf { it.isNotBlank() }?.let { logo.load(it) }
            }
        }
    }

    /** Calls cb with the art of title: at once if known, else once the queued lookup answers. */
    private fun art(title: String, cb: (JSONObject) -> Unit) {
        // A known title answers at once, or never if its lookup found nothing.
        if (title in artDone) { artDone[title]?.let(cb); return }
        val waiting = artWait.getOrPut(title) { mutableListOf() }
        // Only the first waiter queues the title and posts a flush, so each title is queued once.
        if (waiting.isEmpty()) { artQueue += title; handler.post(artFlush) }
        waiting += cb
    }

    /** The hero follows focus at once; the preview starts once focus rests on ch. */
    internal fun schedulePreview(ch: ChannelEntity) {
        showHero(ch)
        // Each focus change cancels the preview still pending, so only a channel held for
        // PREVIEW_DELAY_MS plays.
        pendingPreview?.let(handler::removeCallbacks)
        pendingPreview = Runnable { preview(ch) }.also { handler.postDelayed(it, PREVIEW_DELAY_MS) }
    }

    private fun preview(ch: ChannelEntity) {
        // One player is built on first use, bound to the video surface, and reused for every
        // preview.
        val p = player ?: ExoPlayer.Builder(this).build().also { player = it; it.setVideoSurfaceView(video) }
        val url = prefs.liveUrl(ch.streamId, ch.directSource)
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.play()
    }

    private fun stopPreview() {
        pendingPreview?.let(handler::removeCallbacks)
        // Released and cleared so the next preview builds a new player.
        player?.release()
        player = null
    }

    private fun startSync() {
        showLoader("Downloading channels")
        FirstSyncStarter(LiveRepository(this), this, "Downloading channels").start(
            { loader.visibility = View.GONE },
            { loader.visibility = View.GONE; Toast.makeText(this, it, Toast.LENGTH_LONG).show() })
    }

    /**
     * Posts to the main thread, so it may be called from any thread.
     */
    internal fun showLoader(text: String) = runOnUiThread {
        loader.text = text
        loader.visibility = View.VISIBLE
    }

    /** A popup column with n dp of padding, filled by build. */
    internal fun themedPopup(n: Int, build: (LinearLayout, PopupWindow) -> Unit): PopupWindow {
        val w = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(dp(n), dp(n), dp(n), dp(n)); setBackgroundColor(PANEL) }
        // Focusable, so the popup takes key input while it is open.
        return PopupWindow(w, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true).also { build(w, it) }
    }

    internal fun items(items: List<Pair<String, () -> Unit>>, w: LinearLayout, m: PopupWindow, onPick: (Int) -> Unit) =
        items.forEachIndexed { i, (label, _) ->
            w.addView(text(18f).apply {
                text = label; isFocusable = true; setPadding(dp(8), dp(8), dp(8), dp(8))
                // Dismisses before running the choice, so the action can open another popup.
                setOnClickListener { m.dismiss(); onPick(i) }
            })
        }

    internal fun showPopupAt(pop: PopupWindow, anchor: View) {
        // Focus goes to the first entry so the remote can pick from it straight away.
        pop.showAsDropDown(anchor)
        (pop.contentView as ViewGroup).getChildAt(0)?.requestFocus()
    }

    /** Drops a leading country tag: "UK: BBC One", "|UK| BBC One" and "[UK] BBC One" become "BBC One". */
    internal fun cleanName(name: String?): String = name.orEmpty().replace(COUNTRY_TAG, "").trim()

    /**
     * Splits on single spaces, so a run of spaces reaches NiceName as empty words.
     */
    internal fun niceName(s: String): String = s.split(" ").joinToString(" ", transform = NiceName)

    private fun text(sp: Float) = TextView(this).apply { textSize = sp; setTextColor(Color.WHITE) }

    /**
     * Truncates: at density 1.5, 12 becomes 18 px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private fun toast(s: String) = Toast.makeText(this, s, Toast.LENGTH_SHORT).show()

    private companion object {
        // Titles sent per art lookup.
        const val ART_CHUNK = 20
        // How long focus must rest on a channel before its preview starts.
        const val PREVIEW_DELAY_MS = 700L
        const val BG = 0xFF0E1116.toInt()
        const val PANEL = 0xFF1C222B.toInt()
        const val SELECTED = 0xFF24303F.toInt()
        const val FOCUSED = 0xFF2F6FEB.toInt()
        const val GOLD = 0xFFFFC857.toInt()
        // An optional "|" or "[", two or three capitals, then "|", "]" or ":", then any spaces.
        // Any such prefix goes, so "CNN: News" becomes "News".
        val COUNTRY_TAG = Regex("^[|\\[]?[A-Z]{2,3}[|\\]:]\\s*")
    }
}
