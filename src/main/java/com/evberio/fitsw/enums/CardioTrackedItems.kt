/*
 * Lists the values a cardio entry can track, each with a lowercase string key.
 */
package com.evberio.fitsw.enums

enum class CardioTrackedItems(val value:String) {
    Time("time"),
    RPE("rpe"),
    Distance("distance"),
    Resistance("resistance"),
    Incline("incline"),
    Rest("rest"),
    Notes("notes")
}
