/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.renmetor.android.player.viewers;

public final class EmptyMarkerF {

}
