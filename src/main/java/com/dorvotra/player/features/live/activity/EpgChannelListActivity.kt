package com.dorvotra.player.features.live.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.databinding.ActivityEpgChannelListBinding
import com.dorvotra.player.databinding.DialogConfirmBinding
import com.dorvotra.player.features.live.activity.ChannelListActivity.Companion.channelOf
import com.dorvotra.player.features.live.activity.ChannelListActivity.Companion.hhmm
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.live.repository.LiveRepository
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

/**
 * The guide as a grid: the channels of extra "category_id" (without one, every channel) in a
 * column, each beside its programmes of the next WINDOW_MS placed on a time line. Choosing a
 * channel asks to add or remove it from favourites; Refresh syncs the library again.
 */
class EpgChannelListActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityEpgChannelListBinding
    internal val prefs by lazy { PreferenceManager(this) }
    private val db by lazy { DatabaseProvider.get(this) }
    private val favRepo by lazy { FavoritesRepository(db.favoritesDao(), FirebaseFirestore.getInstance()) }
    internal var isRefreshingChannels = false
    internal var channels = emptyList<LiveChannel>()
    internal var favIds = emptySet<String>()
    /** Programmes by epg_channel_id, in start order. */
    internal var programmes = emptyMap<String, List<EpgEntity>>()
    /** Left edge of the grid: the half hour now is in. */
    private var start = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpgChannelListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRefreshNow.setOnClickListener { refresh() }
        loadChannels()
    }

    /** Rereads the channels, the favourites and the guide window, then draws the grid. */
    internal fun loadChannels() {
        lifecycleScope.launch {
            binding.txtEpgStatus.text = "Loading guide…"
            try {
                val cat = intent.getStringExtra("category_id")
                channels = (cat?.let { db.channelDao().getByCategory(it) } ?: db.channelDao().getAll()).map(::channelOf)
                favIds = db.favoritesDao().getByType("LIVE_CHANNEL").map { it.itemId }.toSet()
                // Rounds down to the half hour. For example, 10:47 gives 10:30, so the grid runs
                // 10:30 to 14:30.
                start = System.currentTimeMillis() / SLOT_MS * SLOT_MS
                // The channels show at once with "Loading…" rows, before the guide query.
                renderGrid(true)
                // Channels without an epg id get no programmes, and distinct avoids repeating an
                // id in the query.
                val ids = channels.mapNotNull { it.epg_channel_id }.distinct()
                // The read starts WINDOW_MS before start, so a programme begun earlier but still
                // running is included.
                programmes = db.epgDao().getByEpgChannelIdsChunked(ids, start - WINDOW_MS, start + WINDOW_MS)
                    .sortedWith(EpgStartTimeComparator()).groupBy { it.epgChannelId }
                binding.txtEpgStatus.text = "${hhmm(start)} - ${hhmm(start + WINDOW_MS)}"
                renderGridAfterLoad()
            } catch (e: Exception) {
                showEpgLoadError(e)
            }
        }
    }

    /** Draws the channel column and the time line; while loading, the rows wait for programmes. */
    internal fun renderGrid(loading: Boolean) {
        // All three columns are cleared, so a redraw after a favourite change does not duplicate
        // rows.
        listOf(binding.channelContainer, binding.epgHeaderContainer, binding.epgRowsContainer).forEach { it.removeAllViews() }
        // A blank corner cell above the channel column lines it up with the time header.
        binding.channelContainer.addView(cell("", LinearLayout.LayoutParams.MATCH_PARENT))
        // WINDOW_MS / SLOT_MS gives 8 header cells, each width(SLOT_MS) = 30 × 4 = 120 dp.
        for (slot in 0 until WINDOW_MS / SLOT_MS) binding.epgHeaderContainer.addView(cell(hhmm(start + slot * SLOT_MS), width(SLOT_MS)))
        for (ch in channels) {
            val star = if (ch.stream_id.toString() in favIds) "\u2605 " else ""
            binding.channelContainer.addView(cell(star + ch.name.orEmpty(), LinearLayout.LayoutParams.MATCH_PARENT).apply {
                isFocusable = true
                setOnClickListener {
                    lifecycleScope.launch { confirmToggleFavoriteDialog(this@EpgChannelListActivity, ch, ch.stream_id.toString()) }
                }
            })
            val row = LinearLayout(this)
            var edge = start
            for (p in if (loading) emptyList() else ch.epg_channel_id?.let(programmes::get).orEmpty()) {
                // Entries without times are skipped. Clipping to edge keeps a cell from
                // overlapping the one before it, since the list is in start order.
                val from = maxOf(p.startTimestamp ?: continue, edge)
                // Cells are cut at the window's right end.
                val to = minOf(p.stopTimestamp ?: continue, start + WINDOW_MS)
                // Skips programmes that end before edge or start after the window.
                if (to <= from) continue
                // The margin leaves a gap for untracked time. For example, from 10:30 a show from
                // 11:00 to 12:00 gets a 120 dp margin and is 240 dp wide.
                row.addView(cell(p.title.orEmpty(), width(to - from)).apply {
                    (layoutParams as LinearLayout.LayoutParams).leftMargin = width(from - edge)
                })
                edge = to
            }
            // A row with no cells gets one full-width placeholder.
            if (row.childCount == 0) row.addView(cell(if (loading) "Loading…" else "No information", width(WINDOW_MS)))
            binding.epgRowsContainer.addView(row)
        }
    }

    private fun cell(text: String, width: Int) = TextView(this).apply {
        this.text = text
        maxLines = 1
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(4), 0, dp(4), 0)
        // Every cell is ROW_DP tall, so the channel column and the programme rows line up.
        layoutParams = LinearLayout.LayoutParams(width, dp(ROW_DP))
    }

    /** The width of ms on the time line. */
    private fun width(ms: Long) = dp((ms * DP_PER_MIN / 60_000).toInt())

    /**
     * Truncates to whole pixels.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    internal fun showConfirmDialog(title: String, message: String, positiveLabel: String, onConfirm: () -> Unit) {
        val d = DialogConfirmBinding.inflate(layoutInflater)
        val dialog = Dialog(this).apply { setContentView(d.root) }
        d.dialogTitle.text = title
        d.dialogMessage.text = message
        d.dialogPositive.text = positiveLabel
        d.dialogNegative.text = "Cancel"
        d.dialogNegative.setOnClickListener { dialog.dismiss() }
        d.dialogPositive.setOnClickListener {
            // Dismissed before onConfirm runs.
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }

    internal fun toggleChannelFavorite(channel: LiveChannel) {
        val id = channel.stream_id.toString()
        lifecycleScope.launch {
            if (isChannelFavorite(id)) favRepo.removeFavorite(prefs.getUsername(), "LIVE_CHANNEL", id)
            else favRepo.addFavorite(prefs.getUsername(), "LIVE_CHANNEL", id)
            // Favourites are reread after the change; the grid is then redrawn with the programmes
            // already loaded.
            favIds = db.favoritesDao().getByType("LIVE_CHANNEL").map { it.itemId }.toSet()
            renderGrid(false)
        }
    }

    /** Syncs the library again, then reloads the grid. */
    private fun refresh() {
        // While isRefreshingChannels stays set, further refresh requests are ignored.
        if (isRefreshingChannels) return
        isRefreshingChannels = true
        LiveRepository(this).syncAllData(prefs.getServer(), prefs.getUsername(), prefs.getPassword(),
            ChannelRefreshCallback(this, {}, { binding.txtEpgStatus.text = it }, "Syncing"))
    }

    /** Shows text on the status line; safe from any thread. */
    internal fun showLoader(text: String) = runOnUiThread { binding.txtEpgStatus.text = text }

    private companion object {
        const val SLOT_MS = 30 * 60_000L
        /**
         * Four hours: 8 slots of SLOT_MS.
         */
        const val WINDOW_MS = 4 * 60 * 60_000L
        /**
         * 4 dp per minute; 30 minutes is 120 dp.
         */
        const val DP_PER_MIN = 4
        const val ROW_DP = 48
    }
}
