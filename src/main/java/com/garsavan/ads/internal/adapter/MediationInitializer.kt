/*
 * Contract for the mediation-specific initializer, covering country code lookup and override.
 */
package com.garsavan.ads.internal.adapter

interface MediationInitializer {
    fun getCountryCode(): String?
    fun updateCountryCode(cc: String)
}
