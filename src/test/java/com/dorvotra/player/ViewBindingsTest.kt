package com.dorvotra.player

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorvotra.player.databinding.ActivityAboutDeviceBinding
import com.dorvotra.player.databinding.ActivityAutoReconnectBinding
import com.dorvotra.player.databinding.ActivityAutoRefreshBinding
import com.dorvotra.player.databinding.ActivityChannelListBinding
import com.dorvotra.player.databinding.ActivityDashboardBinding
import com.dorvotra.player.databinding.ActivityFavoriteChannelsBinding
import com.dorvotra.player.databinding.ActivityFeatureListBinding
import com.dorvotra.player.databinding.ActivityLiveCategoryBinding
import com.dorvotra.player.databinding.ActivityLiveSupportBinding
import com.dorvotra.player.databinding.ActivityLoginBinding
import com.dorvotra.player.databinding.ActivityManageCategoriesBinding
import com.dorvotra.player.databinding.ActivityMasterChannelSearchBinding
import com.dorvotra.player.databinding.ActivityMultiviewBinding
import com.dorvotra.player.databinding.ActivityParentalLockBinding
import com.dorvotra.player.databinding.ActivityPlayerBinding
import com.dorvotra.player.databinding.ActivityRecentlyWatchedBinding
import com.dorvotra.player.databinding.ActivityUnsupportedDeviceBinding
import com.dorvotra.player.databinding.DialogChoiceBinding
import com.dorvotra.player.databinding.DialogConfirmBinding
import com.dorvotra.player.databinding.DialogInfoBinding
import com.dorvotra.player.databinding.DialogLoadingBinding
import com.dorvotra.player.databinding.DialogPinBinding
import com.dorvotra.player.databinding.DialogProgressBinding
import com.dorvotra.player.databinding.ItemCategoryBinding
import com.dorvotra.player.databinding.ItemChannelBinding
import com.dorvotra.player.databinding.ItemDialogChoiceBinding
import com.dorvotra.player.databinding.ItemFavoriteCategoryBinding
import com.dorvotra.player.databinding.ItemFeatureRowBinding
import com.dorvotra.player.databinding.ItemManageCategoryBinding
import com.dorvotra.player.databinding.ItemMasterChannelSearchResultBinding
import com.dorvotra.player.databinding.ItemSupportMessageBinding
import com.dorvotra.player.databinding.LayoutAiDrawerBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding's bind() throws when its layout lacks a view or has it of another class. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /**
     * One test covers every layout. The first binding that fails stops the loop, and its exception
     * names the view.
     */
    @Test
    fun everyBindingInflatesItsLayout() {
        // Inflating under the app theme makes attributes that the layouts take from the theme
        // resolve as they do in the app.
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Network24)
        val inflater = LayoutInflater.from(themed)
        // The list is kept by hand. A layout whose binding is not listed here is never checked.
        val bindings = listOf<(LayoutInflater) -> ViewBinding>(
            ActivityAboutDeviceBinding::inflate,
            ActivityAutoReconnectBinding::inflate,
            ActivityAutoRefreshBinding::inflate,
            ActivityChannelListBinding::inflate,
            ActivityDashboardBinding::inflate,
            ActivityFavoriteChannelsBinding::inflate,
            ActivityFeatureListBinding::inflate,
            ActivityLiveCategoryBinding::inflate,
            ActivityLiveSupportBinding::inflate,
            ActivityLoginBinding::inflate,
            ActivityManageCategoriesBinding::inflate,
            ActivityMasterChannelSearchBinding::inflate,
            ActivityMultiviewBinding::inflate,
            ActivityParentalLockBinding::inflate,
            ActivityPlayerBinding::inflate,
            ActivityRecentlyWatchedBinding::inflate,
            ActivityUnsupportedDeviceBinding::inflate,
            DialogChoiceBinding::inflate,
            DialogConfirmBinding::inflate,
            DialogInfoBinding::inflate,
            DialogLoadingBinding::inflate,
            DialogPinBinding::inflate,
            DialogProgressBinding::inflate,
            ItemCategoryBinding::inflate,
            ItemChannelBinding::inflate,
            ItemDialogChoiceBinding::inflate,
            ItemFavoriteCategoryBinding::inflate,
            ItemFeatureRowBinding::inflate,
            ItemManageCategoryBinding::inflate,
            ItemMasterChannelSearchResultBinding::inflate,
            ItemSupportMessageBinding::inflate,
            LayoutAiDrawerBinding::inflate
        )
        // inflate() also runs bind(). A view id missing from the layout, or a view of the wrong
        // class, throws here. The null check on root is secondary.
        for (inflate in bindings) assertNotNull(inflate(inflater).root)
    }
}
