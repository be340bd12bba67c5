package com.dorvotra.player.core.net

import android.content.Context
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The HTTP route to the maker's server (PreferenceManager.SERVER_URL): one OkHttp client, shared
 * by everything that calls that server, that names the app in its User-Agent unless the request
 * names itself. init runs first at app start; until then client is a plain OkHttpClient.
 */
object ServerRoute {
    /**
     * init swaps the client, and callers on other threads see the new one without a lock.
     */
    @Volatile
    var client: OkHttpClient = OkHttpClient()
        private set

    fun init(context: Context) {
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: "dev"
        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val req = chain.request()
                // A request that sets its own User-Agent keeps it.
                chain.proceed(if (req.header("User-Agent") != null) req
                    else req.newBuilder().header("User-Agent", "Network24/$version").build())
            }
            .build()
    }
}
