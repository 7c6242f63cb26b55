/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.renmetor.android.player.players;

public final class Logger {


}
