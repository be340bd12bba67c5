package com.dorvotra.player.features.live.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.dorvotra.player.R
import com.dorvotra.player.core.database.entity.EpgEntity
import com.dorvotra.player.features.live.activity.ChannelListActivity.Companion.hhmm
import com.dorvotra.player.features.live.models.LiveChannel

/** The programme drawer (layout_program_drawer) over parent: the channel's programme now, how far in, and next. */
internal class ProgramDrawer(activity: FavoriteChannelsActivity, parent: ViewGroup) {
    /**
     * Not attached by inflate, so parent's layout params still apply; init adds it to parent
     * itself.
     */
    val view: View = activity.layoutInflater.inflate(R.layout.layout_program_drawer, parent, false)
    val isOpen get() = view.isVisible

    init {
        // Starts hidden. isOpen reads this same visibility, so open and close are all the state
        // there is.
        view.isVisible = false
        parent.addView(view)
        view.findViewById<View>(R.id.progClose)!!.setOnClickListener { CloseProgramDrawerAction(activity)() }
    }

    fun open() {
        view.isVisible = true
    }

    fun close() {
        view.isVisible = false
    }

    /** Fills the drawer with ch's programmes cur and next as of now (epoch ms). */
    fun show(ch: LiveChannel, cur: EpgEntity?, next: EpgEntity?, now: Long) {
        text(R.id.progChannel).text = ch.name
        text(R.id.progTitle).text = cur?.title ?: "No information"
        text(R.id.progTime).text = cur?.let { "${hhmm(it.startTimestamp)} - ${hhmm(it.stopTimestamp)}" }
        text(R.id.progDescription).text = cur?.description
        view.findViewById<ProgressBar>(R.id.progProgress)!!.progress = percent(cur, now)
        text(R.id.progNextTitle).text = next?.title ?: "No information"
        text(R.id.progNextTime).text = next?.let { "${hhmm(it.startTimestamp)} - ${hhmm(it.stopTimestamp)}" }
    }

    private fun text(id: Int) = view.findViewById<TextView>(id)!!

    companion object {
        /** How far now is into p, 0 to 100; 0 without times. */
        fun percent(p: EpgEntity?, now: Long): Int {
            val start = p?.startTimestamp ?: return 0
            // A missing stop or one not after start gives 0, so the division below never divides
            // by zero or a negative span.
            val stop = p.stopTimestamp?.takeIf { it > start } ?: return 0
            // Long arithmetic, clamped. Start 1000, stop 5000, now 3000 gives 2000 * 100 / 4000 =
            // 50; before start gives 0, after stop gives 100.
            return ((now - start) * 100 / (stop - start)).toInt().coerceIn(0, 100)
        }
    }
}
