package com.garsavan.ads

/** The ads facade. */
interface GarsavanAdsInternal
