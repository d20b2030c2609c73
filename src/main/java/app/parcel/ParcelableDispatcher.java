/*
 * Rebuilds one of thirty object types from a Parcel, with the type chosen by the integer fixed at
 * construction, and serves as the Parcelable.Creator for all of them. createFromParcel switches on
 * typeId. Type 0 hands the parcel straight to the ParcelableEntry constructor. Every other branch
 * takes a bound from v0_2.d0 and reads int headers while dataPosition stays below it. Each
 * header's low 16 bits pick a typed read into a local, unmatched ids go to v0_2.Y, v0_2.x gets the
 * bound, and the locals feed the constructor. newArray switches on the same typeId, so arrays
 * carry the component type createFromParcel returns. Several branches nest types that other
 * branches build, such as Scope inside AuthorizationRequest and r_2 inside v_2.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.v0_2;

import app.parcel.model.ClientConfig;
import app.parcel.model.ResultInfo;
import app.parcel.model.ServiceConfig;
import app.parcel.model.SessionInfo;
import app.parcel.model.TokenInfo;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.b_2;
import com.google.android.gms.auth.api.identity.c_2;
import com.google.android.gms.auth.api.identity.d_2;
import com.google.android.gms.auth.api.identity.e_2;
import com.google.android.gms.auth.api.identity.f_2;
import com.google.android.gms.auth.api.identity.g_2;
import com.google.android.gms.auth.api.identity.h_2;
import com.google.android.gms.auth.api.identity.j_2;
import com.google.android.gms.auth.api.identity.k;
import com.google.android.gms.auth.api.identity.l;
import com.google.android.gms.auth.api.identity.m_2;
import com.google.android.gms.auth.api.identity.n_2;
import com.google.android.gms.auth.api.identity.p_2;
import com.google.android.gms.auth.api.identity.q_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.B_2;
import com.google.android.gms.common.internal.C_2;
import com.google.android.gms.common.internal.L_2;
import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.common.internal.v_2;

import java.util.ArrayList;

import parcel.ImageInfo;

// Creates the parcelable type selected by typeId, reading its fields by their ids.
public final class ParcelableDispatcher implements Parcelable.Creator {

    /**
     * Set once and read by both createFromParcel and newArray. Values 0 to 28 select a specific
     * type, and every other value, negatives included, reaches the default branch that builds L_2.
     */
    public final int typeId;

    /**
     * No range check is made, so an id outside 0 to 28 is accepted and later maps to L_2 in both
     * methods instead of failing.
     */
    public ParcelableDispatcher(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Reading starts at the parcel's current dataPosition, so the caller must hand over a parcel
     * positioned at the start of this object's data. The result is returned as a plain Object
     * whose class depends only on typeId.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object createFromParcel(Parcel parcel) {
        // Dispatch depends on the field, not on anything read from the parcel. A creator built
        // with the wrong typeId would apply another type's field ids to this data and return the
        // wrong class.
        switch (typeId) {

            // Unlike every other branch, there is no header loop here; all reading is left to the
            // ParcelableEntry constructor.
            case 0 -> {
                return new ParcelableEntry(parcel);
            }

            case 1 -> {
                // The value from d0 serves as the loop bound and is compared with absolute
                // dataPosition values, so fields are consumed only until the parcel reaches it.
                int objectHeader = v0_2.d0(parcel);
                // Fields missing from the parcel keep these zero and null defaults, so ResultInfo
                // receives 0 codes and null intent or message when the writer omitted them.
                int statusCode = 0, reasonCode = 0;
                PendingIntent intent = null;
                String message = null;

                // Fields may arrive in any order, because each header is routed by its own id. If
                // an id repeats, the later read overwrites the earlier value.
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id,
                    // while each read still receives the full header. For example, a header of
                    // 0x00080003 casts to 3 and selects the PendingIntent read.
                    switch ((char) header) {
                        case 1 -> statusCode = v0_2.R(header, parcel);
                        case 2 -> reasonCode = v0_2.R(header, parcel);
                        case 3 -> intent = (PendingIntent) v0_2.k(parcel, header, PendingIntent.CREATOR);
                        case 4 -> message = v0_2.l(header, parcel);
                        // Any id other than 1 to 4 is handed to Y with its header instead of being
                        // stored, and the loop then goes on to the next header.
                        default -> v0_2.Y(header, parcel);
                    }
                }

                // Runs once the loop has exited, when dataPosition is no longer below the bound,
                // and before the object is constructed.
                v0_2.x(objectHeader, parcel);

                // Here the argument order follows ids 1 to 4, but several later branches pass
                // fields in a different order from their ids.
                return new ResultInfo(statusCode, reasonCode, intent, message);
            }

            case 2 -> {
                int objectHeader = v0_2.d0(parcel);

                // The timestamp defaults to -1 rather than 0, so a parcel without field 3 produces
                // -1 and stays distinguishable from an explicit zero written by the sender.
                long timestamp = -1;
                int id = 0;
                String str = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = v0_2.l(header, parcel);
                            break;
                        case 2:
                            id = v0_2.R(header, parcel);
                            break;
                        case 3:
                            // T fills the long timestamp; the other two fields use l for the
                            // string and R for the int.
                            timestamp = v0_2.T(header, parcel);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // The constructor takes (timestamp, str, id), which are ids 3, 1 and 2, so the
                // order differs from the read order and must be kept in step if either changes.
                return new TokenInfo(timestamp, str, id);
            }

            case 3 -> {
                int objectHeader = v0_2.d0(parcel);
                // All four flags default to false and the two references to null when their ids
                // are absent.
                boolean needSetup = false, needOnboarding = false, hasOfflineAccess = false, canUpsell = false;
                String loginHint = null;
                IBinder factory = null;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> loginHint = v0_2.l(header, parcel);
                        case 2 -> needSetup = v0_2.L(header, parcel);
                        case 3 -> needOnboarding = v0_2.L(header, parcel);
                        // Field 4 comes through Q as an IBinder rather than a Parcelable, so it is
                        // never passed through a CREATOR.
                        case 4 -> factory = v0_2.Q(header, parcel);
                        case 5 -> hasOfflineAccess = v0_2.L(header, parcel);
                        case 6 -> canUpsell = v0_2.L(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Constructor arguments follow ids 1 through 6 in order.
                return new ServiceConfig(loginHint, needSetup, needOnboarding, factory, hasOfflineAccess, canUpsell);
            }

            case 4 ->  {
                // Parcelable.Creator for ClientConfig
                int objectHeader = v0_2.d0(parcel);
                // Both ints default to 0, so a parcel lacking fields 3 and 4 yields zero wait and
                // zero delay values.
                boolean needOnboarding = false;
                int maxInitWaitTimeMillis = 0, initDelayMillis = 0;
                String accountName = null;

                while (parcel.dataPosition() < objectHeader) {

                    int header = parcel.readInt();

                    switch ((char) header) {
                        case 1 -> needOnboarding = v0_2.L(header, parcel);
                        case 2 -> accountName = v0_2.l(header, parcel);
                        case 3 -> maxInitWaitTimeMillis = v0_2.R(header, parcel);
                        case 4 -> initDelayMillis = v0_2.R(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // The argument order is ids 3, 4, 2, 1 (both ints, then the name, then the flag),
                // the reverse of how the fields are numbered.
                return new ClientConfig(maxInitWaitTimeMillis, initDelayMillis, accountName, needOnboarding);
            }

            case 5 -> {
                int objectHeader = v0_2.d0(parcel);
                String accountId = null;
                // Field 2 is read through Q, so this slot holds an IBinder even though its name
                // describes results.
                IBinder estimatedResults = null;
                boolean isApplicable = false, shouldDelay = false;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> accountId = v0_2.l(header, parcel);
                        case 2 -> estimatedResults = v0_2.Q(header, parcel);
                        case 3 -> isApplicable = v0_2.L(header, parcel);
                        case 4 -> shouldDelay = v0_2.L(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }
                v0_2.x(objectHeader, parcel);
                // Arguments follow ids 1 to 4 in order.
                return new SessionInfo(accountId, estimatedResults, isApplicable, shouldDelay);
            }

            case 6 -> {
                // Parcelable.Creator for AuthorizationRequest
                int objectHeader = v0_2.d0(parcel);
                String clientId = null, serverId = null, respMode = null;
                Account account = null;
                Bundle bundle = null;
                // Stays null, not empty, when field 1 is absent.
                ArrayList<Scope> scopes = null;
                boolean requestOfflineAccess = false, forceRefresh = false, requestConsent = false;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        // p builds the list with Scope.CREATOR, the same Scope type this
                        // dispatcher rebuilds in case 22.
                        case 1 -> scopes = v0_2.p(parcel, header, Scope.CREATOR);
                        case 2 -> clientId = v0_2.l(header, parcel);
                        case 3 -> requestOfflineAccess = v0_2.L(header, parcel);
                        case 4 -> forceRefresh = v0_2.L(header, parcel);
                        case 5 -> account = (Account) v0_2.k(parcel, header, Account.CREATOR);
                        case 6 -> serverId = v0_2.l(header, parcel);
                        case 7 -> respMode = v0_2.l(header, parcel);
                        case 8 -> requestConsent = v0_2.L(header, parcel);
                        // Field 9 goes through g into a Bundle; the account in field 5 uses the
                        // platform Account.CREATOR.
                        case 9 -> bundle = v0_2.g(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // The nine arguments follow ids 1 to 9 in order.
                return new AuthorizationRequest(scopes, clientId, requestOfflineAccess, forceRefresh, account, serverId, respMode, requestConsent, bundle);
            }

            case 7 -> {
                int objectHeader = v0_2.d0(parcel);
                String clientServerId = null, idToken = null, organization = null;
                // Field 4 uses n and yields an ArrayList<String>, unlike the CREATOR-based p used
                // for lists of Parcelables.
                ArrayList<String> permissions = null;
                GoogleSignInAccount account = null;
                PendingIntent intent = null;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> clientServerId = v0_2.l(header, parcel);
                        case 2 -> idToken = v0_2.l(header, parcel);
                        case 3 -> organization = v0_2.l(header, parcel);
                        case 4 -> permissions = v0_2.n(header, parcel);
                        // The sign-in account and the intent in field 6 are both rebuilt through
                        // their own CREATORs inside this object's bound.
                        case 5 -> account = (GoogleSignInAccount) v0_2.k(parcel, header, GoogleSignInAccount.CREATOR);
                        case 6 -> intent = (PendingIntent) v0_2.k(parcel, header, PendingIntent.CREATOR);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 6 in order.
                return new b_2(clientServerId, idToken, organization, permissions, account, intent);
            }

            case 8 -> {
                int objectHeader = v0_2.d0(parcel);
                // Four of the fields are nested objects whose classes are also built by this
                // dispatcher: f_2 in case 15, c_2 in case 12, e_2 in case 14 and d_2 in case 13.
                f_2 dogTags = null;
                c_2 dogTags2 = null;
                String str = null;
                int auditResults = 0;
                boolean billable = false;

                e_2 publicKeyRequest = null;
                d_2 consent = null;
                // Two separate booleans come from ids 4 and 8; both default to false.
                boolean consent2 = false;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> dogTags = (f_2) v0_2.k(parcel, header, f_2.CREATOR);
                        case 2 -> dogTags2 = (c_2) v0_2.k(parcel, header, c_2.CREATOR);
                        case 3 -> str = v0_2.l(header, parcel);
                        case 4 -> billable = v0_2.L(header, parcel);
                        // Id 5 is the only int field in this object and defaults to 0.
                        case 5 -> auditResults = v0_2.R(header, parcel);
                        case 6 -> publicKeyRequest =
                                (e_2)
                                        v0_2.k(
                                                parcel, header, e_2.CREATOR);
                        case 7 ->
                                consent =
                                        (d_2)
                                                v0_2.k(
                                                        parcel, header, d_2.CREATOR);
                        case 8 -> consent2 = v0_2.L(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 8; billable (id 4) is passed before auditResults (id
                // 5).
                return new g_2(dogTags, dogTags2, str, billable, auditResults, publicKeyRequest, consent, consent2);
            }

            case 9 -> {
                int objectHeader = v0_2.d0(parcel);

                // Cases 9, 17 and 19 read the same single PendingIntent field and differ only in
                // the class they construct, so typeId alone tells h_2, l and n_2 apart.
                PendingIntent intent = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intent = (PendingIntent) v0_2.k(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // A parcel without field 1 produces an h_2 holding a null intent.
                return new h_2(intent);
            }

            case 10 -> {
                int objectHeader = v0_2.d0(parcel);

                // Despite its name this local is an int, read with R from id 1.
                int str = 0;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = v0_2.R(header, parcel);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // If id 1 is missing, j_2 is built with 0.
                return new j_2(str);
            }

            case 11 -> {
                int objectHeader = v0_2.d0(parcel);
                String displayName = null, given = null, family = null, idToken = null;
                boolean autoSignIn = false;
                int credentialCreationSource = 0;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> displayName = v0_2.l(header, parcel);
                        case 2 -> given = v0_2.l(header, parcel);
                        case 3 -> family = v0_2.l(header, parcel);
                        case 4 -> idToken = v0_2.l(header, parcel);
                        case 5 -> autoSignIn = v0_2.L(header, parcel);
                        case 6 -> credentialCreationSource = v0_2.R(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }
                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 6; the int source in id 6 defaults to 0.
                return new k(displayName, given, family, idToken, autoSignIn, credentialCreationSource);
            }

            case 12 -> {
                int objectHeader = v0_2.d0(parcel);
                boolean enabled = false;
                String clientId = null, nonce = null, linkedId = null;
                // Field 6 holds plain strings read with n, so the list stays null when the field
                // is absent.
                ArrayList<String> scopeNames = null;
                boolean filterAccounts = false, isSelectAccount = false;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> enabled = v0_2.L(header, parcel);
                        case 2 -> clientId = v0_2.l(header, parcel);
                        case 3 -> nonce = v0_2.l(header, parcel);
                        case 4 -> filterAccounts = v0_2.L(header, parcel);
                        case 5 -> linkedId = v0_2.l(header, parcel);
                        case 6 -> scopeNames = v0_2.n(header, parcel);
                        case 7 -> isSelectAccount = v0_2.L(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 7 in order.
                return new c_2(enabled, clientId, nonce, filterAccounts, linkedId, scopeNames, isSelectAccount);
            }

            case 13 -> {
                int objectHeader = v0_2.d0(parcel);

                String str = null;
                boolean finished = false;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case 1 -> finished = v0_2.L(header, parcel);
                        case 2 ->  str = v0_2.l(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // The flag in id 1 comes before the string in id 2, matching the constructor
                // order.
                return new d_2(finished, str);
            }

            case 14 -> {
                int objectHeader = v0_2.d0(parcel);

                boolean finished = false;
                String str = null;
                byte[] byteArray = null;

                while (parcel.dataPosition() < objectHeader) {

                    int header = parcel.readInt();

                    switch ((char) header) {
                        case 1 -> finished = v0_2.L(header, parcel);
                        // h fills a byte array from field 2, which stays null when the field is
                        // absent.
                        case 2 -> byteArray = v0_2.h(header, parcel);
                        case 3 -> str = v0_2.l(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 3 in order.
                return new e_2(finished, byteArray, str);
            }

            case 15 -> {
                int objectHeader = v0_2.d0(parcel);
                // Despite its name this local is a boolean, read with L from id 1 and defaulting
                // to false.
                boolean str = false;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = v0_2.L(header, parcel);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // A single-flag object; a parcel without id 1 yields f_2 with false.
                return new f_2(str);
            }

            case 16 -> {
                // Parcelable.Creator for SaveAccountLinkingTokenRequest
                int objectHeader = v0_2.d0(parcel);
                PendingIntent intent = null;
                String str = null, type = null, str2 = null;
                ArrayList<String> scopes = null;
                // The int in id 6 defaults to 0 when missing.
                int action = 0;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> intent = (PendingIntent) v0_2.k(parcel, header, PendingIntent.CREATOR);
                        case 2 -> str = v0_2.l(header, parcel);
                        case 3 -> type = v0_2.l(header, parcel);
                        case 4 -> scopes = v0_2.n(header, parcel);
                        case 5 -> str2 = v0_2.l(header, parcel);
                        case 6 -> action = v0_2.R(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }
                v0_2.x(objectHeader, parcel);
                // Arguments follow ids 1 to 6 in order.
                return new SaveAccountLinkingTokenRequest(intent, str, type, scopes, str2, action);
            }

            case 17 -> {
                int objectHeader = v0_2.d0(parcel);

                PendingIntent intent = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intent = (PendingIntent) v0_2.k(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Same single-intent layout as cases 9 and 19, constructing l instead.
                return new l(intent);
            }

            case 18 -> {
                int objectHeader = v0_2.d0(parcel);
                // Field 1 holds a q_2, the same two-string type this dispatcher builds in case 21,
                // read through q_2.CREATOR.
                q_2 nestedRequest = null;
                String accountNickname = null;
                int credentialType = 0;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 ->
                                nestedRequest =
                                        (q_2)
                                                v0_2.k(
                                                        parcel, header, q_2.CREATOR);
                        case 2 -> accountNickname = v0_2.l(header, parcel);
                        case 3 -> credentialType = v0_2.R(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 3 in order.
                return new m_2(nestedRequest, accountNickname, credentialType);
            }

            case 19 -> {
                int objectHeader = v0_2.d0(parcel);

                PendingIntent intent = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intent = (PendingIntent) v0_2.k(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Same single-intent layout as cases 9 and 17, constructing n_2 instead.
                return new n_2(intent);
            }

            case 20 -> {
                int objectHeader = v0_2.d0(parcel);
                String str = null, str2 = null, str3 = null, str4 = null;
                Uri uri = null;
                String str5 = null, str6 = null, str7 = null;
                // Eight of the nine fields are strings or a Uri. Field 9 is an ImageInfo from the
                // parcel package, read through its own CREATOR.
                ImageInfo imageInfo = null;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> str = v0_2.l(header, parcel);
                        case 2 -> str2 = v0_2.l(header, parcel);
                        case 3 -> str3 = v0_2.l(header, parcel);
                        case 4 -> str4 = v0_2.l(header, parcel);
                        // The Uri in field 5 is rebuilt with the platform Uri.CREATOR.
                        case 5 -> uri = (Uri) v0_2.k(parcel, header, Uri.CREATOR);
                        case 6 -> str5 = v0_2.l(header, parcel);
                        case 7 -> str6 = v0_2.l(header, parcel);
                        case 8 -> str7 = v0_2.l(header, parcel);
                        case 9 -> imageInfo = (ImageInfo) v0_2.k(parcel, header, ImageInfo.CREATOR);
                        default -> v0_2.Y(header, parcel);
                    }
                }
                v0_2.x(objectHeader, parcel);
                // Arguments follow ids 1 to 9 in order, with the Uri fifth and the ImageInfo last.
                return new p_2(str, str2, str3, str4, uri, str5, str6, str7, imageInfo);
            }

            case 21 -> {
                int objectHeader = v0_2.d0(parcel);

                String str = null, str2 = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            str = v0_2.l(header, parcel);
                            break;
                        case 2:
                            str2 = v0_2.l(header, parcel);
                            break;

                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Both strings stay null when their ids are absent; id 1 is passed first.
                return new q_2(str, str2);
            }

            case 22 -> {
                int objectHeader = v0_2.d0(parcel);

                String str = null;
                int id = 0;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The int id comes first (field 1) and the string second (field 2),
                            // the same order Scope's constructor takes.
                            id = v0_2.R(header, parcel);
                            break;
                        case 2:
                            str = v0_2.l(header, parcel);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // These Scope objects are the ones the list in case 6 is built from.
                return new Scope(id, str);
            }

            case 23 -> {
                int objectHeader = v0_2.d0(parcel);

                String str = null;
                int code = 0;
                PendingIntent pIntent = null;
                // Field 4 nests a ResultInfo, the type case 1 of this dispatcher rebuilds.
                app.parcel.model.ResultInfo Innocent = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            code = v0_2.R(header, parcel);
                            break;
                        case 2:
                            str = v0_2.l(header, parcel);
                            break;
                        case 3:
                            pIntent = (PendingIntent) v0_2.k(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            Innocent = (app.parcel.model.ResultInfo) v0_2.k(parcel, header, app.parcel.model.ResultInfo.CREATOR);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 4. A parcel missing every field yields a Status with
                // code 0 and all references null.
                return new Status(code, str, pIntent, Innocent);
            }

            case 24 -> {
                int objectHeader = v0_2.d0(parcel);
                int errorCode = 0;
                // Field 2 is a list of r_2, the type this dispatcher rebuilds in case 25, read
                // through r_2.CREATOR.
                ArrayList<r_2> appologize = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            errorCode = v0_2.R(header, parcel);
                            break;
                        case 2:
                            appologize = v0_2.p(parcel, header, r_2.CREATOR);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // When field 2 is absent the list argument is null, not empty.
                return new v_2(errorCode, appologize);
            }

            case 25 -> {
                int objectHeader = v0_2.d0(parcel);

                int moduleVersion = 0;
                int batchId = 0;
                int batchCount = 0;
                int magic = 0;
                // buildId defaults to -1 while every other int here defaults to 0, so a missing
                // field 9 is distinguishable from a written 0.
                int buildId = -1;
                long nowMillis = 0, timeSpanMillis = 0;
                String transport = null, debugInfo = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            moduleVersion = v0_2.R(header, parcel);
                            break;
                        case 2:
                            batchId = v0_2.R(header, parcel);
                            break;
                        case 3:
                            batchCount = v0_2.R(header, parcel);
                            break;
                        case 4:
                            // Ids 4 and 5 are longs read with T; the remaining numeric fields are
                            // ints read with R.
                            nowMillis = v0_2.T(header, parcel);
                            break;
                        case 5:
                            timeSpanMillis = v0_2.T(header, parcel);
                            break;
                        case 6:
                            transport = v0_2.l(header, parcel);
                            break;
                        case 7:
                            debugInfo = v0_2.l(header, parcel);
                            break;
                        case 8:
                            magic = v0_2.R(header, parcel);
                            break;
                        case 9:
                            buildId = v0_2.R(header, parcel);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 9 in order, so magic (id 8) and buildId (id 9) come
                // after the two strings.
                return new r_2(moduleVersion, batchId, batchCount, nowMillis, timeSpanMillis, transport, debugInfo, magic, buildId);
            }

            case 26 -> {
                int objectHeader = v0_2.d0(parcel);
                int flag = 0, type = 0;
                Account account = null;
                // Both account fields are rebuilt through their CREATORs and stay null when their
                // ids are absent.
                GoogleSignInAccount signInAccount = null;

                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> flag = v0_2.R(header, parcel);
                        case 2 -> account = (Account) v0_2.k(parcel, header, Account.CREATOR);
                        case 3 -> type = v0_2.R(header, parcel);
                        case 4 -> signInAccount = (GoogleSignInAccount) v0_2.k(parcel, header, GoogleSignInAccount.CREATOR);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 4 in order.
                return new B_2(flag, account, type, signInAccount);
            }

            case 27 -> {
                int objectHeader = v0_2.d0(parcel);

                // Despite its name this local is an int from id 1. The ResultInfo in id 3 is the
                // type built by case 1.
                int str = 0;
                IBinder iBinder = null;
                boolean isCurrent = false, isFixable = false;
                app.parcel.model.ResultInfo info = null;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> str = v0_2.R(header, parcel);
                        case 2 -> iBinder = v0_2.Q(header, parcel);
                        case 3 -> info = (app.parcel.model.ResultInfo) v0_2.k(parcel, header, app.parcel.model.ResultInfo.CREATOR);
                        case 4 -> isCurrent = v0_2.L(header, parcel);
                        case 5 -> isFixable = v0_2.L(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }

                v0_2.x(objectHeader, parcel);

                // Arguments follow ids 1 to 5 in order.
                return new C_2(str, iBinder, info, isCurrent, isFixable);
            }

            case 28 -> {
                int objectHeader = v0_2.d0(parcel);

                // The three ints default to 0 and the two flags to false.
                int moduleId = 0, maxApiVersion = 0, loadClientFlag = 0;
                boolean allowAccess = false, allowAccessAndCreate = false;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> moduleId = v0_2.R(header, parcel);
                        case 2 -> allowAccess = v0_2.L(header, parcel);
                        case 3 -> allowAccessAndCreate = v0_2.L(header, parcel);
                        case 4 -> maxApiVersion = v0_2.R(header, parcel);
                        case 5 -> loadClientFlag = v0_2.R(header, parcel);
                        default -> v0_2.Y(header, parcel);
                    }
                }
                v0_2.x(objectHeader, parcel);
                // The constructor takes ids 1, 4, 5, 2, 3: the three ints first, then the two
                // flags. This differs from the read order and must be kept aligned when fields
                // change.
                return new u_2(moduleId, maxApiVersion, loadClientFlag, allowAccess, allowAccessAndCreate);
            }

            // Covers every typeId outside 0 to 28, so an unexpected id produces L_2 rather than an
            // exception.
            default -> {
                int objectHeader = v0_2.d0(parcel);
                int version = 0;
                while (parcel.dataPosition() < objectHeader) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = v0_2.R(header, parcel);
                            break;
                        default:
                            v0_2.Y(header, parcel);
                            break;
                    }
                }
                v0_2.x(objectHeader, parcel);
                // A missing field 1 leaves version at 0.
                return new L_2(version);
            }
        }
    }

    /**
     * The argument is the requested array length despite its name; the component type comes from
     * the field. For example, a creator built with typeId 22 and called with 3 returns a Scope
     * array of three nulls. A negative length throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int typeId) {
        // Each entry must mirror the createFromParcel branch with the same number, so arrays hold
        // exactly the class that branch returns.
        return switch (this.typeId) {
            case 0 -> new ParcelableEntry[typeId];
            case 1 -> new ResultInfo[typeId];
            case 2 -> new TokenInfo[typeId];
            case 3 -> new ServiceConfig[typeId];
            case 4 -> new ClientConfig[typeId];
            case 5 -> new SessionInfo[typeId];
            case 6 -> new AuthorizationRequest[typeId];
            case 7 -> new b_2[typeId];
            case 8 -> new g_2[typeId];
            case 9 -> new h_2[typeId];
            case 10 -> new j_2[typeId];
            case 11 -> new k[typeId];
            case 12 -> new c_2[typeId];
            case 13 -> new d_2[typeId];
            case 14 -> new e_2[typeId];
            case 15 -> new f_2[typeId];
            case 16 -> new SaveAccountLinkingTokenRequest[typeId];
            case 17 -> new l[typeId];
            case 18 -> new m_2[typeId];
            case 19 -> new n_2[typeId];
            case 20 -> new p_2[typeId];
            case 21 -> new q_2[typeId];
            case 22 -> new Scope[typeId];
            case 23 -> new Status[typeId];
            case 24 -> new v_2[typeId];
            case 25 -> new r_2[typeId];
            case 26 -> new B_2[typeId];
            case 27 -> new C_2[typeId];
            case 28 -> new u_2[typeId];

            // Matches the default branch of createFromParcel, so out-of-range ids yield L_2
            // arrays.
            default -> new L_2[typeId];
        };
    }
}
