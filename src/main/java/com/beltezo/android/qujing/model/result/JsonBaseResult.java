/*
 * Empty Serializable base for result payloads, so each subclass is Serializable as well.
 */
package com.beltezo.android.qujing.model.result;

import java.io.Serializable;

public class JsonBaseResult implements Serializable {
}
