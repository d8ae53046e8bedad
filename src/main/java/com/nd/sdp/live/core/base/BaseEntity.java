package com.nd.sdp.live.core.base;

import android.os.Parcelable;

/** Base of the live entities: read from the server's JSON, handed between screens as Parcelables. */
public abstract class BaseEntity implements Parcelable {
}
