package com.garsavan.ads.internal

/** The consent choices that the app has given; null while not given. */
data class PrivacySettings(var hasUserConsent: Boolean? = null, var doNotSell: Boolean? = null)
