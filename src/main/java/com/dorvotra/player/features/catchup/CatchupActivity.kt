package com.dorvotra.player.features.catchup

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorvotra.player.core.api.Web24Api
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryEntity
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.features.discover.ChannelLauncher
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** When a programme began and ended (epoch ms), as the show comparators read them. */
internal val EpgEntity.start: Long? get() = startTimestamp
/**
 * Null when the guide gave no parsable time.
 */
internal val EpgEntity.end: Long? get() = stopTimestamp

/**
 * Catch-up: the programmes that have ended on the channels with catch-up (the maker's server says
 * which), newest first or by start, with category chips in position order and a hero (backdrop,
 * and the title's logo in place of its name when there is one). Choosing a show plays it.
 */
class CatchupActivity : AppCompatActivity() {
    /**
     * Hero code compares Shows by identity (===), so each load makes new instances.
     */
    class Show(val p: EpgEntity, val ch: ChannelEntity)

    private val db by lazy { DatabaseProvider.get(this) }
    private var shows = emptyList<Show>()
    internal var listed = emptyList<Show>()
    private var cats = emptyList<CategoryEntity>()
    private var catKey: String? = null
    private var newestFirst = true
    internal var heroShow: Show? = null
    /**
     * Art by title. Only found results are kept, so a failed or empty lookup is tried again on the
     * next focus.
     */
    private val art = mutableMapOf<String, JSONObject>()

