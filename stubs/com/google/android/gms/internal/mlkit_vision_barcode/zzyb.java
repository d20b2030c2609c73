// Stand-in for ML Kit's barcode parcel (zzyb) and the value parcels it carries, as the code reads
// them: format, value type, raw and display value, raw bytes, corner points, and per value type a
// calendar event, contact, driver licence, email, geo point, phone, SMS, URL or Wi-Fi parcel (null
// when the barcode holds no such value). Each parcel's getters are its fields in order.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

public interface zzyb {
    int zza();

    int zzb();

    CalendarEvent zzc();

    Contact zzd();

    DriverLicense zze();

    Email zzf();

    GeoPoint zzg();

    Phone zzh();

    Sms zzi();

    UrlBookmark zzj();

    WiFi zzk();

    String zzl();

    String zzm();

    byte[] zzn();

    Point[] zzo();

    interface CalendarEvent {
        zzxq zza();

        zzxq zzb();

        String zzc();

        String zzd();

        String zze();

        String zzf();

        String zzg();
    }

    interface Contact {
        PersonName zza();

        String zzb();

        String zzc();

        Address[] zzd();

        Email[] zze();

        Phone[] zzf();

        String[] zzg();
    }

    interface PersonName {
        String zza();

        String zzb();

        String zzc();

        String zzd();

        String zze();

        String zzf();

        String zzg();
    }

    interface Address {
        int zza();

        String[] zzb();
    }

    interface DriverLicense {
        String zza();

        String zzb();

        String zzc();

        String zzd();

        String zze();

        String zzf();

        String zzg();

        String zzh();

        String zzi();

        String zzj();

        String zzk();

        String zzl();

        String zzm();

        String zzn();
    }

    interface Email {
        int zza();

        String zzb();

        String zzc();

        String zzd();
    }

    interface GeoPoint {
        double zza();

        double zzb();
    }

    interface Phone {
        int zza();

        String zzb();
    }

    interface Sms {
        String zza();

        String zzb();
    }

    interface UrlBookmark {
        String zza();

        String zzb();
    }

    interface WiFi {
        int zza();

        String zzb();

        String zzc();
    }
}
