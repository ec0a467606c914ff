package com.garsavan

/** What an app passes to `init`; a data class, as the container compares configs with `equals`. */
data class GarsavanInitConfig(
    val apiKey: String,
    val appId: String,
    val internalUserId: String,
    val parameters: Map<String, String> = emptyMap(),
)