    internal lateinit var backdrop: ImageView
    internal lateinit var heroArtLogo: ImageView
    internal lateinit var heroTitle: TextView
    private lateinit var heroInfo: TextView
    internal lateinit var chipRow: LinearLayout
    private lateinit var status: TextView
    internal lateinit var list: RecyclerView

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = listed.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(LinearLayout(this@CatchupActivity).apply {
            orientation = LinearLayout.VERTICAL; isFocusable = true; setPadding(dp(12), dp(8), dp(12), dp(8))
            addView(text(18f)); addView(text(14f))
        }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val s = listed[position]
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as TextView).text = s.p.title.orEmpty()
            (row.getChildAt(1) as TextView).text = "${s.ch.name.orEmpty()}  ${clock(s.p.start)}"
            // Every focus change calls showHero, which ignores the show already there.
            row.setOnFocusChangeListener { v, has -> v.setBackgroundColor(if (has) FOCUSED else Color.TRANSPARENT); if (has) showHero(s) }
            // A missing start or end is passed as 0.
            row.setOnClickListener { ChannelLauncher.playCatchup(this@CatchupActivity, s.ch, s.p.start ?: 0L, s.p.end ?: 0L) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Invisible until a backdrop is loaded for the current show.
        backdrop = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0f }
        heroArtLogo = ImageView(this).apply { visibility = View.GONE }
        heroTitle = text(24f)
        heroInfo = text(15f)
        chipRow = LinearLayout(this)
        status = text(18f).apply { text = "Loading catch-up…" }
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = this@CatchupActivity.adapter }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(BG)
            addView(FrameLayout(context).apply {
                addView(backdrop)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(heroArtLogo, LayoutParams(dp(240), dp(80)))
                    addView(heroTitle); addView(heroInfo)
                }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
            }, LayoutParams(LayoutParams.MATCH_PARENT, dp(200)))
            addView(HorizontalScrollView(context).apply { addView(chipRow) })
            addView(status)
            addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        })
        lifecycleScope.launch { load() }
    }

    /** Reads the channels with catch-up and their ended programmes; a failed answer says so. */
    private suspend fun load() {
        // Null both when the call fails and when the answer has no "streams".
        val ids = runCatching { Web24Api(this).support("catchup").optJSONArray("streams") }.getOrNull()
        if (ids == null) { status.text = "Catch-up is not available right now."; return }
        // optInt reads an entry that is not a number as 0.
        val chans = db.channelDao().getByStreamIds((0 until ids.length()).map(ids::optInt))
        val now = System.currentTimeMillis()
        // A programme with no stop time counts as not ended and is dropped.
        val progs = db.epgDao().getByEpgChannelIdsChunked(chans.mapNotNull { it.epgChannelId }.distinct(), 0L, now)
            .filter { (it.stopTimestamp ?: Long.MAX_VALUE) <= now }.groupBy { it.epgChannelId }
        // Channels that share an epg id each get their own Show for the same programme.
        shows = chans.flatMap { ch -> progs[ch.epgChannelId].orEmpty().map { Show(it, ch) } }
        val used = shows.mapNotNull { it.ch.categoryId }.toSet()
        // Only categories that contain at least one show get a chip.
        cats = db.categoryDao().getByType("LIVE").filter { it.categoryId in used }.sortedWith(PositionComparator())
        buildChips()
        showList()
    }

    private fun buildChips() {
        chipRow.removeAllViews()
        // All chips are rebuilt so the order chip's label matches newestFirst. catKey is kept.
        chip(if (newestFirst) "Newest first" else "By start time") { newestFirst = !newestFirst; buildChips(); showList() }
        chip("All") { catKey = null; showList() }
        cats.forEach { c -> chip(niceName(c.name)) { catKey = c.categoryId; showList() } }
    }

    private fun chip(label: String, onClick: () -> Unit) = chipRow.addView(text(16f).apply {
        text = label; isFocusable = true; setPadding(dp(12), dp(6), dp(12), dp(6))
        setOnClickListener { onClick() }
    })

    /** The shows of the chosen category, in the chosen order. */
    private fun showList() {
        listed = shows.filter { catKey == null || it.ch.categoryId == catKey }
            .sortedWith(if (newestFirst) EndDescendingComparator() else StartAscendingComparator())
        status.text = if (listed.isEmpty()) "No catch-up programmes here yet." else ""
        status.visibility = if (listed.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
        // An empty list leaves the previous hero in place.
        listed.firstOrNull()?.let(::showHero)
    }

    /** Puts s in the hero: its title until a logo loads, and its backdrop once that loads. */
    private fun showHero(s: Show) {
        // Refocusing the same show neither resets the hero nor fetches art again.
        if (heroShow === s) return
        heroShow = s
        heroTitle.text = s.p.title.orEmpty()
        heroTitle.visibility = View.VISIBLE
        heroArtLogo.visibility = View.GONE
        heroInfo.text = "${s.ch.name.orEmpty()}  ${clock(s.p.start)} - ${clock(s.p.end)}"
        backdrop.alpha = 0f
        // Without a title there is no art lookup, and the hero keeps the title text and no
        // backdrop.
        val title = s.p.title ?: return
        lifecycleScope.launch {
            val meta = art[title] ?: runCatching {
                Web24Api(this@CatchupActivity).support("art", "titles" to title).optJSONObject("art")?.optJSONObject(title)
            }.getOrNull()?.also { art[title] = it } ?: return@launch
            // Focus may have moved while the art loaded; a stale result is dropped.
            if (heroShow !== s) return@launch
            meta.optString("backdrop").takeIf { it.isNotBlank() }?.let { backdrop.load(it) { listener(BackdropFadeListener(this@CatchupActivity, s)) } }
            meta.optString("logo").takeIf { it.isNotBlank() }?.let { heroArtLogo.load(it) { listener(HeroLogoListener(this@CatchupActivity, s)) } }
        }
    }

    private fun niceName(s: String) = s.split(" ").joinToString(" ", transform = NiceNameWord)

    /**
     * Empty for a null time. Uses the device locale, so day names follow it.
     */
    private fun clock(ms: Long?) = ms?.let { SimpleDateFormat("EEE HH:mm", Locale.getDefault()).format(Date(it)) }.orEmpty()

    private fun text(sp: Float) = TextView(this).apply { textSize = sp; setTextColor(Color.WHITE) }

    /**
     * Truncates: 12 dp at density 2.625 is 31.5, giving 31 px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private companion object {
        const val BG = 0xFF0E1116.toInt()
        const val FOCUSED = 0xFF2F6FEB.toInt()
    }
}
