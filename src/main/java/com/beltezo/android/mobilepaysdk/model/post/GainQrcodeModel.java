/*
 * Top-level QR code request that fixes reqType to GainQrcode and creates a fresh GainQrcodeData
 * for each instance.
 */
package com.beltezo.android.mobilepaysdk.model.post;

public class GainQrcodeModel extends PostBaseModel {
    public GainQrcodeData datas = new GainQrcodeData();

    public GainQrcodeModel() {
        this.reqType = "GainQrcode";
    }
}
