/*
 * Groups the server, username and password used for a single login attempt.
 */
package com.dorvotra.player.common.models

data class LoginCredentials(val server: String, val username: String, val password: String)
