/*
 * A server entry that Moshi reads from JSON and that can pass between Android components as a
 * Parcelable through hand-written parcel code. writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.cytanex.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Server(

    @Json(name = "id")
    var id: Int,
    @Json(name = "title")
    var title: String? = "",
    @Json(name = "secure_url")
    var secureUrl: String? = ""

) : Parcelable {

    /**
     * Writes id, title and secureUrl in this order, and createFromParcel reads them back in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(secureUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            return Server(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }
}
