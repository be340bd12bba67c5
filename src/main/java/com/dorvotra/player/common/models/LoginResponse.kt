/*
 * Login reply; the user and server info may each be null.
 */
package com.dorvotra.player.common.models

data class LoginResponse(
    val user_info: UserInfo?,
    val server_info: ServerInfo?
)
