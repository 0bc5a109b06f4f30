/*
 * Serializable holder pairing an int id with type, content text and a list of image URLs.
 */
package com.beltezo.android.qujing.bean;

import java.io.Serializable;
import java.util.List;

public class LostInfo implements Serializable {

    public int lostId;
    public String type;
    public List<String> imgUrl;
    public String content;
}
