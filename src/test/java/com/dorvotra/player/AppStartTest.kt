package com.dorvotra.player

import android.app.Activity
import android.app.AlarmManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dorvotra.player.core.diagnostics.AppLogs
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.core.sync.AutoCleanWorker
import com.dorvotra.player.core.sync.AutoRefreshWorker
import com.dorvotra.player.core.vpn.TunnelManager
import com.dorvotra.player.features.discover.Game
import com.dorvotra.player.features.discover.TeamAlerts
import com.dorvotra.player.features.vpn.repository.VpnProvisioningRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The app start. startShowsTheLoginScreen is also the README's start command: Robolectric
 * creates Network24App from the manifest, the test starts the launcher activity the manifest names,
 * with the stand-ins running, and saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AppStartTest {
    companion object {
        private lateinit var panel: PanelStub
        private lateinit var maker: MakerStub

        // Before Robolectric creates the app, so it starts against the stand-ins.
        @BeforeClass @JvmStatic
        fun startStandIns() {
            panel = PanelStub()
            maker = MakerStub()
        }

        @AfterClass @JvmStatic
        fun stopStandIns() {
            panel.close()
            maker.close()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as Network24App
    private val handlerBefore = Thread.getDefaultUncaughtExceptionHandler()
    private val crashes = mutableListOf<Throwable>()

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore)
        Network24App.currentActivity = null
        PanelStub.resetDatabase()
    }

    /** Fresh WorkManager, a followed team's game in two hours with no alarm set yet, a recording crash handler. */
    @Before
    fun resetStartState() {
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManager.initialize(app, Configuration.Builder().build())
        TeamAlerts.follow(app, "Lions", true)
        TeamAlerts.update(app, listOf(game(System.currentTimeMillis() + 2 * 3_600_000)))
        val alarms = app.getSystemService(AlarmManager::class.java)!!
        shadowOf(alarms).scheduledAlarms.forEach { alarms.cancel(it.operation!!) }
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    }

    private fun game(start: Long) = Game.parse(JSONObject().put("home", "Lions").put("away", "Bears").put("start", start))!!

    private fun scheduled(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    private fun nextAlarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()

    @Test
    fun startShowsTheLoginScreen() {
        PreferenceManager(app).saveLogin(panel.url, "", "") // the panel the login form signs in to
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        assertSame(activity, Network24App.currentActivity)
        assertTrue(activity.findViewById<View>(R.id.btnLogin)!!.isShown)

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun normalStartSchedulesTheWorkersAndTeamAlertsAndSavesCrashes() {
        app.onCreate()
        assertEquals(1, scheduled(AutoRefreshWorker.NAME).size)
        assertEquals(1, scheduled(AutoCleanWorker.NAME).size)
        assertEquals(TeamAlerts.games(app).single().start - TeamAlerts.LEAD_MS, nextAlarm()!!.triggerAtTime)

        val boom = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), boom)
        assertEquals(listOf<Throwable>(boom), crashes)
        assertTrue(AppLogs.dir(app).listFiles()!!.single().readText().contains("IllegalStateException: boom"))
    }

    @Test
    fun unsupportedDeviceStartsNothing() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.M)
        try { app.onCreate() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        assertTrue(scheduled(AutoRefreshWorker.NAME).isEmpty())
        assertTrue(scheduled(AutoCleanWorker.NAME).isEmpty())
        assertNull(nextAlarm())
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() is AppLogs.CrashSaver)
    }

    @Test
    fun leavingTheForegroundWithTheVpnOnTurnsItOffAndReleasesIt() {
        val prefs = PreferenceManager(app)
        prefs.saveLogin(panel.url, "demo", "demo123")
        prefs.isVpnEnabled = true
        TunnelManager.bringUp(app, runBlocking { VpnProvisioningRepository(prefs).provision() })

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertFalse(prefs.isVpnEnabled)
        val leased = { JSONObject(maker.request("POST", "vpn.php", "action=status&username=demo")).getBoolean("leased") }
        PanelStub.idleUntil { !leased() }
        assertFalse(TunnelManager.isUp(app))
    }
}
