package com.obvetia.display.manager;

/**
 * Empty class.
 */
public final class EmptyHolder {
}
