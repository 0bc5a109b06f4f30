/*
 * An empty FileProvider subclass; all behaviour is inherited unchanged.
 */
package com.beltezo.android.qujing.utils;

import androidx.core.content.FileProvider;

public class MyPicProvider extends FileProvider {
}
