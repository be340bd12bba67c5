package com.dorvotra.player.features.login.activity

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.dorvotra.player.MakerStub
import com.dorvotra.player.PanelStub
import com.dorvotra.player.R
import com.dorvotra.player.core.database.DatabaseProvider
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.core.vpn.TunnelManager
import com.dorvotra.player.features.dashboard.DashboardActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logging in to the panel stand-in through the login form, then on to the dashboard. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val panel = PanelStub()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager(app)

    /**
     * Stores only the server, with a blank username and password. A stored login sends the
     * activity straight to the dashboard, as aStoredLoginOpensTheDashboardAtOnce shows.
     */
    @Before
    fun pointAtPanel() = prefs.saveLogin(panel.url, "", "")

    @After
    fun stop() {
        panel.close()
        PanelStub.resetDatabase()
    }

    private fun submit(username: String, password: String, vpn: Boolean = false) =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            // The switch is set before the click so that the submitted login carries it.
            view<CompoundButton>(R.id.loginVpnSwitch).isChecked = vpn
            view<EditText>(R.id.edtUsername).setText(username)
            view<EditText>(R.id.edtPassword).setText(password)
            view<View>(R.id.btnLogin).performClick()
        }

    /**
     * The !! fails the test at once if the layout has no view with this id.
     */
    private fun <T : View> LoginActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun LoginActivity.text(id: Int) = view<TextView>(id)

    @Test
    fun emptyFieldOrRefusedLoginStaysWithTheReason() {
        // There is no idling here: the empty field is reported on the click itself, before any
        // call to the panel.
        val empty = submit("demo", "")
        assertEquals("Enter your password", empty.text(R.id.edtPassword).error?.toString())
        assertNull(empty.text(R.id.edtUsername).error)
        assertFalse(empty.isFinishing)

        val refused = submit("demo", "wrong")
        val password = refused.text(R.id.edtPassword)
        // The refusal comes back from the panel asynchronously, so the error only appears after
        // the looper runs.
        PanelStub.idleUntil { password.error != null }
        assertEquals("Wrong username or password", password.error?.toString())
        assertTrue(refused.view<View>(R.id.btnLogin).isEnabled)
        assertFalse(refused.isFinishing)
        // This is still the blank username from pointAtPanel, so a refused login stores nothing.
        assertEquals("", prefs.getUsername())
    }

    @Test
    fun acceptedLoginIsStoredAndSyncsTheLibraryThenOpensTheDashboard() {
        val activity = submit("demo", "demo123")
        // Either outcome ends the wait. A refusal then fails on the dashboard check rather than
        // waiting on.
        PanelStub.idleUntil { activity.isFinishing || activity.text(R.id.edtPassword).error != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("demo", prefs.getUsername())
        assertEquals("demo123", prefs.getPassword())
        assertEquals(panel.url, prefs.getServer())
        val db = DatabaseProvider.get(app)
        runBlocking {
            // A successful login syncs the library from PanelStub: 3 live categories and 4
            // channels.
            assertEquals(3, db.categoryDao().getByType("LIVE").size)
            assertEquals(4, db.channelDao().getAll().size)
        }
    }

    @Test
    fun anAcceptedLoginWithTheVpnOnBringsTheTunnelUpAndHoldsItsLease() {
        // With use, the MakerStub is closed even when an assertion fails.
        MakerStub().use { maker ->
            val activity = submit("demo", "demo123", vpn = true)
            PanelStub.idleUntil { activity.isFinishing || activity.text(R.id.edtPassword).error != null }
            assertTrue(TunnelManager.isUp(app))
            assertTrue(prefs.isVpnEnabled)
            assertTrue(JSONObject(maker.request("POST", "vpn.php", "action=status&username=demo")).getBoolean("leased"))
            // Taking the tunnel down here means later tests start with it down.
            TunnelManager.bringDown(app)
        }
    }

    @Test
    fun aStoredLoginOpensTheDashboardAtOnce() {
        // This replaces the blank login from pointAtPanel, so no form is submitted.
        prefs.saveLogin(panel.url, "demo", "demo123")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
