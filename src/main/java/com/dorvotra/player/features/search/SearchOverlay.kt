package com.dorvotra.player.features.search

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotra.player.core.database.AppDatabase
import com.dorvotra.player.core.database.entity.ChannelEntity
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.features.discover.ChannelLauncher
import com.dorvotra.player.features.discover.GameCenter
import com.dorvotra.player.features.reminders.Reminders
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.DateFormat
import java.util.Date

/**
 * Full-screen search over [act]: a query box with an on-screen keyboard, and the results render()
 * draws. A query finds channels, programmes on now, in the next 48 h (with a reminder) and ended in
 * the last 7 days (catch-up), and games and events of the maker's "scores"; an empty query shows
 * recent queries and the trending channels. Choosing a result closes the overlay first ([go]).
 */
class SearchOverlay(val act: Activity, val db: AppDatabase) :
    Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    /** One result row: a heading when it has no action; alt is a button beside it. */
    class Hit(val title: String, val subtitle: String = "", val action: (() -> Unit)? = null, val alt: Pair<String, () -> Unit>? = null)

    var channels = emptyList<ChannelEntity>()
    var byGuide = emptyMap<String, List<ChannelEntity>>()
    var catNames = emptyMap<String, String>()
    var trending = emptyList<Hit>()
    var sports = emptyList<JSONObject>()
    var leagueNames = emptyMap<String, String>()
    var query = ""
        private set
    /** The rows render() drew last. */
    var hits = emptyList<Hit>()
        private set

    private val scope = (act as LifecycleOwner).lifecycleScope
    private var pending: Job? = null
    private val box = EditText(act).apply { hint = "Search channels, programmes, sports" }
    private val prefs = act.getSharedPreferences("search", Context.MODE_PRIVATE)
    private val voice = (act as ComponentActivity).activityResultRegistry
        .register("search_voice", ActivityResultContracts.StartActivityForResult()) { r ->
            r.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { setQuery(it) }
        }
    private val adapter = object : RecyclerView.Adapter<HitViewHolder>() {
        override fun getItemCount() = hits.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HitViewHolder(LinearLayout(act).apply {
            addView(TextView(act).apply { setTextColor(Color.WHITE); setPadding(16, 12, 16, 12) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(act))
        })
        override fun onBindViewHolder(holder: HitViewHolder, position: Int) {
            val h = hits[position]
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as TextView).text = if (h.subtitle.isEmpty()) h.title else "${h.title}\n${h.subtitle}"
            row.isFocusable = h.action != null
            row.setOnClickListener(h.action?.let { a -> View.OnClickListener { a() } })
            (row.getChildAt(1) as Button).apply {
                visibility = if (h.alt == null) View.GONE else View.VISIBLE
                text = h.alt?.first
                setOnClickListener { h.alt?.second?.invoke() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        box.addTextChangedListener(FocusedQueryWatcher(box, this))
        val keys = "abcdefghijklmnopqrstuvwxyz123456789".chunked(9).map { row -> row.map { it.toString() to TypeCharAction(this, it) } } +
            listOf(listOf("0" to KeyboardZeroAction(this), "Space" to KeyboardSpaceAction(this),
                "Delete" to KeyboardBackspaceAction(this), "Clear" to KeyboardClearAction(this)))
        setContentView(LinearLayout(act).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xF00E1116.toInt())
            addView(row(listOf("Speak" to SpeakAction(this@SearchOverlay), "Voice keyboard" to VoiceKeyboardAction(this@SearchOverlay),
                "Close" to DismissAction(this@SearchOverlay))).apply { addView(box, 0, LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f)) })
            keys.forEach { addView(row(it)) }
            addView(RecyclerView(act).also { it.layoutManager = LinearLayoutManager(act); it.adapter = adapter },
                LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        })
        scope.launch { loadAndRender() }
    }

    private fun row(keys: List<Pair<String, () -> Unit>>) = LinearLayout(act).apply {
        keys.forEach { (label, action) -> addView(Button(act).apply { text = label; setOnClickListener { action() } }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    override fun dismiss() {
        pending?.cancel()
        voice.unregister()
        super.dismiss()
    }

    /** Sets the query (and the box, unless the box is where it came from); results follow after a pause. */
    fun setQuery(q: String, fromTyping: Boolean = false) {
        if (q == query) return
        query = q
        if (!fromTyping) {
            box.setText(q)
            box.setSelection(q.length)
        }
        pending?.cancel()
        pending = scope.launch { refreshQuery(this@SearchOverlay, q) }
    }

    fun type(s: String) = setQuery(query + s)

    suspend fun nowOf(list: List<ChannelEntity>) = nowProgrammesByEpgId(list)

    /** Channels first (trending needs them), then trending and the scores. */
    suspend fun loadData() {
        loadChannelData()
        loadTrending()
        loadScores()
    }

    fun channelHit(ch: ChannelEntity, now: EpgEntity?, list: List<ChannelEntity>, rank: String = "", rankTop: String = "") =
        Hit("$rank ${clean(ch.name)}".trim(), listOfNotNull(rankTop.ifEmpty { null }, now?.let { "Now: ${cleanTitle(it.title)}" },
            catNames[ch.categoryId]).joinToString(" · "), ChannelHitAction(this, list, ch))

    /** Draws the results of the query now set. */
    suspend fun render() {
        val q = query.trim()
        hits = if (q.isEmpty()) {
            section("Recent searches", recent().map { Hit(it, action = RecentQueryAction(this, it)) }) + section("Trending now", trending)
        } else {
            val now = System.currentTimeMillis()
            val ql = q.lowercase()
            val found = searchChannels(this, ql)
            val nowBy = nowOf(found)
            val (onNow, later) = searchUpcomingPrograms(this, q, now).partition { (it.startTimestamp ?: 0L) <= now }
            val sportHits = sports.filter { g ->
                listOf(g.optString("home"), g.optString("away"), g.optString("name"), leagueNames[g.optString("league")].orEmpty()).any { it.lowercase().contains(ql) }
            }.sortedWith(compareBy(GameStateOrder, GameStartOrder)).map { g ->
                val league = leagueNames[g.optString("league")] ?: g.optString("league")
                if (g.has("home")) Hit("${g.optString("home")} vs ${g.optString("away")}", "$league · ${GameCenter.stateText(g)}", SportGameAction(this, g, league))
                else Hit(g.optString("name"), "$league · ${GameCenter.stateText(g)}", SportHitAction(this, g, league))
            }
            section("Channels", found.map { channelHit(it, it.epgChannelId?.lowercase()?.let(nowBy::get), found) }) +
                section("On now", onNow.flatMap { p -> airing(p).map { ch -> Hit(cleanTitle(p.title), "On now · ${clean(ch.name)}", OnNowHitAction(this, airing(p), ch)) } }) +
                section("Coming up", later.flatMap { p -> airing(p).map { ch ->
                    val start = p.startTimestamp ?: 0L
                    Hit(cleanTitle(p.title), "${time(start)} · ${clean(ch.name)}", ProgramClickAction(this, p, ch),
                        (if (Reminders.isSet(act, ch.streamId, start)) "Reminder set" else "Remind me") to ReminderToggleAction(this, ch, start, p))
                } }) +
                section("Catch-up", searchEndedPrograms(this, q, now).flatMap { p -> airing(p).map { ch ->
                    Hit(cleanTitle(p.title), "Catch-up · ${time(p.startTimestamp ?: 0L)} · ${clean(ch.name)}", CatchupHitAction(this, p, ch))
                } }) +
                section("Sports", sportHits)
        }
        adapter.notifyDataSetChanged()
    }

    private fun section(title: String, list: List<Hit>) = if (list.isEmpty()) list else listOf(Hit(title)) + list

    /** The channels that carry programme p. */
    private fun airing(p: EpgEntity) = byGuide[p.epgChannelId.lowercase()].orEmpty()

    private fun time(ms: Long) = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(ms))

    /** A channel name without its leading country tag ("UK: ", "|UK| ", "[UK] "). */
    fun clean(s: String?) = s.orEmpty().replace(COUNTRY_TAG, "").trim()

    /** A programme title without bracketed tags ("[HD]", "[S]") and runs of spaces. */
    fun cleanTitle(s: String?) = s.orEmpty().replace(TITLE_TAG, " ").replace(SPACES, " ").trim()

    /** Closes the overlay, then runs the chosen action; the query is kept as a recent one. */
    fun go(action: () -> Unit) {
        remember(query)
        dismiss()
        action()
    }

    fun watchCatchup(p: EpgEntity, ch: ChannelEntity) = go {
        ChannelLauncher.playCatchup(act, ch, p.startTimestamp ?: 0L, p.stopTimestamp ?: 0L)
    }

    /** Keeps q first among the recent queries, at most RECENT of them. */
    fun remember(q: String) {
        val t = q.trim()
        if (t.isNotEmpty()) prefs.edit().putString("recent", (listOf(t) + recent().filter { it != t }).take(RECENT).joinToString("\n")).apply()
    }

    private fun recent() = prefs.getString("recent", null)?.split("\n")?.filter { it.isNotEmpty() }.orEmpty()

    /** Listens through the system's speech prompt; the words heard become the query. */
    fun speak() {
        if (canHear()) voice.launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
    }

    /** Opens the device keyboard on the box, for its own voice typing. */
    fun voiceKeyboard() {
        if (!canHear()) return
        box.requestFocus()
        act.getSystemService(InputMethodManager::class.java)?.showSoftInput(box, 0)
    }

    private fun canHear() = SpeechRecognizer.isRecognitionAvailable(act).also {
        if (!it) Toast.makeText(act, "Voice search needs a speech recogniser on this device", Toast.LENGTH_SHORT).show()
    }

    private companion object {
        const val RECENT = 8
        val COUNTRY_TAG = Regex("^[|\\[]?[A-Z]{2,3}[|\\]:]\\s*")
        val TITLE_TAG = Regex("\\[[^\\]]*]")
        val SPACES = Regex("\\s+")
    }
}
