/*
 * Parcelable creator that hands unparceling to BodyHandlerEntry.CREATOR and builds arrays itself.
 */
package app.net.repeater;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.entity.BodyHandlerEntry;

public final class BodyHandlerEntryCreator implements Parcelable.Creator<BodyHandlerEntry> {

    @Override
    public BodyHandlerEntry createFromParcel(Parcel source) {
        return BodyHandlerEntry.CREATOR.createFromParcel(source);
    }

    @Override
    public BodyHandlerEntry[] newArray(int size) {
        // Array slots start as null.
        return new BodyHandlerEntry[size];
    }
}
