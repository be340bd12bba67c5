package com.dorvotra.player.features.vpn.repository

import com.dorvotra.player.core.net.ServerRoute
import com.dorvotra.player.core.preferences.PreferenceManager
import com.wireguard.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/** The WireGuard tunnel the maker's server (vpn.php) provisions for the stored login. */
class VpnProvisioningRepository(private val prefs: PreferenceManager) {
    /** Asks for a tunnel: a WireGuard config and the id of the server it leads to. */
    suspend fun provision(): ProvisionedTunnel {
        val answer = post("provision")
        val config = Config.parse(answer.getString("config").byteInputStream())
        return ProvisionedTunnel(config, answer.optInt("server_id", -1).takeIf { it >= 0 })
    }

    /** Gives the tunnel back, freeing its server slot; true if one was held. */
    suspend fun release(): Boolean = post("release").optBoolean("released")

    private suspend fun post(action: String): JSONObject = withContext(Dispatchers.IO) {
        val form = FormBody.Builder().add("action", action).add("username", prefs.getUsername()).build()
        val req = Request.Builder().url(PreferenceManager.SERVER_URL + "vpn.php").post(form).build()
        ServerRoute.client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw IOException("vpn.php answered HTTP ${r.code}")
            JSONObject(r.body!!.string())
        }
    }
}
