package com.beltezo.android.qujing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures ImageLargeActivity pages through, handed over as an intent extra.
 */
public class PhotoLargeImageBean implements Serializable {

    private List<String> imagePath;

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }
}
