package com.dorvotra.player.features.login.repository

import com.dorvotra.player.common.models.LoginResponse
import com.dorvotra.player.core.api.ApiClient
import retrofit2.Response

class LoginRepository {

    /**
     * Calls the IPTV login API using Retrofit.
     *
     * @param server   Base URL of the server
     * @param username IPTV username
     * @param password IPTV password
     * @return Response<LoginResponse> — caller checks .isSuccessful and .body()
     */
    suspend fun login(
        server: String,
        username: String,
        password: String
    ): Response<LoginResponse> {

        // Ensure exactly one trailing slash
        val baseUrl = server.trim().trimEnd('/') + "/"

        // Retrofit requires the base URL to end in a slash.
        val api = ApiClient.get(baseUrl)
        return api.login(username, password)
    }
}
