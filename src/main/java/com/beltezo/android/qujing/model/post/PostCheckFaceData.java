/*
 * Payload of PostCheckFaceModel, holding a single face image string.
 */
package com.beltezo.android.qujing.model.post;

public class PostCheckFaceData extends PostBaseData {

    public String image;//人脸图片

}
