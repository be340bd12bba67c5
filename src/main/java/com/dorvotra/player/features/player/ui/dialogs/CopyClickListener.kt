package com.dorvotra.player.features.player.ui.dialogs

import android.view.View
import android.widget.ScrollView
import android.widget.TextView

// Forwards the click to the dialog together with the values captured when it was set up.
internal class CopyClickListener(
    private val dialog: StreamInfoDialog,
    private val appPkg: String,
    private val stats: LinkedHashMap<String, TextView>,
    private val textView: TextView,
    private val scrollView: ScrollView,
) : View.OnClickListener {
    /**
     * The stats map is passed as the same LinkedHashMap instance, so the dialog sees its keys in
     * insertion order when it copies.
     */
    override fun onClick(btn: View) { dialog.onCopyClick(appPkg, stats, textView, scrollView, btn) }
}
