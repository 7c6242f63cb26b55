/*
 * Declares a final class with no members, used only as a type.
 */
package com.renmetor.android.player.players;

public final class EmptyMarker {}
