/*
 * Says which mediation backend runs, each with a lowercase mediator name.
 */
package com.garsavan.ads

data class GarsavanMediationInfo(val mediationType: GarsavanMediationType) {
    enum class GarsavanMediationType(val mediatorName: String) { MAX("max"), LevelPlay("levelplay") }
}
