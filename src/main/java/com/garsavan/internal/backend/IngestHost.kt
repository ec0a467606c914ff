package com.garsavan.internal.backend

import com.garsavan.internal.initialization.ProdOrDevEnvironment

data class IngestHost(val url: String)

object IngestHostSelector {
    /** The production gateway and relay for the production endpoint; a custom endpoint alone. */
    fun hostsFor(baseEndpoint: String, prodGatewayUrl: String, relayUrl: String): List<IngestHost> =
        if (baseEndpoint.startsWith(ProdOrDevEnvironment.PROD.host)) listOf(IngestHost(prodGatewayUrl), IngestHost(relayUrl))
        else listOf(IngestHost(baseEndpoint))
}
