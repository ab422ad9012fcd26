package com.ralrilor.app.auth

/**
 * The signed-in account as the backend describes it; `name` is null until the user gives one.
 */
data class ElretraUser(
    val id: String,
    val email: String,
    val name: String?
)
