/*
 * Serializable root for request payloads, holding the shared passengerId field.
 */
package com.beltezo.android.qujing.model.post;

import java.io.Serializable;

public class PostBaseData implements Serializable {

    public String passengerId;

}
