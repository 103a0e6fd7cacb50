package com.evberio.fitsw.model.revamped

import android.os.Parcelable

/**
 * An event of a trainer's calendar (a workout is one). event_id is null until the server has
 * created it; date is yyyy-MM-dd.
 */
abstract class UserEvent : Parcelable {
    abstract var event_id: String?
    abstract var client_id: String?
    abstract var date: String?
    abstract var eventType: String?
}
