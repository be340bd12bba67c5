package com.dorvotra.player.features.live.activity

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.repository.FavoritesOrder
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.databinding.ActivityFavoriteChannelsBinding
import com.dorvotra.player.databinding.DialogChoiceBinding
import com.dorvotra.player.databinding.ItemChannelBinding
import com.dorvotra.player.databinding.ItemDialogChoiceBinding
import com.dorvotra.player.features.live.activity.ChannelListActivity.Companion.channelOf
import com.dorvotra.player.features.live.activity.ChannelListActivity.Companion.hhmm
import com.dorvotra.player.features.live.models.LiveChannel
import com.dorvotra.player.features.live.repository.LiveRepository
import com.dorvotra.player.features.live.repository.SyncCallback
import com.dorvotra.player.features.player.state.PlayerState
import kotlinx.coroutines.launch

// Guide refresh interval in milliseconds.
private const val GUIDE_REFRESH_MS = 30_000L

/**
 * The favourite channels, in the sort mode chosen in the right drawer, beside a preview of the
 * chosen one with its programme now and next. The chosen channel clicked again (or the full-screen
 * button) goes full screen, whose overlay hides after FS_UI_TIMEOUT_MS; from there the AI
 * assistant and the programme drawer open. The right drawer also refreshes and logs out.
 */
class FavoriteChannelsActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityFavoriteChannelsBinding
    internal val prefs by lazy { PreferenceManager(this) }
    internal val db by lazy { DatabaseProvider.get(this) }
    internal val adapter = FavoriteAdapter()
    internal lateinit var aiDrawer: AiDrawer
    internal lateinit var programDrawer: ProgramDrawer
    internal var isFullscreen = false
    internal var isRefreshing = false
    internal var currentFavOrder = emptyList<String>()
    internal var currentFavIds = emptySet<String>()
    /** Every stored channel by stream id, read by loadAllChannelsToMemory. */
    internal var allChannels = emptyMap<Int, LiveChannel>()
    internal var current: LiveChannel? = null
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

    /** The loader spins until the stream plays; a failed one says so. */
    private val playerEvents = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) = ShowPlayerErrorAction(this@FavoriteChannelsActivity)()
        override fun onPlaybackStateChanged(state: Int) {
            // Only READY hides the loader; an error is left to ShowPlayerErrorAction.
            if (state == Player.STATE_READY) binding.progressLoading.isVisible = false
        }
    }

    private val hideFsUi = Runnable { listOf(binding.fsTopTint, binding.fsBottomOverlay).forEach { it.isVisible = false } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteChannelsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        previewHeight = binding.cardPlayer.layoutParams.height
        binding.txtCategoryName.text = "Favourites"
        binding.rvChannels.layoutManager = LinearLayoutManager(this)
        binding.rvChannels.adapter = adapter
        binding.btnBack.setOnClickListener { finish() }
        binding.btnFullscreen.setOnClickListener { enterFullscreen() }
        binding.fsBtnBack.setOnClickListener { exitFullscreen() }
        // A tap on the video shows the overlay again for another timeout.
        binding.playerView.setOnClickListener { ShowFsUiWithTimeoutAction(this)() }
        // Each press also restarts the overlay timeout.
        binding.fsBtnPrev.setOnClickListener { PlayerState.previous()?.let(::play); ShowFsUiWithTimeoutAction(this)() }
        binding.fsBtnNext.setOnClickListener { PlayerState.next()?.let(::play); ShowFsUiWithTimeoutAction(this)() }
        binding.fsBtnPlayPause.setOnClickListener { player?.run { playWhenReady = !playWhenReady } }
        // Both drawers are created before any channel loads, since showGuide writes to
        // programDrawer.
        programDrawer = ProgramDrawer(this, binding.cardPlayer)
        // showGuide fills the drawer that was just opened.
        binding.fsBtnProgram.setOnClickListener { programDrawer.open(); showGuide() }
        aiDrawer = AiDrawer(this, binding.cardPlayer)
        binding.fsBtnAi.setOnClickListener { aiDrawer.open() }
        onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressedHandler(this))

        binding.btnMore.setOnClickListener { binding.drawerLayout.openDrawer(binding.rightNav) }
        binding.rightNav.inflateMenu(R.menu.menu_live_right_drawer)
        // Any item other than refresh and logout opens the sort dialog.
        binding.rightNav.menu.add(0, SORT, 0, "Sort favourites")
        binding.rightNav.menu.add(0, R.id.action_logout, 0, "Log out")
        binding.rightNav.setNavigationItemSelectedListener {
            binding.drawerLayout.closeDrawer(binding.rightNav)
            when (it.itemId) {
                R.id.action_refresh_all -> refresh()
                R.id.action_logout -> lifecycleScope.launch { clearFavoritesAndLogout(this@FavoriteChannelsActivity) }
                else -> chooseSortMode()
            }
            true
        }

        lifecycleScope.launch { observeFavorites(db, this@FavoriteChannelsActivity) }
        loadAllChannelsToMemory(false)
    }

    override fun onStart() {
        super.onStart()
        // onStop releases the player, so the chosen channel is played again on a fresh one.
        current?.let(::play)
        // The first tick comes one interval later; play has already shown the guide.
        handler.postDelayed(guideTick, GUIDE_REFRESH_MS)
    }

    override fun onStop() {
        handler.removeCallbacks(guideTick)
        // Released on stop; the next play builds a new player.
        player?.release()
        player = null
        super.onStop()
    }

    /** Rereads every channel, then the favourite list; its first is chosen when selectFirst. */
    internal fun loadAllChannelsToMemory(selectFirst: Boolean) {
        lifecycleScope.launch {
            // Channels without a stream id are keyed 0. With duplicate keys the last channel wins.
            allChannels = db.channelDao().getAll().map(::channelOf).associateBy { it.stream_id ?: 0 }
            // Uses the favourite ids last observed.
            refreshFavoriteListFromDb(currentFavIds)
            // After a refresh the first favourite is played even if another one was playing.
            if (selectFirst) adapter.items.firstOrNull()?.let(::select)
        }
    }

    /** Lists the favourites among ids, in the order added, then as FavoritesOrder's mode sorts them; the first plays if none does. */
    internal fun refreshFavoriteListFromDb(ids: Set<String>) {
        // The order comes from currentFavOrder. Ids missing from it, not numeric, or not among
        // allChannels are left out.
        val added = currentFavOrder.filter { it in ids }.mapNotNull { id -> id.toIntOrNull()?.let(allChannels::get) }
        adapter.items = FavoritesOrder.apply(this, added, ChannelNameKey, ChannelNumberKey)
        adapter.notifyDataSetChanged()
        binding.progressLoading.isVisible = isRefreshing
        // With no favourites, nothing plays.
        if (current == null) adapter.items.firstOrNull()?.let(::select)
    }

    /** The sort modes as a choice dialog, the saved one ticked. */
    private fun chooseSortMode() {
        val modes = FavoritesOrder.modes
        val choice = DialogChoiceBinding.inflate(layoutInflater)
        val dialog = Dialog(this).apply { setContentView(choice.root) }
        choice.dialogTitle.text = "Sort favourites"
        choice.dialogNegative.text = "Cancel"
        choice.dialogNegative.setOnClickListener { dialog.dismiss() }
        modes.forEachIndexed { i, mode ->
            val row = ItemDialogChoiceBinding.inflate(layoutInflater, choice.choiceContainer, true)
            row.choiceLabel.text = FavoritesOrder.label(mode)
            row.choiceCheck.text = if (mode == FavoritesOrder.mode(this)) "✓" else ""
            // The dialog is dismissed first, then the chosen mode's index is passed on.
            row.root.setOnClickListener { dialog.dismiss(); SortModeSelected(FavoritesOrder, this, modes)(i) }
        }
        dialog.show()
    }

    /** Plays ch, a row of the list; channel up / down then walk the list as shown. */
    internal fun select(ch: LiveChannel) {
        PlayerState.channels.apply { clear(); addAll(adapter.items) }
        PlayerState.currentPosition = adapter.items.indexOf(ch)
        play(ch)
    }

    internal fun play(ch: LiveChannel) {
        current = ch
        adapter.notifyDataSetChanged()
        // Each channel starts with the error hidden and the loader spinning, until READY or an
        // error.
        binding.txtPlayerError.isVisible = false
        binding.progressLoading.isVisible = true
        // The listener is added only when a player is built, which includes the new one after
        // onStop.
        val p = player ?: ExoPlayer.Builder(this).build().also { player = it; binding.playerView.player = it; it.addListener(playerEvents) }
        p.setMediaItem(MediaItem.fromUri(prefs.liveUrl(ch.stream_id, ch.direct_source)))
        p.prepare()
        p.play()
        showGuide()
    }

    /** The programme now and next of the channel playing, on the card, the overlays and the programme drawer. */
    internal fun showGuide() {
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
                title.text = p?.title ?: "No information"
            }
            // The drawer gets the same programmes and the same now as the card.
            programDrawer.show(ch, cur, next, now)
        }
    }

    /** The preview fills the screen under its overlay. */
    private fun enterFullscreen() {
        isFullscreen = true
        with(binding) { listOf(headerCard, cardChannels, cardEpg, layoutOverlay, previewScrim) }.forEach { it.isVisible = false }
        binding.cardPlayer.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
        showFsUiWithTimeout()
    }

    /** Back to the list, with the drawers closed. */
    internal fun exitFullscreen() {
        isFullscreen = false
        // The pending hide is dropped and the overlay hidden now, so no timer fires after leaving.
        handler.removeCallbacks(hideFsUi)
        hideFsUi.run()
        programDrawer.close()
        aiDrawer.close()
        with(binding) { listOf(headerCard, cardChannels, cardEpg, layoutOverlay, previewScrim) }.forEach { it.isVisible = true }
        binding.cardPlayer.updateLayoutParams { height = previewHeight }
    }

    /** Shows the full-screen overlay, hidden again FS_UI_TIMEOUT_MS after the last call. */
    internal fun showFsUiWithTimeout() {
        // No overlay outside full screen, even from a tap on the video.
        if (!isFullscreen) return
        listOf(binding.fsTopTint, binding.fsBottomOverlay).forEach { it.isVisible = true }
        // Only the latest timer counts. Calls at 0 s and 3 s hide the overlay at 8 s.
        handler.removeCallbacks(hideFsUi)
        handler.postDelayed(hideFsUi, FS_UI_TIMEOUT_MS)
    }

    /** Syncs the library again; the list then starts over on its first channel. */
    private fun refresh() {
        // While isRefreshing is set, further refresh requests are ignored; the callback clears it
        // on both outcomes.
        if (isRefreshing) return
        isRefreshing = true
        binding.progressLoading.isVisible = true
        LiveRepository(this).syncAllData(prefs.getServer(), prefs.getUsername(), prefs.getPassword(),
            ForceRefreshSyncCallback(this, { binding.progressLoading.isVisible = false }, {
                binding.progressLoading.isVisible = false
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }))
    }

    /**
     * Sync callback used by the forced refresh: records the sync time and reloads channels on success.
     */
    internal class ForceRefreshSyncCallback(private val activity: FavoriteChannelsActivity, private val onLoaderSuccess: () -> Unit, private val onLoaderError: (String) -> Unit) : SyncCallback {
        override fun onSuccess() {
            // Reset refresh state and reload channels back into memory.
            activity.isRefreshing = false
            activity.prefs.setLastSyncTime(System.currentTimeMillis())
            onLoaderSuccess()
            // Runs only after the sync time is stored and the loader success callback fires; the true
            // argument is passed through to the activity.
            activity.loadAllChannelsToMemory(true)
        }
        override fun onError(message: String) {
            activity.isRefreshing = false
            // The refreshing flag is cleared before reporting, so a retry from the error handler can
            // start.
            onLoaderError(message)
        }
    }

    internal class FavoriteRow(val b: ItemChannelBinding) : RecyclerView.ViewHolder(b.root)

    /** The favourite rows, the indicator on the channel playing. */
    internal inner class FavoriteAdapter : RecyclerView.Adapter<FavoriteRow>() {
        var items = emptyList<LiveChannel>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FavoriteRow(ItemChannelBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: FavoriteRow, position: Int) {
            val ch = items[position]
            holder.b.txtName.text = "${ch.num ?: ""}  ${ch.name.orEmpty()}"
            holder.b.imgLogo.load(ch.stream_icon)
            holder.b.viewIndicator.isInvisible = ch.stream_id != current?.stream_id
            // Clicking the playing row goes full screen; any other row becomes the chosen one.
            holder.itemView.setOnClickListener { if (ch.stream_id == current?.stream_id) enterFullscreen() else select(ch) }
        }
    }

    internal companion object {
        const val SORT = 1
        /**
         * Five seconds without a tap or a channel button before the overlay hides.
         */
        const val FS_UI_TIMEOUT_MS = 5_000L
    }
}
