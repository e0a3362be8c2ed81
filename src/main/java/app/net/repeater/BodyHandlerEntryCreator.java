package app.net.repeater;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.entity.BodyHandlerEntry;

import netchannel.listener.aidl.BodyHandler;

public final class BodyHandlerEntryCreator implements Parcelable.Creator<BodyHandlerEntry> {

    @Override
    public BodyHandlerEntry createFromParcel(Parcel source) {
        // Only the strong binder is read back. It must match the writer's parcel order.
        BodyHandlerEntry entry = new BodyHandlerEntry(null);
        entry.OooO0o = BodyHandler.Stub.asInterface(source.readStrongBinder());
        return entry;
    }

    @Override
    public BodyHandlerEntry[] newArray(int size) {
        return new BodyHandlerEntry[size];
    }
}
