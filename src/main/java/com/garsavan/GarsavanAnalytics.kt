package com.garsavan

/** The public analytics facade. */
interface GarsavanAnalytics
