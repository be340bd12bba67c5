package com.dorvotra.player.features.live.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.databinding.ActivityChannelListBinding
import com.dorvotra.player.databinding.ItemChannelBinding
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.live.repository.LiveRepository
import com.dorvotra.player.features.player.state.PlayerState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

/** Guide refresh interval, in milliseconds. */
private const val GUIDE_REFRESH_MS = 30_000L

/**
 * The channels of one live category (extras "category_id", "category_name"; without one, every
 * channel), narrowed by the search box and sorted by number or name, beside a preview of the
 * chosen one with its programme now and next. The chosen channel clicked again goes full screen,
 * where Previous / Next walk the list through PlayerState and the grid button opens the guide
 * grid; a long press adds or removes a favourite. The right drawer refreshes, sorts or logs out.
 */
class ChannelListActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityChannelListBinding
    internal val prefs by lazy { PreferenceManager(this) }
    internal val db by lazy { DatabaseProvider.get(this) }
    internal val favRepo by lazy { FavoritesRepository(db.favoritesDao(), FirebaseFirestore.getInstance()) }
    internal val adapter = ChannelAdapter()
    internal var isRefreshing = false
    internal var channels = emptyList<LiveChannel>()
    internal var current: LiveChannel? = null
    internal var byName = false
    internal var isFullscreen = false
    private val categoryId by lazy { intent.getStringExtra("category_id") }
    private val handler = Handler(Looper.getMainLooper())
    private var player: ExoPlayer? = null
    private var previewHeight = 0

    /** Rereads the programme now and next every GUIDE_REFRESH_MS while the screen is started. */
    private val guideTick = object : Runnable {
        override fun run() {
            showGuide()
            handler.postDelayed(this, GUIDE_REFRESH_MS)
        }
    }

    /**
     * Enabled only while full screen, so Back otherwise keeps its usual behaviour.
     */
    private val leaveFullscreen = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = showFullscreen(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout's preview height, restored when full screen ends.
        previewHeight = binding.cardPlayer.layoutParams.height
        binding.rvChannels.layoutManager = LinearLayoutManager(this)
        binding.rvChannels.adapter = adapter
        binding.edtSearch.doAfterTextChanged { render() }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnFullscreen.setOnClickListener { showFullscreen(true) }
        binding.fsBtnBack.setOnClickListener { showFullscreen(false) }
        binding.fsBtnPrev.setOnClickListener { PlayerState.previous()?.let(::play) }
        binding.fsBtnNext.setOnClickListener { PlayerState.next()?.let(::play) }
        binding.fsBtnPlayPause.setOnClickListener { player?.run { playWhenReady = !playWhenReady } }
        binding.fsBtnGrid.setOnClickListener {
            // The grid gets the same category, or none for every channel.
            startActivity(Intent(this, EpgChannelListActivity::class.java).putExtra("category_id", categoryId))
        }
        onBackPressedDispatcher.addCallback(this, leaveFullscreen)

        binding.btnMore.setOnClickListener { binding.drawerLayout.openDrawer(binding.rightNav) }
        binding.rightNav.inflateMenu(R.menu.menu_live_right_drawer)
        binding.rightNav.menu.add(0, SORT_BY_NUMBER, 0, "Sort by number")
        binding.rightNav.menu.add(0, SORT_BY_NAME, 0, "Sort by name")
        binding.rightNav.menu.add(0, R.id.action_logout, 0, "Log out")
        binding.rightNav.setNavigationItemSelectedListener {
            binding.drawerLayout.closeDrawer(binding.rightNav)
            // Any item other than refresh and logout is taken as a sort choice; only SORT_BY_NAME
            // sorts by name.
            when (it.itemId) {
                R.id.action_refresh_all -> refresh()
                R.id.action_logout -> lifecycleScope.launch { clearFavoritesAndLogout() }
                else -> { byName = it.itemId == SORT_BY_NAME; render() }
            }
            true
        }

        lifecycleScope.launch { observeLiveFavorites(db) }
        loadChannels()
    }

    override fun onStart() {
        super.onStart()
        // onStop releases the player, so the chosen channel is played again on a fresh one. On the
        // first start current is null and loadChannels picks a channel.
        current?.let(::play)
        // The first tick comes one interval later; play has already shown the guide.
        handler.postDelayed(guideTick, GUIDE_REFRESH_MS)
    }

    override fun onStop() {
        // Removed before the player goes, so no guide tick runs while stopped.
        handler.removeCallbacks(guideTick)
        player?.release()
        // Null, so the next play builds a new player.
        player = null
        super.onStop()
    }

    /** Rereads the channels; the first is chosen when forceSelectFirst, or when the chosen one is gone. */
    internal fun loadChannels(forceSelectFirst: Boolean = false) {
        lifecycleScope.launch {
            val names = loadLiveCategories()
            // The title is the category's loaded name, else the "category_name" extra, else "All
            // channels".
            binding.txtCategoryName.text = categoryId?.let(names::get) ?: intent.getStringExtra("category_name") ?: "All channels"
            channels = (categoryId?.let { db.channelDao().getByCategory(it) } ?: db.channelDao().getAll()).map(::channelOf)
            // The spinner shows while a refresh is still running.
            binding.progressLoading.isVisible = isRefreshing
            render()
            // This compares against the rows as filtered and sorted, so a channel hidden by the
            // search counts as gone and the first visible row is chosen.
            val kept = adapter.items.any { it.stream_id == current?.stream_id }
            // With no rows, nothing is selected and current stays as it was.
            if (forceSelectFirst || !kept) adapter.items.firstOrNull()?.let(::select)
        }
    }

    /** Lists the channels whose name holds the search text, in the chosen order. */
    private fun render() {
        val query = binding.edtSearch.text?.toString()?.trim().orEmpty()
        // An empty query keeps every channel, since every name contains "".
        val found = channels.filter { it.name.orEmpty().contains(query, ignoreCase = true) }
        adapter.items = if (byName) found.sortedBy(ChannelNameKey) else found.sortedBy(ChannelNumberKey)
        adapter.notifyDataSetChanged()
        binding.txtCategorySub.text = "${adapter.items.size} channels, by ${if (byName) "name" else "number"}"
    }

    /** Plays ch, a row of the list; channel up / down then walk the list as shown. */
    internal fun select(ch: LiveChannel) {
        // PlayerState gets a copy of the rows as shown now. A later search or sort does not change
        // it until the next select.
        PlayerState.channels.apply { clear(); addAll(adapter.items) }
        // This is -1 when ch is not among the rows.
        PlayerState.currentPosition = adapter.items.indexOf(ch)
        play(ch)
    }

    private fun play(ch: LiveChannel) {
        current = ch
        // Rebinding every row moves the playing indicator to ch.
        adapter.notifyDataSetChanged()
        // One player is reused across channels and built lazily after onStop has released it.
        val p = player ?: ExoPlayer.Builder(this).build().also { player = it; binding.playerView.player = it }
        p.setMediaItem(MediaItem.fromUri(prefs.liveUrl(ch.stream_id, ch.direct_source)))
        p.prepare()
        p.play()
        showGuide()
    }

    /** The programme now and next of the channel playing, on the card and on both overlays. */
    private fun showGuide() {
        val ch = current ?: return
        lifecycleScope.launch {
            val now = System.currentTimeMillis()
            val cur = db.epgDao().getNowByEpgChannelId(ch.epg_channel_id.orEmpty(), now)
            val next = db.epgDao().getNextByEpgChannelId(ch.epg_channel_id.orEmpty(), now)
            binding.txtOverlayChannel.text = ch.name
            binding.fsTxtChannelTitle.text = ch.name
            binding.txtOverlayProgram.text = cur?.title
            with(binding) {
                listOf(Triple(txtNowTime, txtNowTitle, cur), Triple(fsTxtNowTime, fsTxtNowTitle, cur),
                    Triple(txtNextTime, txtNextTitle, next), Triple(fsTxtNextTime, fsTxtNextTitle, next))
            }.forEach { (time, title, p) ->
                time.text = p?.let { "${hhmm(it.startTimestamp)} - ${hhmm(it.stopTimestamp)}" }
                // Without a programme the time stays empty and the title says "No information".
                title.text = p?.title ?: "No information"
            }
        }
    }

    /** Full screen: the preview fills the screen under its overlay; Back leaves it. */
    internal fun showFullscreen(on: Boolean) {
        isFullscreen = on
        // The Back callback is on exactly while full screen is.
        leaveFullscreen.isEnabled = on
        with(binding) { listOf(headerCard, cardChannels, cardEpg, layoutOverlay, previewScrim) }.forEach { it.isVisible = !on }
        listOf(binding.fsTopTint, binding.fsBottomOverlay).forEach { it.isVisible = on }
        // The preview fills the screen while full screen is on, otherwise it takes the layout
        // height saved in onCreate.
        binding.cardPlayer.updateLayoutParams { height = if (on) ViewGroup.LayoutParams.MATCH_PARENT else previewHeight }
    }

    /** Syncs the library again; the list then starts over on its first channel. */
    private fun refresh() {
        // While isRefreshing stays set, further refresh requests are ignored.
        if (isRefreshing) return
        isRefreshing = true
        showLoader("Syncing")
        LiveRepository(this).syncAllData(prefs.getServer(), prefs.getUsername(), prefs.getPassword(),
            ForceRefreshSyncCallback(this, ::hideLoader, {
                hideLoader()
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }, "Syncing"))
    }

    /** Safe from any thread. */
    internal fun showLoader(text: String) = runOnUiThread {
        binding.progressLoading.isVisible = true
        binding.txtCategorySub.text = text
    }

    private fun hideLoader() {
        binding.progressLoading.isVisible = false
        // render puts back the channel count that the loader text replaced.
        render()
    }

    internal class ChannelRow(val b: ItemChannelBinding) : RecyclerView.ViewHolder(b.root)

    /** The rows: a star on favourites, the indicator on the channel playing. */
    internal inner class ChannelAdapter : RecyclerView.Adapter<ChannelRow>() {
        var items = emptyList<LiveChannel>()
        private var favoriteIds = emptySet<String>()

        fun updateFavorites(ids: Set<String>) {
            favoriteIds = ids
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ChannelRow(ItemChannelBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: ChannelRow, position: Int) {
            val ch = items[position]
            holder.b.txtName.text = "${ch.num ?: ""}  ${ch.name.orEmpty()}"
            holder.b.imgLogo.load(ch.stream_icon)
            // Favourite ids are stream ids as strings.
            holder.b.imgFavorite.isInvisible = ch.stream_id.toString() !in favoriteIds
            holder.b.viewIndicator.isInvisible = ch.stream_id != current?.stream_id
            // Clicking the playing row goes full screen; any other row becomes the chosen one.
            holder.itemView.setOnClickListener { if (ch.stream_id == current?.stream_id) showFullscreen(true) else select(ch) }
            holder.itemView.setOnLongClickListener {
                // The star changes only when updateFavorites is next called with the new ids.
                lifecycleScope.launch { toggleChannelFavorite(ch.stream_id.toString(), prefs.getUsername(), ch) }
                true
            }
        }
    }

    internal companion object {
        /**
         * Menu ids for the sort items; they sit in the same menu as the resource items.
         */
        const val SORT_BY_NUMBER = 1
        const val SORT_BY_NAME = 2

        /** The stored channel as the lists and PlayerState hold it. */
        fun channelOf(e: ChannelEntity) = LiveChannel(e.num, e.name, e.streamType, e.streamId, e.icon, e.epgChannelId,
            e.added, e.categoryId, e.customSid, e.tvArchive, e.directSource, e.tvArchiveDuration)

        /** "HH:mm" of an epoch-millisecond time; empty for none. */
        fun hhmm(ms: Long?): String = ms?.let { DateFormat.format("HH:mm", it).toString() }.orEmpty()
    }
}
