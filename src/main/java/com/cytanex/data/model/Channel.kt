/*
 * Moshi model of a channel and its servers. It is also Parcelable so it can travel in a Bundle or
 * Intent, which means writeToParcel and createFromParcel must keep the same field order: id, name,
 * image, then servers.
 */
package com.cytanex.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(

    @Json(name = "id")
    var id: Int,
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "image")
    var image: String? = "",
    @Json(name = "servers")
    var servers: List<Server>

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeTypedList(servers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable reading looks for.
     */
    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.createTypedArrayList(Server)!!)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
