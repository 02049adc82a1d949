// Stand-in for Rong Cloud IM (io.rong.imlib.model): the base of every message body.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
