/*
 * Subclasses FileProvider unchanged, giving the app its own provider class name.
 */
package com.pellator.tygj.adapter;

import android.support.v4.content.FileProvider;

public class PictureFileProvider extends FileProvider {
}
