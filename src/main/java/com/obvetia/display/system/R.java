package com.obvetia.display.system;

public final class R {
    private R() {
    }
}
