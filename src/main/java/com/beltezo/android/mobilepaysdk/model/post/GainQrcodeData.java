/*
 * Holds the card type that a QR code request sends inside its datas object.
 */
package com.beltezo.android.mobilepaysdk.model.post;

public class GainQrcodeData extends PostBaseModel {
    public int cardType;
}
