/*
 * Holds the endedata string found under results in a QR code response. fastjson fills it through
 * the setter while parsing GainQrcodeResult.
 */
package com.beltezo.android.mobilepaysdk.model.result;

import com.alibaba.fastjson.annotation.JSONField;

public class GainQrcodeData {

    @JSONField(name = "endedata")
    private String endedata;

    public void setEndedata(String endedata) {
        this.endedata = endedata;
    }

    public String getEndedata() {
        return endedata;
    }

    @Override
    public String toString() {
        return
                "GainQrcodeData{" +
                        "endedata = '" + endedata + '\'' +
                        "}";
    }
}
