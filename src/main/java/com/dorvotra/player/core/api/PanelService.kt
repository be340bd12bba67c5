package com.dorvotra.player.core.api

import com.dorvotra.player.common.models.LoginResponse
import com.dorvotra.player.features.live.models.LiveCategory
import com.dorvotra.player.features.live.models.LiveChannel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The IPTV panel's API (Xtream Codes style); every call carries the login as query parameters.
 */
interface PanelService {
    /**
     * With no action parameter, this call is the login. It is wrapped in Response so the HTTP
     * status can be read beside the body.
     */
    @GET("player_api.php")
    suspend fun login(
        @Query("username") username: String,
        @Query("password") password: String
    ): Response<LoginResponse>

    /**
     * The action is fixed in the relative URL, and Retrofit appends username and password after
     * it.
     */
    @GET("player_api.php?action=get_live_categories")
    suspend fun liveCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<LiveCategory>

    @GET("player_api.php?action=get_live_streams")
    suspend fun liveStreams(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<LiveChannel>

    /** The XMLTV guide, streamed so it can be written to a file as it arrives. */
    @Streaming
    @GET("xmltv.php")
    suspend fun xmltv(
        @Query("username") username: String,
        @Query("password") password: String
    ): ResponseBody
}
