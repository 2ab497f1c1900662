/*
 * Implements Parcelable.Creator for thirty types, with the int a, fixed at construction, selecting
 * the type in both newArray and createFromParcel, so one creator instance serves exactly one type.
 * Most kinds decode SafeParcelReader-format records: the header gives the end position, a loop
 * reads each field header and stores the value by field id, unknown ids are skipped, and
 * ensureAtEnd checks the final position. The other kinds read plain values in a fixed order,
 * delegate to the type's Parcel constructor, parse a single string, or rebuild a binder interface.
 * Kinds 0 through 28 have their own branch, and any other value falls to ListItem.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import com.facebook.i;
import com.facebook.j0_2;
import com.facebook.j_2;
import com.facebook.s;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.internal.fido.zzgx;
import com.google.firebase.messaging.RemoteMessage;

import app.parcel.CompositeRecord;
import app.parcel.ContentRef;
import app.parcel.FiveBlobs;
import app.parcel.FourBlobs;
import app.parcel.IntStringInt;
import app.parcel.ListItem;
import parcel.MediaRecord;
import app.parcel.MessageEnvelope;
import app.parcel.NamedPair;
import app.parcel.OptionalStrings;
import app.parcel.RangeValue;
import parcel.RecordException;
import parcel.RecordParser;
import app.parcel.Report;
import app.parcel.StatusValue;
import app.parcel.StringTriple;
import app.parcel.TaggedValue;
import app.parcel.TimeValue;
import app.parcel.ExtraValue;
import app.parcel.VersionValue;
import app.parcel.WindowValue;
import app.parcel.BinaryRecord;

import remote.ReceiverParcel;
import remote.RemoteReceiver;
import remote.RemoteReceiverProxy;
import remote.RemoteReceiverStub;

import transport.TransportFormatException;

import app.dispatch2.AppLog;

import java.util.ArrayList;

// Creator for several parcelable types, the one built being chosen by a.
public final class f implements Parcelable.Creator {
    /**
     * Kinds 0 to 28 map to specific types, and every other value, negative ones included, selects
     * ListItem. The field is final, so a creator never changes type after construction.
     */
    public final int a;

    /**
     * No range check is done: an out-of-range kind such as 40 is accepted and produces ListItem
     * objects.
     */
    public f(final int kind) {
        this.a = kind;
    }

    /**
     * Allocates an array of n nulls typed to the same class that createFromParcel builds for this
     * kind, so callers that fill typed arrays get the right element type. For kind 3, newArray(2)
     * returns a RatingCompat[2].
     */
    @Override
    public final Object[] newArray(final int n) {
        switch (this.a) {
            case 28: {
                return new MediaRecord[n];
            }
            case 27: {
                return new ContentRef[n];
            }
            case 26: {
                return new VersionValue[n];
            }
            case 25: {
                return new ExtraValue[n];
            }
            case 24: {
                return new TimeValue[n];
            }
            case 23: {
                return new WindowValue[n];
            }
            case 22: {
                return new StatusValue[n];
            }
            case 21: {
                return new RangeValue[n];
            }
            case 20: {
                return new Report[n];
            }
            case 19: {
                return new RecordParser[n];
            }
            case 18: {
                return new ReceiverParcel[n];
            }
            case 17: {
                return new RemoteMessage[n];
            }
            case 16: {
                return new j0_2[n];
            }
            case 15: {
                return new com.facebook.b0_2[n];
            }
            case 14: {
                return new s[n];
            }
            case 13: {
                return new j_2[n];
            }
            case 12: {
                return new i[n];
            }
            case 11: {
                return new com.facebook.h[n];
            }
            case 10: {
                return new com.facebook.a_2[n];
            }
            case 9: {
                return new Transport[n];
            }
            case 8: {
                return new PlaybackStateCompat[n];
            }
            case 7: {
                return new ParcelableVolumeInfo[n];
            }
            case 6: {
                return new MediaSessionCompat$Token[n];
            }
            case 5: {
                return new MediaSessionCompat$ResultReceiverWrapper[n];
            }
            case 4: {
                return new MediaSessionCompat$QueueItem[n];
            }
            case 3: {
                return new RatingCompat[n];
            }
            case 2: {
                return new MediaMetadataCompat[n];
            }
            case 1: {
                return new MediaDescriptionCompat[n];
            }
            case 0: {
                return new MediaBrowserCompat$MediaItem[n];
            }
            // Matches the default branch of createFromParcel, so both methods share one
            // kind-to-type table.
            default: {
                return new ListItem[n];
            }
        }
    }

    /**
     * Reads one object of the kind's type from the parcel's current position. Each branch must
     * consume exactly the bytes the writer produced, because the caller goes on reading from where
     * this leaves off. Kinds 1, 9 and 19 can return null instead of an object.
     */
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int kind = this.a;
        switch (kind) {
            case 28: {
                // validateObjectHeader reads the record header, throws a
                // SafeParcelReader.ParseException if it is not an object header, and returns the
                // absolute position where the record ends. The loop stops there, so trailing data
                // is left for whatever follows.
                final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                byte[] data = null;
                FourBlobs fourBlobs = null;
                FiveBlobs fiveBlobs = null;
                IntStringInt intStringInt = null;
                CompositeRecord compositeRecord = null;
                String lastString = null;
                // Fields may arrive in any order. A field sent twice keeps its last value, and a
                // field never sent stays null in the resulting MediaRecord.
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 9: {
                            // read only to move past the field
                            SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            lastString = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 7: {
                            compositeRecord = SafeParcelReader.createParcelable(parcel, header, CompositeRecord.CREATOR);
                            break;
                        }
                        case 6: {
                            intStringInt = SafeParcelReader.createParcelable(parcel, header, IntStringInt.CREATOR);
                            break;
                        }
                        case 5: {
                            fiveBlobs = SafeParcelReader.createParcelable(parcel, header, FiveBlobs.CREATOR);
                            break;
                        }
                        case 4: {
                            fourBlobs = SafeParcelReader.createParcelable(parcel, header, FourBlobs.CREATOR);
                            break;
                        }
                        case 3: {
                            data = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        }
                        case 2: {
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 1: {
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        // Unknown ids are skipped by their encoded size, so records carrying extra
                        // fields still decode.
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }
                // ensureAtEnd throws a SafeParcelReader.ParseException when the position differs
                // from the declared end, for instance when a field's encoded size runs past it.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new MediaRecord(firstString, secondString, data, fourBlobs, fiveBlobs, intStringInt, compositeRecord, lastString);
            }
            case 27: {
                final int validateObjectHeader2 = SafeParcelReader.validateObjectHeader(parcel);
                StringTriple stringTriple = null;
                BinaryRecord binaryRecord = null;
                byte[] data = null;
                ArrayList taggedValues = null;
                Double doubleValue = null;
                ArrayList listItems = null;
                OptionalStrings optionalStrings = null;
                Integer integerValue = null;
                NamedPair namedPair = null;
                String firstString = null;
                MessageEnvelope messageEnvelope = null;
                String secondString = null;
                ResultReceiver resultReceiver = null;
                // Same field loop as kind 28. Here continue and break behave the same, because the
                // switch is the last statement in the loop body.
                while (parcel.dataPosition() < validateObjectHeader2) {
                    final int header2 = SafeParcelReader.readHeader(parcel);
                    // Field ids begin at 2: id 1 has no case and is skipped like any unknown id,
                    // so anything written there is ignored.
                    switch (SafeParcelReader.getFieldId(header2)) {
                        case 14: {
                            resultReceiver = SafeParcelReader.createParcelable(parcel, header2, ResultReceiver.CREATOR);
                            continue;
                        }
                        case 13: {
                            secondString = SafeParcelReader.createString(parcel, header2);
                            continue;
                        }
                        case 12: {
                            messageEnvelope = SafeParcelReader.createParcelable(parcel, header2, MessageEnvelope.CREATOR);
                            continue;
                        }
                        case 11: {
                            firstString = SafeParcelReader.createString(parcel, header2);
                            continue;
                        }
                        case 10: {
                            namedPair = SafeParcelReader.createParcelable(parcel, header2, NamedPair.CREATOR);
                            continue;
                        }
                        case 9: {
                            // readIntegerObject, and readDoubleObject for field 6, return boxed
                            // values, so an absent field stays null instead of becoming 0.
                            integerValue = SafeParcelReader.readIntegerObject(parcel, header2);
                            continue;
                        }
                        case 8: {
                            optionalStrings = SafeParcelReader.createParcelable(parcel, header2, OptionalStrings.CREATOR);
                            continue;
                        }
                        case 7: {
                            // Fields 5 and 7 are lists decoded with TaggedValue.CREATOR and
                            // ListItem.CREATOR respectively; both stay null when absent.
                            listItems = SafeParcelReader.createTypedList(parcel, header2, ListItem.CREATOR);
                            continue;
                        }
                        case 6: {
                            doubleValue = SafeParcelReader.readDoubleObject(parcel, header2);
                            continue;
                        }
                        case 5: {
                            taggedValues = SafeParcelReader.createTypedList(parcel, header2, TaggedValue.CREATOR);
                            continue;
                        }
                        case 4: {
                            data = SafeParcelReader.createByteArray(parcel, header2);
                            continue;
                        }
                        case 3: {
                            binaryRecord = SafeParcelReader.createParcelable(parcel, header2, BinaryRecord.CREATOR);
                            continue;
                        }
                        case 2: {
                            stringTriple = SafeParcelReader.createParcelable(parcel, header2, StringTriple.CREATOR);
                            continue;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header2);
                            continue;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader2);
                // Arguments follow field-id order 2 through 14, not the order in which fields
                // happened to arrive.
                return new ContentRef(stringTriple, binaryRecord, data, taggedValues, doubleValue, listItems, optionalStrings, integerValue, namedPair, firstString, messageEnvelope, secondString, resultReceiver);
            }
            case 26: {
                final int validateObjectHeader3 = SafeParcelReader.validateObjectHeader(parcel);
                // Only field 1 is kept, as an array of byte arrays. Every other id is skipped, and
                // a record without field 1 builds a VersionValue from null.
                byte[][] arrays = null;
                while (parcel.dataPosition() < validateObjectHeader3) {
                    final int header3 = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header3) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header3);
                    }
                    else {
                        arrays = SafeParcelReader.createByteArrayArray(parcel, header3);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader3);
                return new VersionValue(arrays);
            }
            case 25: {
                final int validateObjectHeader4 = SafeParcelReader.validateObjectHeader(parcel);
                byte[] firstArray = null;
                byte[] secondArray = null;
                byte[] thirdArray = null;
                // Field 4 is a primitive int, so a record without it yields 0 rather than null.
                int int1 = 0;
                while (parcel.dataPosition() < validateObjectHeader4) {
                    final int header4 = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header4)) {
                        case 4: {
                            int1 = SafeParcelReader.readInt(parcel, header4);
                            break;
                        }
                        case 3: {
                            thirdArray = SafeParcelReader.createByteArray(parcel, header4);
                            break;
                        }
                        case 2: {
                            secondArray = SafeParcelReader.createByteArray(parcel, header4);
                            break;
                        }
                        case 1: {
                            firstArray = SafeParcelReader.createByteArray(parcel, header4);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header4);
                            break;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader4);
                // Each array that was present is passed whole, from offset 0 at full length, to
                // zzgx.zzl. A missing array is passed on as null without that call.
                final zzgx first = (firstArray == null) ? null : zzgx.zzl(firstArray, 0, firstArray.length);
                final zzgx second = (secondArray == null) ? null : zzgx.zzl(secondArray, 0, secondArray.length);
                final zzgx third = (thirdArray == null) ? null : zzgx.zzl(thirdArray, 0, thirdArray.length);
                return new ExtraValue(first, second, third, int1);
            }
            case 24: {
                final int validateObjectHeader5 = SafeParcelReader.validateObjectHeader(parcel);
                // Single-field records: kind 24 keeps field 1 as a String, kinds 23, 22 and 20 as
                // a boolean, and kind 21 as a long. Each of them skips all other ids.
                String value = null;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    final int header5 = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header5) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header5);
                    }
                    else {
                        value = SafeParcelReader.createString(parcel, header5);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader5);
                return new TimeValue(value);
            }
            case 23: {
                final int validateObjectHeader6 = SafeParcelReader.validateObjectHeader(parcel);
                // An absent field 1 leaves false, so a record written with false decodes the same
                // as one with the field left out.
                boolean readBoolean2 = false;
                while (parcel.dataPosition() < validateObjectHeader6) {
                    final int header6 = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header6) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header6);
                    }
                    else {
                        readBoolean2 = SafeParcelReader.readBoolean(parcel, header6);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader6);
                return new WindowValue(readBoolean2);
            }
            case 22: {
                final int validateObjectHeader7 = SafeParcelReader.validateObjectHeader(parcel);
                boolean readBoolean3 = false;
                while (parcel.dataPosition() < validateObjectHeader7) {
                    final int header7 = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header7) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header7);
                    }
                    else {
                        readBoolean3 = SafeParcelReader.readBoolean(parcel, header7);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader7);
                return new StatusValue(readBoolean3);
            }
            case 21: {
                final int validateObjectHeader8 = SafeParcelReader.validateObjectHeader(parcel);
                // A missing field 1 yields 0L, which cannot be told apart from a written zero.
                long longValue = 0L;
                while (parcel.dataPosition() < validateObjectHeader8) {
                    final int header8 = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header8) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header8);
                    }
                    else {
                        longValue = SafeParcelReader.readLong(parcel, header8);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader8);
                return new RangeValue(longValue);
            }
            case 20: {
                final int validateObjectHeader9 = SafeParcelReader.validateObjectHeader(parcel);
                boolean readBoolean4 = false;
                while (parcel.dataPosition() < validateObjectHeader9) {
                    final int header9 = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header9) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header9);
                    }
                    else {
                        readBoolean4 = SafeParcelReader.readBoolean(parcel, header9);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader9);
                return new Report(readBoolean4);
            }
            // Kind 19 is not a field record but a single string handed to RecordParser.fromString.
            // A RecordException goes to AppLog.d and null is returned, so a bad string yields a
            // null object instead of an exception reaching the caller.
            case 19: {
                final String string = parcel.readString();
                try {
                    return RecordParser.fromString(string);
                }
                catch (RecordException ex) {
                    AppLog.d(ex);
                    return null;
                }
            }
            case 18: {
                final ReceiverParcel receiverParcel = new ReceiverParcel();
                // A null binder leaves receiver null in the returned ReceiverParcel.
                final IBinder strongBinder = parcel.readStrongBinder();
                final int code = RemoteReceiverStub.code;
                RemoteReceiver receiver = null;
                if (strongBinder != null) {
                    // queryLocalInterface returns the registered object itself when the binder
                    // lives in this process under RemoteReceiver.DESCRIPTOR, so calls skip IPC.
                    // Otherwise the binder is remote or registered for another interface.
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface(RemoteReceiver.DESCRIPTOR);
                    if (queryLocalInterface != null && queryLocalInterface instanceof RemoteReceiver) {
                        receiver = (RemoteReceiver)queryLocalInterface;
                    }
                    else {
                        // A remote binder is wrapped in a RemoteReceiverProxy, which holds the
                        // binder in its remote field.
                        final RemoteReceiverProxy proxy = new RemoteReceiverProxy();
                        receiver = proxy;
                        proxy.remote = strongBinder;
                    }
                }
                receiverParcel.receiver = receiver;
                return receiverParcel;
            }
            case 17: {
                final int validateObjectHeader10 = SafeParcelReader.validateObjectHeader(parcel);
                Bundle createBundle = null;
                while (parcel.dataPosition() < validateObjectHeader10) {
                    final int header10 = SafeParcelReader.readHeader(parcel);
                    // Only field 2 is read, as a Bundle. Field 1 and all others are skipped, and
                    // an absent field 2 builds the RemoteMessage from null.
                    if (SafeParcelReader.getFieldId(header10) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header10);
                    }
                    else {
                        createBundle = SafeParcelReader.createBundle(parcel, header10);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader10);
                return new RemoteMessage(createBundle);
            }
            case 16: {
                // Kinds 16, 15, 13, 12, 11, 10, 8, 4, 2 and 0 delegate to the type's own Parcel
                // constructor, which must read the same layout its writer produced.
                return new j0_2(parcel);
            }
            case 15: {
                return new com.facebook.b0_2(parcel);
            }
            case 14: {
                // Three ints then four strings, in exactly this order; reading them in any other
                // order would shift every later value.
                final int readInt = parcel.readInt();
                final int readInt1 = parcel.readInt();
                final int readInt2 = parcel.readInt();
                final String string1 = parcel.readString();
                final String string2 = parcel.readString();
                final String string3 = parcel.readString();
                final String string4 = parcel.readString();
                // The last three constructor arguments are not in the parcel and are always null,
                // null and false.
                return new s(readInt, readInt1, readInt2, string1, string2, string3, string4, null, null, false);
            }
            case 13: {
                return new j_2(parcel);
            }
            case 12: {
                return new i(parcel);
            }
            case 11: {
                return new com.facebook.h(parcel);
            }
            case 10: {
                return new com.facebook.a_2(parcel);
            }
            case 9: {
                // Like kind 19, this is a plain string, here parsed by Transport.b. A
                // TransportFormatException goes to AppLog.d and null is returned.
                final String string2 = parcel.readString();
                try {
                    return Transport.b(string2);
                }
                catch (TransportFormatException ex2) {
                    AppLog.d(ex2);
                    return null;
                }
            }
            case 8: {
                return new PlaybackStateCompat(parcel);
            }
            case 7: {
                final ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // Five ints are read into the fields b, d, e, f, c in that order, so the third int
                // in the parcel lands in e, not c.
                parcelableVolumeInfo.b = parcel.readInt();
                parcelableVolumeInfo.d = parcel.readInt();
                parcelableVolumeInfo.e = parcel.readInt();
                parcelableVolumeInfo.f = parcel.readInt();
                parcelableVolumeInfo.c = parcel.readInt();
                return parcelableVolumeInfo;
            }
            case 6: {
                // A null ClassLoader makes Parcel use its default loader. The second constructor
                // argument is always null here.
                return new MediaSessionCompat$Token(parcel.readParcelable((ClassLoader)null), null);
            }
            case 5: {
                final MediaSessionCompat$ResultReceiverWrapper mediaSessionCompat$ResultReceiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // The parcel holds a framework ResultReceiver, which its own CREATOR decodes; the
                // result is stored in b.
                mediaSessionCompat$ResultReceiverWrapper.b = ResultReceiver.CREATOR.createFromParcel(parcel);
                return mediaSessionCompat$ResultReceiverWrapper;
            }
            case 4: {
                return new MediaSessionCompat$QueueItem(parcel);
            }
            case 3: {
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            }
            case 2: {
                return new MediaMetadataCompat(parcel);
            }
            case 1: {
                Object fromParcel;
                // Decodes the framework MediaDescription first; if its creator yields null, this
                // kind returns null.
                if ((fromParcel = MediaDescription.CREATOR.createFromParcel(parcel)) == null) {
                    return null;
                }
                final String mediaId = ((MediaDescription)fromParcel).getMediaId();
                final CharSequence title = ((MediaDescription)fromParcel).getTitle();
                final CharSequence subtitle = ((MediaDescription)fromParcel).getSubtitle();
                final CharSequence description = ((MediaDescription)fromParcel).getDescription();
                final Bitmap iconBitmap = ((MediaDescription)fromParcel).getIconBitmap();
                final Uri iconUri = ((MediaDescription)fromParcel).getIconUri();
                Bundle extras = ((MediaDescription)fromParcel).getExtras();
                Uri mediaUri;
                // h.a is called on extras before any key is read. A media URI stored in extras
                // takes priority over getMediaUri().
                if (extras != null) {
                    android.support.v4.media.session.h.a(extras);
                    mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                else {
                    mediaUri = null;
                }
                if (mediaUri != null) {
                    // When the URI came from extras, the helper keys are stripped. Extras holding
                    // only MEDIA_URI and NULL_BUNDLE_FLAG (size 2) become null. Extras holding
                    // MEDIA_URI and one other key "k" lose MEDIA_URI, removing the absent flag
                    // does nothing, and {"k"} remains.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    }
                    else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // Without a URI in extras, the description's own media URI is used, and the extras
                // keep all their keys.
                if (mediaUri == null) {
                    mediaUri = ((MediaDescription)fromParcel).getMediaUri();
                }
                final MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                // The framework MediaDescription is kept in j next to the copied fields.
                mediaDescriptionCompat.j = fromParcel;
                return mediaDescriptionCompat;
            }
            case 0: {
                return new MediaBrowserCompat$MediaItem(parcel);
            }
            default: {
                // ListItem is the field-record fallback for every kind outside 0 to 28: field 2 is
                // a String, field 3 a byte array and field 4 a list built with Transport.CREATOR,
                // and each stays null when absent.
                final int validateObjectHeader11 = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                byte[] createByteArray3 = null;
                ArrayList typedList = null;
                while (parcel.dataPosition() < validateObjectHeader11) {
                    final int header11 = SafeParcelReader.readHeader(parcel);
                    final int fieldId = SafeParcelReader.getFieldId(header11);
                    // The nested ifs dispatch on field id the way a switch would. Ids other than
                    // 2, 3 and 4, including 1, are skipped.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcelReader.skipUnknownField(parcel, header11);
                            }
                            else {
                                typedList = SafeParcelReader.createTypedList(parcel, header11, Transport.CREATOR);
                            }
                        }
                        else {
                            createByteArray3 = SafeParcelReader.createByteArray(parcel, header11);
                        }
                    }
                    else {
                        name = SafeParcelReader.createString(parcel, header11);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader11);
                return new ListItem(name, createByteArray3, typedList);
            }
        }
    }
}
