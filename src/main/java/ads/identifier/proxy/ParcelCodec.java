/*
 * Static helpers that put one boolean into a Parcel as a single int and read it back, so reads
 * must follow the order of the writes.
 */
package ads.identifier.proxy;

import android.os.Parcel;

/**
 * Reads and writes booleans in the AIDL wire form: an int, nonzero for true.
 */
final class ParcelCodec {
    static boolean readBoolean(Parcel p) {
        return p.readInt() != 0;
    }

    static void writeBoolean(Parcel p, boolean b) {
        p.writeInt(b ? 1 : 0);
    }
}
