/*
 * Rebuilds many different payload objects from an Android Parcel, choosing which one by the
 * integer fixed when the creator is built. Most branches read their object as a sequence of
 * fields: each field starts with an int header whose low 16 bits give a field id, and a switch on
 * that id routes the field to a helper read whose result lands in a local variable. Fields may
 * arrive in any order; ids with no case go to a skip helper, and after the loop the locals are
 * passed to the target constructor. Four branches instead read one bare int or string and map it
 * through a lookup that may throw. newArray mirrors the same type numbers so the framework can
 * allocate typed arrays.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.v0_2;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

import payloads.FourFieldPayload;
import payloads.LongStringPayload;
import payloads.SingleStringPayload;
import payloads.ThreeStringPayload;
import payloads.TwoStringPayload;
import u2f.AuthErrorCodeEnum;
import u2f.ChannelPayload;
import u2f.ClientDataWithText;
import u2f.ErrorCodeException;
import u2f.ErrorCodeParser;
import u2f.ErrorParseException;
import u2f.KeyHandlePayload;
import u2f.TransportPayload;

/**
 * A single creator class serves every payload here: the branch taken in both methods depends only
 * on the type value, so one instance per payload kind is expected, each built with a different
 * number.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Chooses the branch in createFromParcel and newArray; 0 to 28 select specific payloads and
     * any other value, including negatives, falls through to the LongStringPayload branch in both
     * methods.
     */
    public final int type;

    /**
     * The number is stored as given and never checked, so an unexpected value silently selects the
     * final fallback branch rather than failing.
     */
    public ParcelCreator(int i) {
        type = i;
    }

    /**
     * Walks a chain of if checks on type and returns from the first match, so branch order does
     * not matter as long as each number appears once. A field that never appears keeps its
     * starting value (null for objects and boxed values, false or 0 for primitives), and the
     * constructor receives that value. If one id appears twice, the later read overwrites the
     * earlier one.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Type 0 nests four other parcelables from this same creator family, found under field ids
        // 1 to 4.
        if(type == 0) {

            // The value returned here is used as the exclusive upper limit on the parcel position
            // for the field loop below, so the loop stops at that position rather than at the end
            // of the whole parcel.
            int j = v0_2.d0(parcel);
            PartOne objA1 = null;
            ByteArrayPair objA2 = null;
            BooleanPayload objA3 = null;
            BytesWithFlag objA4 = null;
            // Each pass consumes one header through readInt, which advances the parcel position by
            // four bytes, and then hands that header to a helper for the field body.
            while (parcel.dataPosition() < j)
            {
                // Obtengo el numero del parcel dentro del
                // parcel actual en un char que me permite saber
                // posicion de la variable.
                int i1 = parcel.readInt();
                // Casting the int header to char keeps only its low 16 bits, so a header of
                // 0x00080002 gives id 2 and selects case 2; the high bits are left for the helper
                // to interpret from the full header.
                char c = (char) i1;
                switch (c)
                {
                case 1: // '\001'
                {
                    objA1 = (PartOne) v0_2.k(parcel, i1, PartOne.CREATOR);
                    break;
                }
                case 2: // '\002'
                {
                    objA2 = (ByteArrayPair) v0_2.k(parcel, i1, ByteArrayPair.CREATOR);
                    break;
                }
                case 3: // '\003'
                {
                    objA3 = (BooleanPayload) v0_2.k(parcel, i1, BooleanPayload.CREATOR);
                    break;
                }
                case 4: // '\004'
                {
                    objA4 = (BytesWithFlag) v0_2.k(parcel, i1, BytesWithFlag.CREATOR);
                    break;
                }
                default:
                {
                    // Ids this branch does not know go to the skip helper instead of stopping the
                    // loop, so extra fields from a newer writer do not break decoding here.
                    v0_2.Y(i1, parcel);
                }
                }
            }
            v0_2.x(j, parcel);
            // The constructor argument order matches field ids 1 to 4, and any of the four may be
            // null if its field was absent.
            return new CompoundResponse(objA1, objA2, objA3, objA4);
            }
        // Type 1 gathers ten nested payloads from ids 2 through 11; id 1 has no target of its own.
        if(type == 1) {

            int j = v0_2.d0(parcel);
            StringPayload obj1 = null;
            ListPayload obj2 = null;
            FieldFourPayload obj3 = null;
            FieldFivePayload obj4 = null;
            FieldSixPayload obj5 = null;
            FieldSevenPayload obj6 = null;
            BooleanFlagPayload obj7 = null;
            FieldNinePayload obj8 = null;
            FieldTenPayload obj9 = null;
            FieldElevenPayload obj10 = null;
            while (parcel.dataPosition() < j) {
                int i1 = parcel.readInt();
                // Same field loop as the other branches; continue here and break in the default
                // case both lead to the next header.
                switch ((char) i1) {
                    case '\002':
                        obj1 = (StringPayload) v0_2.k(parcel, i1, StringPayload.CREATOR);
                        continue;
                    case '\003':
                        obj2 = (ListPayload) v0_2.k(parcel, i1, ListPayload.CREATOR);
                        continue;
                    case '\004':
                        obj3 = (FieldFourPayload) v0_2.k(parcel, i1, FieldFourPayload.CREATOR);
                        continue;
                    case '\005':
                        obj4 = (FieldFivePayload) v0_2.k(parcel, i1, FieldFivePayload.CREATOR);
                        continue;
                    case '\006':
                        obj5 = (FieldSixPayload) v0_2.k(parcel, i1, FieldSixPayload.CREATOR);
                        continue;
                    case '\007':
                        obj6 = (FieldSevenPayload) v0_2.k(parcel, i1, FieldSevenPayload.CREATOR);
                        continue;
                    case '\b':
                        obj7 = (BooleanFlagPayload) v0_2.k(parcel, i1, BooleanFlagPayload.CREATOR);
                        continue;
                    case '\t':
                        obj8 = (FieldNinePayload) v0_2.k(parcel, i1, FieldNinePayload.CREATOR);
                        continue;
                    case '\n':
                        obj9 = (FieldTenPayload) v0_2.k(parcel, i1, FieldTenPayload.CREATOR);
                        continue;
                    case '\013':
                        obj10 = (FieldElevenPayload) v0_2.k(parcel, i1, FieldElevenPayload.CREATOR);
                        continue;
                    // Id 1 is grouped with default, so a field carrying id 1 is skipped exactly
                    // like an unknown id.
                    case '\001':
                    default:
                        v0_2.Y(i1, parcel);
                        break;
                }
            }
            v0_2.x(j, parcel);
            // Arguments follow the ids in order, obj1 for id 2 through obj10 for id 11.
            return new MultiFieldResponse(obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9, obj10);

        }
        // Type 2 holds a single boolean under id 1.
        if(type == 2) {

            int j = v0_2.d0(parcel);
            // Stays false when id 1 is missing, so an empty field block decodes as a false flag
            // rather than failing.
            boolean flag = false;
            while (parcel.dataPosition() < j) {
                int i1 = parcel.readInt();
                switch ((char) i1) {
                    case '\001':
                        flag = v0_2.L(i1, parcel);
                        break;
                    default:
                        v0_2.Y(i1, parcel);
                        break;
                }
            }
            v0_2.x(j, parcel);
            // Only the last value read for id 1 survives if the id repeats.
            return new BooleanPayload(flag);

        }
        // Type 3 reads two byte arrays under ids 1 and 2.
        if(type == 3) {
            int l = v0_2.d0(parcel);
            byte abyte0[] = null;
            byte abyte1[] = null;
            while (parcel.dataPosition() < l) {
                int k = parcel.readInt();
                switch ((char) k) {
                    case '\001':
                        abyte0 = v0_2.h(k, parcel);
                        break;
                    case '\002':
                        abyte1 = v0_2.h(k, parcel);
                        break;
                    default:
                        v0_2.Y(k, parcel);
                        break;
                }
            }
            v0_2.x(l, parcel);
            // Either array may be null when its id was absent.
            return new ByteArrayPair(abyte0, abyte1);
        }
        // Type 4 pairs a boolean at id 1 with a byte array at id 2.
        if(type == 4) {
            int i1 = v0_2.d0(parcel);
            boolean flag = false;
            byte abyte0[] = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                        flag = v0_2.L(j1, parcel);
                        break;
                    case '\002':
                        abyte0 = v0_2.h(j1, parcel);
                        break;
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The flag argument comes first, matching id 1, then the bytes from id 2.
            return new BytesWithFlag(flag, abyte0);
        }
        // Type 5 collects five byte arrays under ids 2 to 6.
        if(type == 5) {
            int i1 = v0_2.d0(parcel);
            byte abyte0[] = null;
            byte abyte1[] = null;
            byte abyte2[] = null;
            byte abyte3[] = null;
            byte abyte4[] = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    // Id 1 shares the skip path with unknown ids, so the first array is read from
                    // id 2, not id 1.
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        abyte0 = v0_2.h(j1, parcel);
                        break;
                    case '\003':
                        abyte1 = v0_2.h(j1, parcel);
                        break;
                    case '\004':
                        abyte2 = v0_2.h(j1, parcel);
                        break;
                    case '\005':
                        abyte3 = v0_2.h(j1, parcel);
                        break;
                    case '\006':
                        abyte4 = v0_2.h(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // abyte0 through abyte4 map to ids 2 through 6 in that order.
            return new FiveByteArrays(abyte0, abyte1, abyte2, abyte3, abyte4);
        }
        // Type 6 reads three byte arrays at ids 2 to 4 and a string array at id 5.
        if(type == 6) {
            int i1 = v0_2.d0(parcel);
            byte abyte0[] = null;
            byte abyte1[] = null;
            byte abyte2[] = null;
            String as[] = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        abyte0 = v0_2.h(j1, parcel);
                        break;
                    case '\003':
                        abyte1 = v0_2.h(j1, parcel);
                        break;
                    case '\004':
                        abyte2 = v0_2.h(j1, parcel);
                        break;
                    // Id 5 goes to a different helper from the byte fields, and its result is used
                    // as a String array.
                    case '\005':
                        as = v0_2.m(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The string array is the last argument and is null when id 5 never appeared.
            return new ByteArraysWithStrings(abyte0, abyte1, abyte2, as);
        }
        // Type 7 carries an int at id 2, a string at id 3 and another int at id 4.
        if(type == 7) {
            int i1 = v0_2.d0(parcel);
            // Both ints default to 0, so a missing id and an explicit zero decode identically.
            int j = 0;
            String s = null;
            int k = 0;
            while (parcel.dataPosition() < i1) {
                int l = parcel.readInt();
                switch ((char) l) {
                    case '\001':
                    default:
                        v0_2.Y(l, parcel);
                        break;
                    case '\002':
                        j = v0_2.R(l, parcel);
                        break;
                    case '\003':
                        s = v0_2.l(l, parcel);
                        break;
                    case '\004':
                        k = v0_2.R(l, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // Argument order j, s, k follows ids 2, 3 and 4.
            return new IntStringIntPayload(j, s, k);
        }
        // Type 8 reads strings at ids 2, 4 and 5 with a boxed Boolean at id 3.
        if(type == 8) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            // The Boolean is boxed so that an absent id 3 stays null instead of collapsing to
            // false.
            Boolean boolean1 = null;
            String s1 = null;
            String s2 = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        s = v0_2.l(j1, parcel);
                        break;
                    case '\003':
                        boolean1 = v0_2.M(j1, parcel);
                        break;
                    case '\004':
                        s1 = v0_2.l(j1, parcel);
                        break;
                    case '\005':
                        s2 = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // Arguments follow the id order 2, 3, 4, 5.
            return new StringBooleanStrings(s, boolean1, s1, s2);
        }
        // Type 9 combines a nested options parcelable at id 2, a Uri at id 3 and a byte array at
        // id 4.
        if(type == 9) {
            int i1 = v0_2.d0(parcel);
            UriBytesOptions options = null;
            Uri uri = null;
            // Held as Object while reading and cast to byte[] only when passed to the constructor.
            Object obj = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        options = (UriBytesOptions) v0_2.k(parcel, j1, UriBytesOptions.CREATOR);
                        break;
                    case '\003':
                        uri = (Uri) v0_2.k(parcel, j1, Uri.CREATOR);
                        break;
                    case '\004':
                        obj = v0_2.h(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The cast on a null obj gives null, so an absent id 4 still reaches the constructor
            // as a null array.
            return new UriBytesPayload(options, uri, ((byte[]) (obj)));
        }
        // Type 10 has the same layout as type 9 but nests ParcelUriBytesOptions at id 2 and builds
        // ParcelUriBytesPayload.
        if(type == 10) {
            int i1 = v0_2.d0(parcel);
            ParcelUriBytesOptions options = null;
            Uri uri = null;
            Object obj = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        options = (ParcelUriBytesOptions) v0_2.k(parcel, j1, ParcelUriBytesOptions.CREATOR);
                        break;
                    case '\003':
                        uri = (Uri) v0_2.k(parcel, j1, Uri.CREATOR);
                        break;
                    case '\004':
                        obj = v0_2.h(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            return new ParcelUriBytesPayload(options, uri, ((byte[]) (obj)));
        }
        // Type 11 is not a field block: it reads one bare int and maps it to an enum constant.
        if(type == 11) {
            // No header or end limit is read here, so the parcel must hold the plain int at the
            // current position.
            int j = parcel.readInt();
            try {
                return ErrorCodeEnum.fromValue(j);
            }
            catch (UnknownErrorCodeException p) {
                // A value the lookup rejects surfaces as an unchecked exception wrapping the
                // original one.
                throw new RuntimeException(p);
            }
        }
        // Type 12 pairs a long at id 1 with three byte arrays at ids 2, 3 and 4.
        if(type == 12) {
            int j = v0_2.d0(parcel);
            Object obj = null;
            Object obj1 = null;
            Object obj2 = null;
            // Defaults to 0 when id 1 is missing.
            long l1 = 0L;
            while (parcel.dataPosition() < j) {
                int i1 = parcel.readInt();
                // The default label comes first in this switch, but switch order does not affect
                // matching; id 1 still reaches its own case.
                switch ((char) i1) {
                    default:
                        v0_2.Y(i1, parcel);
                        break;
                    case '\001':
                        l1 = v0_2.T(i1, parcel);
                        break;
                    case '\002':
                        obj = v0_2.h(i1, parcel);
                        break;
                    case '\003':
                        obj1 = v0_2.h(i1, parcel);
                        break;
                    case '\004':
                        obj2 = v0_2.h(i1, parcel);
                        break;
                }
            }
            v0_2.x(j, parcel);
            // Each Object is cast to byte[] here, with the long first to match id 1.
            return new LongBytesPayload(l1, ((byte[]) (obj)), ((byte[]) (obj1)), ((byte[]) (obj2)));
        }
        // Type 13 reads one list at id 1 whose items are decoded with LongBytesPayload's creator,
        // the type 12 branch layout.
        if(type == 13) {
            int i1 = v0_2.d0(parcel);
            ArrayList list = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                        // The list remains null, not empty, when id 1 never appears.
                        list = v0_2.p(parcel, j1, LongBytesPayload.CREATOR);
                        break;
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            return new ListPayload(list);
        }
        // Type 14 has the same layout as type 2, one boolean at id 1, but builds
        // BooleanFlagPayload.
        if(type == 14) {
            int i1 = v0_2.d0(parcel);
            boolean flag = false;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                        flag = v0_2.L(j1, parcel);
                        break;
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            return new BooleanFlagPayload(flag);
        }
        // Type 15 reads a bare int and looks up a constant, like type 11.
        if(type == 15) {
            int j = parcel.readInt();
            try {
                return ErrorCodeEnumHolder.fromValue(j);
            }
            catch (UnknownErrorCodeHolderException v) {
                // A rejected value is rethrown as IllegalArgumentException here, unlike types 11,
                // 17 and 20, which use RuntimeException.
                throw new IllegalArgumentException(v);
            }
        }
        // Type 16 holds one string at id 2; id 1 is skipped along with unknown ids.
        if(type == 16) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        s = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The string is null if id 2 was absent.
            return new StringPayload(s);
        }
        // Type 17 reads a bare int and passes it to ClientDataWithText.fromCode, with no field
        // loop around it.
        if(type == 17) {
            int j = parcel.readInt();
            try {
                return ClientDataWithText.fromCode(j);
            }
            catch (ErrorCodeException e) {
                // The checked lookup exception is wrapped so createFromParcel keeps its signature
                // without a throws clause.
                throw new RuntimeException(e);
            }
        }
        // Type 18 reads an int at id 2 and strings at ids 3 and 4.
        if(type == 18) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            int j = 0;
            String s1 = null;
            while (parcel.dataPosition() < i1) {
                int k = parcel.readInt();
                switch ((char) k) {
                    case '\001':
                    default:
                        v0_2.Y(k, parcel);
                        break;
                    case '\002':
                        j = v0_2.R(k, parcel);
                        break;
                    case '\003':
                        s = v0_2.l(k, parcel);
                        break;
                    case '\004':
                        s1 = v0_2.l(k, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The int from id 2 goes first, then the strings from ids 3 and 4.
            return new ClientDataWithText(j, s, s1);
        }
        // Type 19 reads an int at id 1, bytes at id 2, a string at id 3 and a list of Transport
        // values at id 4.
        if(type == 19) {
            int i1 = v0_2.d0(parcel);
            byte abyte0[] = null;
            ArrayList list = null;
            int j = 0;
            String s = null;
            while (parcel.dataPosition() < i1) {
                int k = parcel.readInt();
                switch ((char) k) {
                    default:
                        v0_2.Y(k, parcel);
                        break;
                    case '\001':
                        j = v0_2.R(k, parcel);
                        break;
                    case '\002':
                        abyte0 = v0_2.h(k, parcel);
                        break;
                    case '\003':
                        s = v0_2.l(k, parcel);
                        break;
                    case '\004':
                        // Transport.CREATOR comes from the Play services FIDO library, so items in
                        // this list are rebuilt by that library's own creator.
                        list = v0_2.p(parcel, k, Transport.CREATOR);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // Arguments follow ids 1 to 4 in order.
            return new TransportPayload(j, abyte0, s, list);
        }
        // Type 20 reads one bare string and parses it into an error value.
        if(type == 20) {
            // readString takes the string at the current position directly; no field header comes
            // before it.
            String s = parcel.readString();
            try {
                return ErrorCodeParser.parseError(s);
            }
            catch (ErrorParseException p) {
                // Parse failures become unchecked exceptions wrapping the parse error.
                throw new RuntimeException(p);
            }
        }

        // Type 21 reads an int at id 1, a string at id 2, bytes at id 3 and a second string at id
        // 4.
        if(type == 21) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            String s1 = null;
            int j = 0;
            byte abyte0[] = null;
            while (parcel.dataPosition() < i1) {
                int k = parcel.readInt();
                switch ((char) k) {
                    default:
                        v0_2.Y(k, parcel);
                        break;
                    case '\001':
                        j = v0_2.R(k, parcel);
                        break;
                    case '\002':
                        s = v0_2.l(k, parcel);
                        break;
                    case '\003':
                        abyte0 = v0_2.h(k, parcel);
                        break;
                    case '\004':
                        s1 = v0_2.l(k, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The constructor takes both strings before the bytes, so its order is id 1, 2, 4, 3
            // rather than the id order.
            return new KeyHandlePayload(j, s, s1, abyte0);

        }
        // RegisterRequestParams
        if(type == 22) {
            // Reads seven fields at ids 2 to 8 into the library's RegisterRequestParams; nested
            // lists use KeyHandlePayload and ChannelPayload creators from this same family.
            int i1 = v0_2.d0(parcel);
            // Integer and Double are boxed so that ids 2 and 3 stay null when absent rather than
            // becoming 0.
            Integer integer1 = null;
            Double double2 = null;
            Uri uri = null;
            ArrayList list = null;
            ArrayList list1 = null;
            ClientDataWithText clientData = null;
            String s = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        integer1 = v0_2.S(j1, parcel);
                        break;
                    case '\003':
                        double2 = v0_2.O(j1, parcel);
                        break;
                    case '\004':
                        uri = (Uri) v0_2.k(parcel, j1, Uri.CREATOR);
                        break;
                    case '\005':
                        // Id 5 holds KeyHandlePayload items, each decoded by the type 21 layout.
                        list = v0_2.p(parcel, j1, KeyHandlePayload.CREATOR);
                        break;
                    case '\006':
                        // Id 6 holds ChannelPayload items, each decoded by the type 23 layout,
                        // which in turn nests a TransportPayload.
                        list1 = v0_2.p(parcel, j1, ChannelPayload.CREATOR);
                        break;
                    case '\007':
                        clientData = (ClientDataWithText) v0_2.k(parcel, j1, ClientDataWithText.CREATOR);
                        break;
                    case '\b':
                        s = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // Arguments follow ids 2 to 8 in order.
            return new RegisterRequestParams(integer1, double2, uri, list, list1, clientData, s);
        }
        // Type 23 reads a nested TransportPayload at id 2 and strings at ids 3 and 4.
        if(type == 23) {
            int i1 = v0_2.d0(parcel);
            TransportPayload transportPayload = null;
            String s = null;
            String s1 = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        transportPayload = (TransportPayload) v0_2.k(parcel, j1, TransportPayload.CREATOR);
                        break;
                    case '\003':
                        s = v0_2.l(j1, parcel);
                        break;
                    case '\004':
                        s1 = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The nested payload is null if id 2 was absent.
            return new ChannelPayload(transportPayload, s, s1);
        }
        // SignRequestParams
        if(type == 24) {
            // Shares the type 22 layout except that id 5 is a byte array instead of a list, and
            // only id 6 holds a ChannelPayload list.
            int i1 = v0_2.d0(parcel);
            Integer integer1 = null;
            Double double2 = null;
            Uri uri = null;
            Object obj = null;
            ArrayList list = null;
            ClientDataWithText clientData = null;
            String s = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\002':
                        integer1 = v0_2.S(j1, parcel);
                        break;
                    case '\003':
                        double2 = v0_2.O(j1, parcel);
                        break;
                    case '\004':
                        uri = (Uri) v0_2.k(parcel, j1, Uri.CREATOR);
                        break;
                    case '\005':
                        obj = v0_2.h(j1, parcel);
                        break;
                    case '\006':
                        list = v0_2.p(parcel, j1, ChannelPayload.CREATOR);
                        break;
                    case '\007':
                        clientData = (ClientDataWithText) v0_2.k(parcel, j1, ClientDataWithText.CREATOR);
                        break;
                    case '\b':
                        s = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The byte array from id 5 is cast from Object here, landing fourth in the argument
            // list as in the id order.
            return new SignRequestParams(integer1, double2, uri, ((byte[]) (obj)), list, clientData, s);

        }
        // Type 25 holds one string at id 1.
        if(type == 25) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    case '\001':
                        // A repeated id 1 keeps only the last string read.
                        s = (v0_2.l(j1, parcel));
                        break;
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                }
            }

            v0_2.x(i1, parcel);
            return new SingleStringPayload(s);
        }
        // Type 26 reads two strings at ids 1 and 2.
        if(type == 26) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            String s1 = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\001':
                        s = v0_2.l(j1, parcel);
                        break;
                    case '\002':
                        s1 = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            return new TwoStringPayload(s, s1);
        }
        // Type 27 reads three strings at ids 1, 2 and 3.
        if(type == 27) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            String s1 = null;
            String s2 = null;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\001':
                        s = v0_2.l(j1, parcel);
                        break;
                    case '\002':
                        s1 = v0_2.l(j1, parcel);
                        break;
                    case '\003':
                        s2 = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            return new ThreeStringPayload(s, s1, s2);
        }
        // Type 28 reads strings at ids 1, 2, 4 and 6 and a boolean at id 5.
        if(type == 28) {
            int i1 = v0_2.d0(parcel);
            String s = null;
            String s1 = null;
            String s2 = null;
            String s3 = null;
            boolean flag = false;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\001':
                        s = v0_2.l(j1, parcel);
                        break;
                    case '\002':
                        s1 = v0_2.l(j1, parcel);
                        break;
                    // There is no case for id 3, so a field with id 3 goes to the skip path with
                    // unknown ids.
                    case '\004':
                        s2 = v0_2.l(j1, parcel);
                        break;
                    case '\005':
                        flag = v0_2.L(j1, parcel);
                        break;
                    case '\006':
                        s3 = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The flag is passed last even though its id 5 lies between the two later strings, so
            // s2 is id 4 and s3 is id 6.
            return new FourFieldPayload(s, s1, s2, s3, flag);
        } else {
            int i1 = v0_2.d0(parcel);
            String s = null;
            String s1 = null;
            String s2 = null;
            long l1 = 0L;
            while (parcel.dataPosition() < i1) {
                int j1 = parcel.readInt();
                switch ((char) j1) {
                    default:
                        v0_2.Y(j1, parcel);
                        break;
                    case '\001':
                        s = v0_2.l(j1, parcel);
                        break;
                    case '\002':
                        s1 = v0_2.l(j1, parcel);
                        break;
                    case '\003':
                        l1 = v0_2.T(j1, parcel);
                        break;
                    case '\004':
                        s2 = v0_2.l(j1, parcel);
                        break;
                }
            }
            v0_2.x(i1, parcel);
            // The long comes first, then the strings from ids 1, 2 and 4.
            return new LongStringPayload(l1, s, s1, s2);
        }

    }

    /**
     * Allocates an array of length i whose element type follows the same type numbers as
     * createFromParcel; a negative i makes the array creation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        if(type == 0) {
            return new CompoundResponse[i];
        }
        if(type == 1) {
            return new MultiFieldResponse[i];
        }
        if(type == 2) {
            return new BooleanPayload[i];
        }
        if(type == 3) {
            return new ByteArrayPair[i];
        }
        if(type == 4) {
            return new BytesWithFlag[i];
        }
        if(type == 5) {
            return new FiveByteArrays[i];
        }
        if(type == 6) {
            return new ByteArraysWithStrings[i];
        }
        if(type == 7) {
            return new IntStringIntPayload[i];
        }
        if(type == 8) {
            return new StringBooleanStrings[i];
        }
        if(type == 9) {
            return new UriBytesPayload[i];
        }
        if(type == 10) {
            return new ParcelUriBytesPayload[i];
        }
        if(type == 11) {
            return new ErrorCodeEnum[i];
        }
        if(type == 12) {
            return new LongBytesPayload[i];
        }
        if(type == 13) {
            return new ListPayload[i];
        }
        if(type == 14) {
            return new BooleanFlagPayload[i];
        }
        if(type == 15) {
            return new ErrorCodeEnumHolder[i];
        }
        if(type == 16) {
            return new StringPayload[i];
        }
        if(type == 17) {
            return new AuthErrorCodeEnum[i];
        }
        if(type == 18) {
            return new ClientDataWithText[i];
        }
        if(type == 19) {
            return new TransportPayload[i];
        }
        if(type == 20) {
            return new ErrorCodeParser[i];
        }
        if(type == 21) {
            return new KeyHandlePayload[i];
        }
        // RegisterRequestParams
        if(type == 22) {
            return new RegisterRequestParams[i];
        }
        if(type == 23) {
            return new ChannelPayload[i];
        }
        // SignRequestParams
        if(type == 24) {
            return new SignRequestParams[i];
        }
        if(type == 25) {
            return new SingleStringPayload[i];
        }
        if(type == 26) {
            return new TwoStringPayload[i];
        }
        if(type == 27) {
            return new ThreeStringPayload[i];
        }
        if(type == 28) {
            return new FourFieldPayload[i];
        }
        // Any type not matched above gets LongStringPayload arrays, the same fallback
        // createFromParcel uses.
        return new LongStringPayload[i];
    }
}
