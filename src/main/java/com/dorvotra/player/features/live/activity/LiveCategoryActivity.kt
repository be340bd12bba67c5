/*
 * Shows the live categories twice, as a horizontal favourites carousel and a three-column grid,
 * after dropping disabled ids and filtering by the search text. onCreate builds the views and the
 * right drawer, then hands new repositories to an initialisation action. ensureInitialSyncThenLoad
 * and loadCategoriesFromDB read the local database inside lifecycleScope and pass the results or
 * the exception to action objects, which call back into the internal members. The filtered list
 * and the favourite ids are kept in fields, so render can re-filter on each keystroke without
 * another database read. The flags and repositories are internal, so code outside the class can
 * read and set them.
 */
package com.dorvotra.player.features.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.database.entity.CategoryType
import com.dorvotra.player.core.database.repository.FavoritesRepository
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.databinding.ActivityLiveCategoryBinding
import com.dorvotra.player.databinding.DialogLoadingBinding
import com.dorvotra.player.databinding.ItemCategoryBinding
import com.dorvotra.player.databinding.ItemFavoriteCategoryBinding
import com.dorvotra.player.features.live.models.LiveCategory
import com.dorvotra.player.features.live.repository.CategorySettingsRepository
import com.dorvotra.player.features.live.repository.LiveRepository
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wait before the loading dialog appears while categories are read; a read that finishes earlier
 * can have the pending job cancelled, since the job is passed to the result action.
 */
private const val LOADER_DELAY_MS = 400L

/**
 * The live categories: the favourite ones in a carousel above all of them, both without those
 * switched off in the settings and narrowed by the search box. An empty library starts the first
 * sync; the right drawer's Refresh syncs again. Choosing a category opens its channels.
 */
class LiveCategoryActivity : AppCompatActivity() {
    internal lateinit var prefs: PreferenceManager
    internal lateinit var repository: LiveRepository
    internal lateinit var favRepo: FavoritesRepository
    internal lateinit var categorySettingsRepository: CategorySettingsRepository
    /**
     * Set to true by loadCategoriesFromDB; while it stays true, further calls return at once.
     */
    internal var categoryLoadInFlight = false
    /**
     * Ids removed from the list in updateUIWithCategories; a change here takes effect only on the
     * next call to it.
     */
    internal var disabledCategoryIds = emptySet<String>()
    /**
     * While true, forceRefreshData(false) does nothing; only forceRefreshData(true) starts another
     * sync.
     */
    internal var isRefreshing = false
    internal lateinit var binding: ActivityLiveCategoryBinding
    private val db by lazy { DatabaseProvider.get(this) }
    /**
     * Categories left after the disabled filter; render narrows them again by the search text.
     */
    private var shown = emptyList<LiveCategory>()
    private var favIds = emptySet<String>()
    private val loading by lazy { DialogLoadingBinding.inflate(layoutInflater) }
    /**
     * Built on first use; not cancellable, so Back cannot dismiss it while a sync or read is
     * running.
     */
    private val loader by lazy { Dialog(this).apply { setContentView(loading.root); setCancelable(false) } }
    /**
     * One adapter class serves both lists; the fav flag only chooses the item layout.
     */
    private val favAdapter = CategoryAdapter(fav = true)
    private val allAdapter = CategoryAdapter(fav = false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtTitle.text = "Live TV"
        binding.txtFavoriteTitle.text = "Favourites"
        binding.txtAllCategories.text = "All categories"
        binding.rvFavorite.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFavorite.adapter = favAdapter
        LiveCategorySnapHelper().attachToRecyclerView(binding.rvFavorite)
        binding.rvCategories.layoutManager = GridLayoutManager(this, 3)
        binding.rvCategories.adapter = allAdapter
        // Each edit re-filters the in-memory list; the database is not read again.
        binding.edtSearch.doAfterTextChanged { render() }

        binding.rightNavStub.layoutResource = R.layout.view_live_category_right_drawer
        // A ViewStub can be inflated only once, so the drawer view is kept in nav.
        val nav = binding.rightNavStub.inflate() as NavigationView
        binding.drawerLayout.addDrawerListener(RightDrawerListener(nav, this))
        binding.btnMore.setOnClickListener { binding.drawerLayout.openDrawer(nav) }
        // false: the listener below then closes the drawer.
        nav.menu.add("Favourite channels").setOnMenuItemClickListener { startActivity(Intent(this, FavoriteChannelsActivity::class.java)); false }
        // Only the refresh item starts work; any other item just closes the drawer. The false
        // argument leaves a sync that is already running alone.
        nav.setNavigationItemSelectedListener {
            binding.drawerLayout.closeDrawer(nav)
            if (it.itemId == R.id.action_refresh_all) forceRefreshData(false)
            true
        }

        // Start time handed to the action so it can measure how long initialisation took.
        val startMs = SystemClock.elapsedRealtime()
        // Exceptions thrown while creating Firestore or the repositories also reach the failure
        // action, not only exceptions from execute.
        try {
            val firestore = FirebaseFirestore.getInstance()
            DataInitializedAction(this, PreferenceManager(this), LiveRepository(this),
                FavoritesRepository(db.favoritesDao(), firestore), CategorySettingsRepository(firestore), startMs).execute()
        } catch (e: Exception) {
            DataInitFailedAction(e, this).execute()
        }
    }

    override fun onDestroy() {
        loader.dismiss()
        super.onDestroy()
    }

