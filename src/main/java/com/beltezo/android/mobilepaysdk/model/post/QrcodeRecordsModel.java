/*
 * Request for one page of ride records. The constructor sets reqType to QrcodeRecords and creates
 * the datas object that carries page and row. Because datas is private, fastjson reaches it
 * through getDatas, and the annotation keeps its JSON key as datas.
 */
package com.beltezo.android.mobilepaysdk.model.post;

import com.alibaba.fastjson.annotation.JSONField;

public class QrcodeRecordsModel extends PostBaseModel {


    @JSONField(name = "datas")
    private QrcodeRecordsData datas;

    public QrcodeRecordsModel() {
        datas=new QrcodeRecordsData();
        reqType = "QrcodeRecords";
    }

    public void setDatas(QrcodeRecordsData datas) {
        this.datas = datas;
    }

    public QrcodeRecordsData getDatas() {
        return datas;
    }

    /**
     * Leaves out appId, deviceBrand and deviceModel, so this text does not show every serialized
     * field.
     */
    @Override
    public String toString() {
        return
                "QrcodeRecordsModel{" +
                        "appVersion = '" + appVersion + '\'' +
                        ",datas = '" + datas + '\'' +
                        ",reqType = '" + reqType + '\'' +
                        ",sign = '" + sign + '\'' +
                        ",from = '" + from + '\'' +
                        ",deviceId = '" + deviceId + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        "}";
    }
}
