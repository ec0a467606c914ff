package com.garsavan.internal.initialization

/** Backend environments; no Axiom token is known, so it stays empty. */
enum class ProdOrDevEnvironment(val host: String, val axiomDataset: String, val axiomToken: String = "") {
    PROD("https://api.sdk-vendor.example", "garsavan-sdk-prod"),
    DEV("https://api.dev.sdk-vendor.example", "garsavan-sdk-dev");

    fun provide(appId: String): String = "$host/apps/$appId"

    companion object {
        fun resolve(appId: String): ProdOrDevEnvironment = if (appId.startsWith("dev_")) DEV else PROD
    }
}

object CustomDomain {
    private const val PARAMETER = "custom_domain"

    /** The custom domain set in the config parameters, else [default]. */
    fun resolveEndpoint(parameters: Map<String, String>, default: () -> String): String =
        parameters[PARAMETER]?.takeIf { it.isNotBlank() } ?: default()
}
