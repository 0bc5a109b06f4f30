/*
 * Holds a single flag, isOpen, which is false until assigned.
 */
package com.beltezo.android.qujing.bean;

public class VerifyCloud {

    public boolean isOpen;
}
