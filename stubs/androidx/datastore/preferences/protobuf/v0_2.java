// Stand-in for Play services' SafeParcelable reader (R8-merged under this name): reads the fields
// of an android.os.Parcel laid out as a header int (field id in the low 16 bits, size in the high
// 16 bits, or 0xffff there and the size in the next int), then the value. q(), e0() and v() are
// CameraX's Logger debug, warning and error (f0() a warning with its cause, u() an error), written to Android's
// log.
package androidx.datastore.preferences.protobuf;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.function.Function;

public class v0_2 {

    private static int size(int header, Parcel parcel) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads a field's value and leaves the parcel at the field's end; an empty field gives null. */
    private static <T> T field(int header, Parcel parcel, Function<Parcel, T> read) {
        int size = size(header, parcel);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = read.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /** Reads an object's header and gives the position where its fields end. */
    public static int d0(Parcel parcel) {
        int size = size(parcel.readInt(), parcel);
        return parcel.dataPosition() + size;
    }

    /** Skips a field whose id the caller does not know. */
    public static void Y(int header, Parcel parcel) {
        int size = size(header, parcel);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void x(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Fields end at " + parcel.dataPosition() + ", not " + end);
        }
    }

    public static int R(int header, Parcel parcel) {
        return field(header, parcel, Parcel::readInt);
    }

    public static Integer S(int header, Parcel parcel) {
        return field(header, parcel, Parcel::readInt);
    }

    public static long T(int header, Parcel parcel) {
        return field(header, parcel, Parcel::readLong);
    }

    public static boolean L(int header, Parcel parcel) {
        return field(header, parcel, p -> p.readInt() != 0);
    }

    public static Boolean M(int header, Parcel parcel) {
        return field(header, parcel, p -> p.readInt() != 0);
    }

    public static Double O(int header, Parcel parcel) {
        return field(header, parcel, Parcel::readDouble);
    }

    public static IBinder Q(int header, Parcel parcel) {
        return field(header, parcel, Parcel::readStrongBinder);
    }

    public static String l(int header, Parcel parcel) {
        return field(header, parcel, Parcel::readString);
    }

    public static String[] m(int header, Parcel parcel) {
        return field(header, parcel, Parcel::createStringArray);
    }

    public static ArrayList<String> n(int header, Parcel parcel) {
        return field(header, parcel, Parcel::createStringArrayList);
    }

    public static byte[] h(int header, Parcel parcel) {
        return field(header, parcel, Parcel::createByteArray);
    }

    public static Bundle g(int header, Parcel parcel) {
        return field(header, parcel, Parcel::readBundle);
    }

    public static Object k(Parcel parcel, int header, Parcelable.Creator creator) {
        return field(header, parcel, creator::createFromParcel);
    }

    public static ArrayList p(Parcel parcel, int header, Parcelable.Creator creator) {
        return field(header, parcel, source -> source.createTypedArrayList(creator));
    }

    public static void q(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e0(String tag, String message) {
        Log.w(tag, message);
    }

    public static void u(String tag, String message) {
        Log.e(tag, message);
    }

    public static void f0(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void v(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
