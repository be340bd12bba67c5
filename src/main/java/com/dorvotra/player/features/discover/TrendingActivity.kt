package com.dorvotra.player.features.discover

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorvotra.player.core.api.Web24Api
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.parental.ParentalLock
import com.dorvotra.player.databinding.ActivityFeatureListBinding
import com.dorvotra.player.databinding.ItemFeatureRowBinding
import kotlinx.coroutines.launch

/**
 * Trending: the channels most watched now (the maker's server's "popular"), in its order, leaving
 * out ids not in the library and locked categories. Choosing a row plays it, with the list as
 * the channels that channel up / down walk.
 */
class TrendingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFeatureListBinding
    internal var channels = emptyList<ChannelEntity>()
    /**
     * Viewer counts keyed by stream id, from the same answer as the ranking.
     */
    private var viewers = emptyMap<Int, Int>()

    /**
     * Reads the activity's current channels, which load replaces whole before
     * notifyDataSetChanged.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = channels.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ItemFeatureRowBinding.inflate(layoutInflater, parent, false).root) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ch = channels[position]
            ItemFeatureRowBinding.bind(holder.itemView).apply {
                imgIcon.load(ch.icon)
                txtTitle.text = ch.name.orEmpty()
                // A channel with no count in the answer shows 0.
                txtSub.text = "${viewers[ch.streamId] ?: 0} watching"
                // Rank is the position in the filtered list, so dropped ids leave no gaps in the
                // numbering.
                txtBadge.text = "#${position + 1}"
                progress.visibility = View.GONE
                root.setOnClickListener { ChannelLauncher.play(this@TrendingActivity, channels, ch) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeatureListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtTitle.text = "Trending now"
        binding.txtSubtitle.text = "The channels most watched right now"
        // Controls this screen does not use. txtEmpty stays hidden until load knows whether the
        // list is empty.
        listOf(binding.searchRow, binding.chipScroll, binding.chipScroll2, binding.btnAction, binding.btnMore, binding.txtEmpty)
            .forEach { it.visibility = View.GONE }
        binding.btnBack.setOnClickListener { finish() }
        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = adapter
        lifecycleScope.launch { load() }
    }

    /** Reads the ranking and maps it onto the library; a failed answer shows as an empty list. */
    private suspend fun load() {
        // Any exception while fetching or reading the answer gives an empty ranking instead of an
        // error.
        val tops = runCatching { Web24Api.objects(Web24Api(this).support("popular").optJSONArray("streams")) }.getOrDefault(emptyList())
        // If a stream id appears twice, associate keeps the later count.
        viewers = tops.associate { it.optInt("stream_id") to it.optInt("viewers") }
        val locked = ParentalLock.activeLockedIds(this)
        // One query for all ranked ids rather than one per row.
        val byId = DatabaseProvider.get(this).channelDao().getByStreamIds(viewers.keys.toList()).associateBy { it.streamId }
        // Keeps the server's order, not the database's. Ids the library lacks and locked
        // categories are dropped here.
        channels = tops.mapNotNull { byId[it.optInt("stream_id")] }.filter { it.categoryId !in locked }
        adapter.notifyDataSetChanged()
        binding.progressLoading.visibility = View.GONE
        binding.txtEmpty.text = "Nothing is trending right now."
        binding.txtEmpty.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
    }
}
