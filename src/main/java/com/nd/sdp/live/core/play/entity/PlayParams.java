/*
 * Holds the server's grant to watch a broadcast: the watch session id and the play URL read from
 * JSON, plus the locally chosen watch type, which Jackson ignores. The params count as valid only
 * with a non-empty play URL. They move between screens as a Parcelable whose fields are written
 * and read in the same order.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.commons.util.language.StringUtils;

/** What the server grants for watching a broadcast: the watch session (hid) and the play URL. */
public class PlayParams implements Parcelable {
    @JsonProperty("hid")
    private String hid;

    @JsonProperty("playurl")
    private String playurl;

    /** The watch type these params are for; -1 while none is chosen. */
    @JsonIgnore
    private int currentWatchType = -1;

    /**
     * Used by Jackson, which builds the object first and then fills the annotated fields.
     */
    public PlayParams() {
    }

    public String getHid() {
        return hid;
    }

    public String getPlayurl() {
        return playurl;
    }

    /** Valid when it has a play URL. */
    public boolean isVaild() {
        // Only the URL counts: params that have a hid but a null or empty playurl are invalid.
        return !StringUtils.isEmpty(playurl);
    }

    public int getCurrentWatchType() {
        return currentWatchType;
    }

    public void setCurrentWatchType(int currentWatchType) {
        this.currentWatchType = currentWatchType;
    }

    @Override
    public String toString() {
        return "PlayParams{hid=" + hid + ", playurl=" + playurl + ", currentWatchType=" + currentWatchType + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order hid, playurl, currentWatchType must match the Parcel constructor exactly;
        // reordering either side mixes up the values.
        dest.writeString(hid);
        dest.writeString(playurl);
        dest.writeInt(currentWatchType);
    }

    protected PlayParams(Parcel in) {
        hid = in.readString();
        playurl = in.readString();
        currentWatchType = in.readInt();
    }

    public static final Parcelable.Creator<PlayParams> CREATOR = new Parcelable.Creator<PlayParams>() {
        @Override
        public PlayParams createFromParcel(Parcel source) {
            return new PlayParams(source);
        }

        @Override
        public PlayParams[] newArray(int size) {
            return new PlayParams[size];
        }
    };
}
