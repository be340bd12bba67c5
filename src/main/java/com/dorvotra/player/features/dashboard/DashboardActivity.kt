package com.dorvotra.player.features.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.R
import com.dorvotra.player.common.models.UserInfo
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.databinding.ActivityDashboardBinding
import com.dorvotra.player.features.catchup.CatchupActivity
import com.dorvotra.player.features.dashboard.home.HomeScreen
import com.dorvotra.player.features.dashboard.home.RecentlyWatchedOpener
import com.dorvotra.player.features.dashboard.home.onOpenFavorites
import com.dorvotra.player.features.dashboard.home.onOpenSports
import com.dorvotra.player.features.dashboard.home.onOpenTrending
import com.dorvotra.player.features.guide.TvGuideActivity
import com.dorvotra.player.features.live.activity.LiveCategoryActivity
import com.dorvotra.player.features.livetv.LiveTvActivity
import com.dorvotra.player.features.login.activity.LoginActivity
import com.dorvotra.player.features.login.repository.LoginRepository
import com.dorvotra.player.features.search.SearchOverlay
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

/**
 * The dashboard: the account (from a fresh login with the stored one), clock and date, cards for
 * Live TV, favourites, catch-up, events (sports) and trending, a right drawer behind "more", and
 * the home rows of HomeScreen below.
 */
class DashboardActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityDashboardBinding
    internal lateinit var home: HomeScreen
    private val prefs by lazy { PreferenceManager(this) }
    /**
     * Main-looper handler, so the clock can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val clock = object : Runnable {
        override fun run() {
            // The short time format shows no seconds, so refreshing every 15 s shows a minute
            // change at most 15 s late.
            binding.txtClock.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())
            // The date is rewritten on every tick too, so it changes after midnight.
            binding.txtDate.text = DateFormat.getDateInstance(DateFormat.FULL).format(Date())
            handler.postDelayed(this, 15_000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        home = HomeScreen(this, DatabaseProvider.get(this))
        binding.contentRoot.addView(home.view, ConstraintLayout.LayoutParams(0, 0).apply {
            // Zero width and height with these constraints fill the space below the menu and right
            // of the account card.
            topToBottom = R.id.menuContainer; bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; startToEnd = R.id.accountCard; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        binding.txtTitle.text = getString(R.string.app_name)
        binding.txtSubtitle.text = "Home"
        card(binding.cardLiveTv, "Live TV") { home.openAct(LiveTvActivity::class.java) }
        card(binding.cardFavorites, "Favourites", home::onOpenFavorites)
        card(binding.cardCatchup, "Catch-up") { home.openAct(CatchupActivity::class.java) }
        card(binding.cardEvents, "Events", home::onOpenSports)
        card(binding.cardTrending, "Trending", home::onOpenTrending)
        // These cards are hidden, not removed.
        listOf(binding.cardLiveEvents, binding.cardSupport, binding.cardSettings, binding.cardNotification, binding.btnRenew)
            .forEach { it.visibility = View.GONE }
        binding.btnMore.setImageResource(android.R.drawable.ic_menu_more)
        binding.btnMore.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.END) }
        drawer()
        // Shows the stored name at once; the login below replaces it when it answers.
        showAccount(null)
        lifecycleScope.launch {
            // A failed login or an empty body gives null, which shows "Offline".
            showAccount(runCatching { LoginRepository().login(prefs.getServer(), prefs.getUsername(), prefs.getPassword()).body()?.user_info }.getOrNull())
        }
        // Separate coroutine, so the home rows load without waiting for the login.
        lifecycleScope.launch { home.load() }
    }

    override fun onStart() {
        super.onStart()
        // Runs once now and then re-posts itself; onStop() removes it, so only one chain runs at a
        // time.
        clock.run()
    }

    override fun onStop() {
        handler.removeCallbacks(clock)
        super.onStop()
    }

    /** The account header; without an answer from the panel only the stored name shows. */
    internal fun showAccount(u: UserInfo?) {
        binding.txtUserName.text = u?.username ?: prefs.getUsername()
        // null gives a blank plan, "1" gives Trial, any other value gives Subscription.
        binding.txtPlan.text = when (u?.is_trial) { null -> ""; "1" -> "Trial"; else -> "Subscription" }
        binding.txtStatus.text = u?.status ?: "Offline"
        // exp_date is in seconds, hence ×1000 for Date; a missing or non-numeric value shows "No
        // expiry".
        binding.txtExpiry.text = u?.let { it.exp_date?.toLongOrNull()?.let { s -> "Expires ${DateFormat.getDateInstance().format(Date(s * 1000))}" } ?: "No expiry" } ?: ""
        // Missing counts show as "Connections 0 / -".
        binding.txtConnections.text = u?.let { "Connections ${it.active_cons ?: 0} / ${it.max_connections ?: "-"}" } ?: ""
    }

    /** A card showing word, doing open when chosen. */
    private fun card(card: com.google.android.material.card.MaterialCardView, word: String, open: () -> Unit) {
        // Padding is in raw pixels, not dp.
        card.addView(TextView(this).apply { text = word; textSize = 18f; setPadding(16, 16, 16, 16) })
        // Focusable so a remote's D-pad can reach the card.
        card.isFocusable = true
        card.setOnClickListener { open() }
    }

    /** The right drawer: the screens, search, log out and exit. */
    private fun drawer() {
        val items = listOf<Triple<Int, String, () -> Unit>>(
            Triple(R.id.action_home, "Home") { },
            Triple(R.id.action_live_categories, "Live categories") { home.openAct(LiveCategoryActivity::class.java) },
            Triple(R.id.action_tv_guide, "TV guide") { home.openAct(TvGuideActivity::class.java) },
            Triple(R.id.action_catchup, "Catch-up") { home.openAct(CatchupActivity::class.java) },
            Triple(R.id.action_events, "Events") { home.onOpenSports() },
            Triple(R.id.action_trending, "Trending") { home.onOpenTrending() },
            Triple(R.id.action_recently_watched, "Recently watched", RecentlyWatchedOpener(home)),
            Triple(R.id.action_master_search, "Search") { SearchOverlay(this, home.db).show() },
            Triple(R.id.action_logout, "Log out", ::logout),
            Triple(R.id.action_exit_app, "Exit") { finishAffinity() },
        )
        // Items appear in list order, each with the id of its triple.
        items.forEach { (id, title) -> binding.rightNav.menu.add(0, id, 0, title) }
        binding.rightNav.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            // first() cannot fail here, since every menu item was added from this same list.
            items.first { it.first == item.itemId }.third()
            true
        }
    }

    /** Forgets the stored login and goes back to the login screen. */
    private fun logout() {
        prefs.clear()
        startActivity(Intent(this, LoginActivity::class.java))
        // finishAffinity() closes the dashboard, so Back from the login screen cannot return to
        // it.
        finishAffinity()
    }
}
