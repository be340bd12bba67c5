package com.dorvotra.player.features.live.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.core.database.repository.LiveHistoryRepository
import com.dorvotra.player.databinding.ActivityRecentlyWatchedBinding
import com.dorvotra.player.features.catchup.NiceNameWord
import com.dorvotra.player.features.discover.ChannelLauncher
import com.dorvotra.player.features.live.models.LiveChannel
import kotlinx.coroutines.launch

/**
 * Recently watched: a tile per channel of the watch history, newest first, with its category and
 * the programme on now (loadItems leaves out locked and adult categories). Choosing a tile plays
 * it, a long press removes it, Clear all empties the history.
 */
class RecentlyWatchedActivity : AppCompatActivity() {
    /**
     * now is the programme on at load time, or null when there is none.
     */
    class Item(val ch: LiveChannel, val category: String, val now: EpgEntity?)

    internal val history by lazy { LiveHistoryRepository(this) }
    internal val db by lazy { DatabaseProvider.get(this) }
    internal lateinit var backdrop: ImageView
    private lateinit var binding: ActivityRecentlyWatchedBinding
    private var items = emptyList<Item>()

    /**
     * Reads items directly, so load must replace items before notifying.
     */
    private val tiles = object : RecyclerView.Adapter<TileViewHolder>() {
        override fun getItemCount() = items.size
        // Child 0 is the art and child 1 the caption; bind finds them by these indexes.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TileViewHolder(FrameLayout(parent.context).apply {
            isFocusable = true
            layoutParams = RecyclerView.LayoutParams(dp(240), dp(150))
            addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
            addView(TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.BOTTOM; setPadding(dp(8), 0, dp(8), dp(8)) })
        })
        override fun onBindViewHolder(holder: TileViewHolder, position: Int) = bind(holder.itemView as FrameLayout, items[position])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentlyWatchedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts fully transparent. At index 0 it draws behind everything else in the root.
        backdrop = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0f }
        binding.root.addView(backdrop, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.txtTitle.text = "Recently watched"
        binding.btnClearAll.text = "Clear all"
        binding.txtEmpty.text = "Nothing watched yet"
        binding.btnBack.setOnClickListener { finish() }
        binding.btnClearAll.setOnClickListener { lifecycleScope.launch { clearRecentlyWatched(this@RecentlyWatchedActivity) } }
        // Four tiles per row.
        binding.rvRecentChannels.layoutManager = GridLayoutManager(this, 4)
        binding.rvRecentChannels.adapter = tiles
        lifecycleScope.launch { load() }
    }

    /** Rereads the history into the tiles; the newest one's art is the backdrop. */
    internal suspend fun load() {
        // The whole list is replaced and then redrawn at once.
        items = loadItems(System.currentTimeMillis())
        tiles.notifyDataSetChanged()
        binding.progressLoading.visibility = View.GONE
        binding.txtEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.txtSubtitle.text = "${items.size} channels"
        // The first item is the newest. With no items the backdrop is left untouched.
        items.firstOrNull()?.let { backdrop.load(it.ch.stream_icon) { listener(BackdropFadeListener(this@RecentlyWatchedActivity)) } }
    }

    private fun bind(tile: FrameLayout, item: Item) {
        val art = tile.getChildAt(0) as ImageView
        art.load(item.ch.stream_icon) { listener(TileImageListener(art, this@RecentlyWatchedActivity)) }
        (tile.getChildAt(1) as TextView).text = listOfNotNull(item.ch.name, item.category, item.now?.title)
            .filter { it.isNotBlank() }.joinToString("\n")
        // The whole history is passed as the playlist, in tile order, with the chosen tile as the
        // start.
        tile.setOnClickListener { ChannelLauncher.play(this, items.map { entity(it.ch) }, entity(item.ch)) }
        // Returns true so a long press does not also count as a click and play the tile.
        tile.setOnLongClickListener { lifecycleScope.launch { removeRecentlyWatched(this@RecentlyWatchedActivity, item) }; true }
    }

    /** The channel as the player takes it; loadItems keeps only channels with a stream id. */
    private fun entity(c: LiveChannel) = ChannelEntity(
        c.stream_id!!, c.name, c.category_id, c.stream_icon, c.stream_type, c.epg_channel_id,
        c.tv_archive, c.tv_archive_duration, c.direct_source, c.num, c.added, c.custom_sid,
    )

    /**
     * Splits on single spaces, so a run of spaces reaches NiceNameWord as empty words.
     */
    internal fun niceName(s: String): String = s.split(" ").joinToString(" ", transform = NiceNameWord)

    /**
     * Truncates: at density 1.5, 240 becomes 360 px and 1 becomes 1.
     */
    internal fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
}
