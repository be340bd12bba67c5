package com.dorvotra.player.features.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dorvotra.player.core.preferences.PreferenceManager
import com.dorvotra.player.core.vpn.TunnelManager
import com.dorvotra.player.databinding.ActivityLoginBinding
import com.dorvotra.player.features.dashboard.DashboardActivity
import com.dorvotra.player.features.live.repository.LiveRepository
import com.dorvotra.player.features.live.repository.SyncCallback
import com.dorvotra.player.features.login.repository.LoginRepository
import com.dorvotra.player.features.vpn.repository.VpnProvisioningRepository
import kotlinx.coroutines.launch

/**
 * Logs in to the IPTV panel whose address is in the settings (PreferenceManager.getServer()),
 * brings the VPN tunnel up when its switch is on, then runs the first library sync and goes on to
 * the dashboard. With a login stored it opens the dashboard at once.
 */
class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var prefs: PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceManager(this)
        // With both a username and a password stored, the form is never inflated and binding stays
        // uninitialised, so nothing on this path may touch it.
        if (prefs.getUsername().isNotEmpty() && prefs.getPassword().isNotEmpty()) return openDashboard()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.chkRemember.isChecked = prefs.rememberLogin
        binding.loginVpnSwitch.isChecked = prefs.isVpnEnabled
        if (prefs.rememberLogin) {
            binding.edtUsername.setText(prefs.getUsername())
            binding.edtPassword.setText(prefs.getPassword())
        }
        binding.btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        // Only the username is trimmed; the password is sent exactly as typed.
        val username = binding.edtUsername.text?.toString()?.trim().orEmpty()
        val password = binding.edtPassword.text?.toString().orEmpty()
        binding.edtUsername.error = if (username.isEmpty()) "Enter your username" else null
        binding.edtPassword.error = if (password.isEmpty()) "Enter your password" else null
        if (username.isEmpty() || password.isEmpty()) return

        // The address is read once, so the login, the stored login and the sync all use the same
        // server.
        val server = prefs.getServer()
        showLoading("Signing in…")
        lifecycleScope.launch {
            val result = runCatching { LoginRepository().login(server, username, password) }
            val response = result.getOrNull()
            // The checks run in this order: no response at all (the call threw), then a non-2xx
            // status, then the auth flag. Only auth == 1 passes, so a missing body or user_info
            // counts as wrong credentials.
            val refusal = when {
                response == null -> "Cannot reach the server: ${result.exceptionOrNull()?.message}"
                !response.isSuccessful -> "The server answered HTTP ${response.code()}"
                response.body()?.user_info?.auth != 1 -> "Wrong username or password"
                else -> null
            }
            if (refusal != null) return@launch showError(refusal)

            // The login is stored before the VPN and the sync run. If either of them fails
            // afterwards, the next launch goes straight to the dashboard.
            prefs.saveLogin(server, username, password)
            prefs.rememberLogin = binding.chkRemember.isChecked
            if (binding.loginVpnSwitch.isChecked) {
                // The tunnel is provisioned for the login just stored.
                val vpn = runCatching { TunnelManager.bringUp(this@LoginActivity, VpnProvisioningRepository(prefs).provision()) }
                vpn.exceptionOrNull()?.let { return@launch showError("Cannot start the VPN: ${it.message}") }
            }
            // This is reached only when the tunnel came up or the switch is off. A VPN failure
            // returns above and keeps the old setting.
            prefs.isVpnEnabled = binding.loginVpnSwitch.isChecked
            LiveRepository(this@LoginActivity).syncAllData(server, username, password, object : SyncCallback {
                // Each progress call replaces the loading text, and the button stays disabled
                // until onError.
                override fun onProgress(percent: Int) = showLoading("Syncing library $percent%")

                override fun onSuccess() = openDashboard()

                override fun onError(message: String) = showError("Sync failed: $message")
            })
        }
    }

    private fun openDashboard() {
        // finish() takes the login screen off the back stack.
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    private fun showLoading(message: String) {
        binding.btnLogin.isEnabled = false
        binding.loginLoadingLayout.visibility = View.VISIBLE
        binding.loginLoading.visibility = View.VISIBLE
        binding.txtLoading.text = message
    }

    /** The reason shows as the password field's error; the form stays for another try. */
    private fun showError(message: String) {
        binding.btnLogin.isEnabled = true
        binding.loginLoadingLayout.visibility = View.GONE
        binding.edtPassword.error = message
    }
}
