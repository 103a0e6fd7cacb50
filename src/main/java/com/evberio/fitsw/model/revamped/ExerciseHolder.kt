/*
 * Wraps one Exercise in a Parcelable data class, with parceling generated by Parcelize.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExerciseHolder(val exercise: Exercise) : Parcelable
