/*
 * Lists the values a regular exercise entry can track, each paired with a lowercase string key.
 */
package com.evberio.fitsw.enums

enum class RegularTrackedItems(val value: String) {
    Reps("reps"),
    AMRAP("amrap"),
    RepRange("rep_range"),
    RPE("rpe"),
    Weight("weight"),
    Rest("rest"),
    Time("time"),
    Notes("notes")
}
