/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.renmetor.android.player;

public final class CharlieHolder {
    
}
