package com.beltezo.android.mobilepaysdk.model.result;

/**
 * Reply payload of a trip-record request. Nothing in the app reads its records yet.
 */
public class QrcodeRecordsData {
}