    /** Reads the stored categories; none means the first sync has not run yet, so it runs now. */
    internal fun ensureInitialSyncThenLoad() {
        val startMs = SystemClock.elapsedRealtime()
        // Shows the dialog only after 400 ms; for example, a read finishing after 150 ms never
        // needs the dialog if this job is cancelled.
        val slowLoader = lifecycleScope.launch { delay(LOADER_DELAY_MS); showLoader("Loading categories…") }
        lifecycleScope.launch {
            try {
                // readCategories suspends here; any exception it throws goes to the failure action
                // with the same slowLoader job.
                InitialSyncCompletedAction(slowLoader, this@LiveCategoryActivity, startMs, readCategories()).execute()
            } catch (e: Exception) {
                InitialSyncFailedAction(slowLoader, this@LiveCategoryActivity, e).execute()
            }
        }
    }

    /** Loads the categories and the favourite category ids; one load runs at a time. */
    internal fun loadCategoriesFromDB() {
        // A second call while a load is running is dropped, not queued.
        if (categoryLoadInFlight) return
        categoryLoadInFlight = true
        val startMs = SystemClock.elapsedRealtime()
        lifecycleScope.launch {
            try {
                // The type string must match the one the favourites are stored under; only the
                // item ids are kept, as a set for membership tests in render.
                val favoriteIds = db.favoritesDao().getByType("LIVE_CATEGORY").map { it.itemId }.toSet()
                // A null preference value becomes an empty set, so no category is disabled.
                CategoriesLoadedAction(this@LiveCategoryActivity, prefs.disabledLiveCategoryIds.orEmpty(),
                    startMs, readCategories(), favoriteIds).execute()
            } catch (e: Exception) {
                CategoriesLoadFailedAction(this@LiveCategoryActivity, e).execute()
            }
        }
    }

    /**
     * Maps the stored live category rows to id, name and parent id.
     */
    private suspend fun readCategories() =
        db.categoryDao().getByType(CategoryType.LIVE).map { LiveCategory(it.categoryId, it.name, it.parentId) }

    /** Syncs the library from the panel, then reloads; without force a running sync is left alone. */
    internal fun forceRefreshData(force: Boolean) {
        if (isRefreshing && !force) return
        isRefreshing = true
        showLoader("Syncing")
        // On error, the second lambda hides the dialog and shows its argument as a long toast.
        repository.syncAllData(prefs.getServer(), prefs.getUsername(), prefs.getPassword(),
            RefreshSyncCallback(this, ::hideLoader, {
                hideLoader()
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }, "Syncing"))
    }

    internal fun updateUIWithCategories(categories: List<LiveCategory>, favoriteIds: Set<String>) {
        shown = categories.filter { it.category_id !in disabledCategoryIds }
        favIds = favoriteIds
        render()
    }

    /** Fills both lists with the shown categories whose name holds the search text. */
    private fun render() {
        // A blank query matches every name, because contains("") is true; "news" matches "World
        // News", ignoring case.
        val query = binding.edtSearch.text?.toString()?.trim().orEmpty()
        allAdapter.items = shown.filter { it.category_name.orEmpty().contains(query, ignoreCase = true) }
        // Favourites are taken from the already-filtered list, so the search narrows the carousel
        // too, and they keep the order of the full list.
        favAdapter.items = allAdapter.items.filter { it.category_id in favIds }
        allAdapter.notifyDataSetChanged()
        favAdapter.notifyDataSetChanged()
        // The favourites section is hidden when no favourite matches the query.
        binding.favoritesSection.isVisible = favAdapter.items.isNotEmpty()
        binding.txtFavoriteCount.text = "${favAdapter.items.size}"
        binding.txtCategoryCount.text = "${allAdapter.items.size}"
    }

    /** Opens the channels of c. */
    private fun open(c: LiveCategory) = startActivity(Intent(this, ChannelListActivity::class.java)
        .putExtra("category_id", c.category_id).putExtra("category_name", c.category_name))

    internal fun logPerf(phase: String, ms: Long) {
        Log.d("N24-PERF", "phase=$phase ms=$ms")
    }

    /** Safe from any thread. */
    internal fun showLoader(text: String) = runOnUiThread {
        loading.txtLoadingMessage.text = text
        // A dialog cannot be shown on an activity that is finishing, so it is skipped then.
        if (!isFinishing) loader.show()
    }

    internal fun hideLoader() = runOnUiThread { loader.dismiss() }

    internal fun focusFirstFocusableDescendant(root: View) {
        // Skips root itself and focuses the first focusable view below it; nothing happens if
        // there is none.
        root.getFocusables(View.FOCUS_DOWN).firstOrNull { it !== root }?.requestFocus()
    }

    /**
     * Holds either item binding; onBindViewHolder tells the two apart by type.
     */
    private class CategoryHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /** The favourite carousel (ItemFavoriteCategoryBinding) or the list of all (ItemCategoryBinding). */
    private inner class CategoryAdapter(private val fav: Boolean) : RecyclerView.Adapter<CategoryHolder>() {
        var items = emptyList<LiveCategory>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryHolder(
            if (fav) ItemFavoriteCategoryBinding.inflate(layoutInflater, parent, false)
            else ItemCategoryBinding.inflate(layoutInflater, parent, false)
        )

        override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
            val c = items[position]
            when (val b = holder.binding) {
                is ItemFavoriteCategoryBinding -> b.txtCategoryName.text = c.category_name
                is ItemCategoryBinding -> b.txtCategory.text = c.category_name
            }
            // The listener is set again on each bind, so a recycled view opens its current
            // category.
            holder.itemView.setOnClickListener { open(c) }
        }
    }
}
