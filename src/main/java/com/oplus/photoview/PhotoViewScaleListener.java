/*
 * Declares an empty scale listener interface that has no methods.
 */
package com.oplus.photoview;

public interface PhotoViewScaleListener {
}
