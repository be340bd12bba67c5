/*
 * A drawer listener that, when the given navigation view opens, focuses that view's first
 * focusable descendant.
 */
package com.dorvotra.player.features.live.activity

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

/**
 * Focus first focusable child of the right drawer when opened.
 */
class RightDrawerListener(
    private val nav: NavigationView,
    private val activity: LiveCategoryActivity
) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        if (drawerView.id == nav.id) {
            // The focus call is posted to the view's queue, so it runs after this callback
            // returns.
            nav.post {
                activity.focusFirstFocusableDescendant(nav)
            }
        }
    }
}
