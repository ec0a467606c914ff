/*
 * Names the two fullscreen ad formats a loader can serve.
 */
package com.garsavan.ads

enum class GarsavanAdFormatType { INTER, REWARD }
