package com.dorvotra.player.features.dashboard.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.load
import com.dorvotra.player.core.api.Web24Api
import com.dorvotra.player.core.database.AppDatabase
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.features.discover.ChannelLauncher
import com.dorvotra.player.features.discover.GameCenter
import com.dorvotra.player.features.discover.TeamAlerts
import com.dorvotra.player.features.search.SearchOverlay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The home rows under the dashboard: a hero for the focused channel, a search entry, then
 * favourites, recently watched, trending (the maker's "popular"), sports and the live categories,
 * most watched first, CAT_BATCH rows at a time as the user scrolls down. Channels of
 * parental-locked categories are left out; a row with no channels is not shown.
 */
class HomeScreen(val act: AppCompatActivity, val db: AppDatabase) {
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Callbacks waiting per title; a non-empty list means the title is already queued or being
     * looked up.
     */
    internal val artWait = mutableMapOf<String, MutableList<(String, JSONObject) -> Unit>>()
    /**
     * Titles already answered; a null value means no art was found, so callbacks are never called
     * and the title is not asked again.
     */
    internal val artDone = mutableMapOf<String, JSONObject?>()
    /**
     * True while a batch is out, so artFlush never sends two batches at once.
     */
    internal var artFlushing = false
    /**
     * Titles in the order first asked, awaiting lookup.
     */
    internal val artQueue = ArrayDeque<String>()
    /** Sends the next chunk of queued titles; one flush runs at a time. */
    internal val artFlush = Runnable {
        if (artFlushing || artQueue.isEmpty()) return@Runnable
        artFlushing = true
        // At most ART_CHUNK titles per batch: with 45 queued, 20 go now and 25 wait.
        val batch = List(minOf(ART_CHUNK, artQueue.size)) { artQueue.removeFirst() }
        act.lifecycleScope.launch { flushArt(batch) }
    }

    internal var heroChannel: ChannelEntity? = null
    /**
     * Starts invisible so nothing shows until the backdrop has loaded.
     */
    internal val backdrop = ImageView(act).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0f }
    internal val poster = ImageView(act)
    internal val heroArtLogo = ImageView(act).apply { isVisible = false }
    internal val heroTitle = text(26f, 700)
    private val heroInfo = text(15f, 400)

    internal var catPlan = emptyList<CategoryEntity>()
    internal var catBuilt = 0
    internal var catBusy = false
    internal var popScores = emptyMap<Int, Int>()
    internal val rows = LinearLayout(act).apply { orientation = LinearLayout.VERTICAL }

    /** The screen; scrolling near its end asks for the next category rows. */
    val view: ScrollView = ScrollView(act).apply {
        addView(LinearLayout(act).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(act).apply {
                addView(backdrop)
                addView(poster, FrameLayout.LayoutParams(dp(160), dp(90), Gravity.END))
                addView(heroArtLogo, FrameLayout.LayoutParams(dp(200), dp(80), Gravity.BOTTOM))
                addView(LinearLayout(act).apply { orientation = LinearLayout.VERTICAL; addView(heroTitle); addView(heroInfo) },
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            }, LayoutParams(LayoutParams.MATCH_PARENT, dp(220)))
            addView(Button(act).apply { text = "Search"; setOnClickListener { SearchOverlay(act, db).show() } })
            addView(rows)
        })
        // Fires within one screen height of the end: height 1000 and content 3500 trigger from
        // scrollY 1500.
        viewTreeObserver.addOnScrollChangedListener { if (scrollY + 2 * height >= getChildAt(0).height) loadMore() }
    }

    /** Builds the rows anew, with the first batch of categories. */
    suspend fun load() {
        val locked = ParentalLock.activeLockedIds(act)
        // A failed "popular" request leaves no trending row and no viewer scores.
        val pop = runCatching { Web24Api.objects(Web24Api(act).support("popular").optJSONArray("streams")) }.getOrDefault(emptyList())
        // Maps stream_id to viewers; if an id repeats, the last entry wins.
        popScores = pop.associate { it.optInt("stream_id") to it.optInt("viewers") }
        val recent = loadRecentChannels(locked)
        // Old rows are cleared only after the data above is fetched, so they stay visible
        // meanwhile.
        rows.removeAllViews()
        channelRow("fav", "Favourites", loadFavoriteChannels(locked), "All favourites" to this::onOpenFavorites)
        channelRow("recent", "Recently watched", recent, "All recent" to RecentlyWatchedOpener(this))
        channelRow("trending", "Trending", loadTrendingChannels(pop.map { it.optInt("stream_id") }, locked), "All trending" to this::onOpenTrending)
        sportsRow()
        // Counts recently watched channels per category, so often watched categories sort first.
        val watched = GroupingBySource(recent.mapNotNull { it.categoryId }).eachCount()
        catPlan = liveCategories().filter { it.categoryId !in locked }.sortedWith(MostWatchedFirstComparator(watched))
        catBuilt = 0
        // Set before building, so scrolling cannot start a second batch; loadMore() skips while it
        // is set.
        catBusy = true
        buildMoreCategories(CAT_BATCH)
    }

    /** Starts the next batch of category rows unless one is being built or none are left. */
    fun loadMore() {
        // Skips while a batch is building or when every planned category is already shown.
        if (catBusy || catBuilt >= catPlan.size) return
        catBusy = true
        act.lifecycleScope.launch { buildMoreCategories(CAT_BATCH) }
    }

    private suspend fun channelRow(key: String, title: String, list: List<ChannelEntity>, more: Pair<String, () -> Unit>) {
        if (list.isEmpty()) return
        val now = nowPlaying(list)
        // Programmes are keyed by EPG channel id; a channel without one gets no programme.
        addRow(key, title, "", list.map { channelCard(it, now[it.epgChannelId], list) }, more)
    }

    /** Games of followed teams first, then those in progress, then by start. */
    private suspend fun sportsRow() {
        // A failed scores request leaves the sports row out.
        val json = runCatching { Web24Api(act).support("scores") }.getOrNull() ?: return
        // Lowercased here and in FOLLOWS, so team matching ignores case.
        val teams = TeamAlerts.followed(act).map { it.lowercase() }.toSet()
        val games = Web24Api.objects(json.optJSONArray("games"))
            .sortedWith(compareBy(sportsKeyOrder(teams, FOLLOWS), sportsStateOrder, sportsStartOrder))
        if (games.isEmpty()) return
        addRow("sports", "Sports", "", games.map { g ->
            text(15f, 600).apply {
                text = "${g.optString("home")} vs ${g.optString("away")}\n${g.optString("score")}\n${GameCenter.stateText(g)}"
                isFocusable = true; setBackgroundColor(CARD)
                setOnClickListener { GameCenter.open(act, g) }
            }
        }, "All sports" to this::onOpenSports)
    }

    /** A channel card: its logo, swapped for the backdrop of what is on once that loads, its name and that programme. */
    internal fun channelCard(ch: ChannelEntity, now: EpgEntity?, all: List<ChannelEntity>): View {
        // Sits above the logo but invisible until the programme's backdrop loads.
        val pic = ImageView(act).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0f }
        val logo = ImageView(act).apply { load(ch.icon) }
        val badge = ImageView(act).apply { isVisible = false; load(ch.icon) }
        // Art is looked up only when a programme is on.
        now?.title?.let { art(it, BackdropLoader(pic, logo, badge)) }
        return FrameLayout(act).apply {
            // The tag is the channel's stream id.
            tag = ch.streamId; isFocusable = true; setBackgroundColor(CARD)
            addView(logo); addView(pic)
            addView(badge, FrameLayout.LayoutParams(dp(48), dp(28), Gravity.END))
            addView(text(14f, 600).apply { text = listOfNotNull(ch.name, now?.title).joinToString("\n"); gravity = Gravity.BOTTOM },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Plays ch with the row's channels as the list to zap through.
            setOnClickListener { ChannelLauncher.play(act, all, ch) }
            setOnFocusChangeListener { _, focused -> if (focused) showHero(ch) }
        }
    }

    /** Shows ch in the hero: its logo until the backdrop of what is on loads, the art's title logo, and now and next. */
    internal fun showHero(ch: ChannelEntity) {
        // Refocusing the channel already shown reloads nothing.
        if (heroChannel?.streamId == ch.streamId) return
        heroChannel = ch
        heroTitle.text = ch.name
        heroTitle.isVisible = true
        heroArtLogo.isVisible = false
        // Hides the previous channel's backdrop before the new one loads.
        backdrop.alpha = 0f
        poster.alpha = 1f
        poster.load(ch.icon)
        act.lifecycleScope.launch {
            val t = System.currentTimeMillis()
            val cur = ch.epgChannelId?.let { currentEpg(it, t) }
            val next = ch.epgChannelId?.let { nextEpg(it, t) }
            // Focus may have moved during the EPG lookups; a newer channel's hero is not
            // overwritten.
            if (heroChannel !== ch) return@launch
            heroInfo.text = listOfNotNull(cur?.title?.let { "Now: $it" }, next?.title?.let { "Next: $it" }).joinToString("\n")
            // Art is looked up by the programme's title, or by the channel's name when nothing is
            // on.
            art(cur?.title ?: ch.name.orEmpty()) { _, meta ->
                if (heroChannel !== ch) return@art
                meta.optString("backdrop").takeIf { it.isNotBlank() }?.let { backdrop.load(it) { listener(HeroArtBackdropListener(this@HomeScreen, ch.streamId)) } }
                meta.optString("logo").takeIf { it.isNotBlank() }?.let { heroArtLogo.load(it) { listener(HeroArtLogoListener(this@HomeScreen, ch.streamId)) } }
            }
        }
    }

    /** Calls cb with title's art: at once if known, else once the queued lookup answers. */
    internal fun art(title: String, cb: (String, JSONObject) -> Unit) {
        // Already-known titles answer synchronously; a known miss never calls cb.
        if (title in artDone) { artDone[title]?.let { cb(title, it) }; return }
        val waiting = artWait.getOrPut(title) { mutableListOf() }
        // Only the first waiter queues the title and posts a flush, so each title is looked up
        // once however many cards ask.
        if (waiting.isEmpty()) { artQueue += title; handler.post(artFlush) }
        waiting += cb
    }

    /** A titled row of cards side by side, ending in the more button. */
    internal fun addRow(key: String, title: CharSequence, subtitle: String, cards: List<View>, more: Pair<String, () -> Unit>) {
        val line = LinearLayout(act)
        // Every card is 200×120 dp with an 8 dp gap after it.
        cards.forEach { line.addView(it, LayoutParams(dp(200), dp(120)).apply { marginEnd = dp(8) }) }
        line.addView(Button(act).apply { text = more.first; setOnClickListener { more.second() } })
        rows.addView(LinearLayout(act).apply {
            tag = key
            orientation = LinearLayout.VERTICAL
            addView(text(20f, 700).apply { text = if (subtitle.isEmpty()) title else "$title · $subtitle" })
            addView(HorizontalScrollView(act).apply { addView(line) })
        })
    }

    internal fun openAct(cls: Class<out Activity>) = act.startActivity(Intent(act, cls))

    /**
     * Splits on single spaces and rejoins the words with single spaces.
     */
    internal fun niceName(s: String): CharSequence = s.split(" ").joinToString(" ", transform = NiceNameFormatter)

    private fun text(sp: Float, weight: Int) = TextView(act).apply {
        textSize = sp; setTextColor(Color.WHITE); typeface = HomeFont.of(act, weight)
    }

    private fun dp(v: Int) = (v * act.resources.displayMetrics.density).toInt()

    private companion object {
        // Titles per art request.
        const val ART_CHUNK = 20
        // Category rows added per batch, both initially and on each scroll near the end.
        const val CAT_BATCH = 3
        const val CARD = 0xFF1C222B.toInt()
        /** Whether a followed team plays in the game. */
        val FOLLOWS = { teams: Set<String>, g: JSONObject -> g.optString("home").lowercase() in teams || g.optString("away").lowercase() in teams }
    }
}
