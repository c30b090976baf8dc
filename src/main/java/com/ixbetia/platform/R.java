package com.ixbetia.platform;

public final class R {
    private R() { }
}
