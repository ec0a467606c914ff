package com.garsavan.ads.mediation

/** AppLovin functions offered to the app. */
interface GarsavanApplovinFunctions
