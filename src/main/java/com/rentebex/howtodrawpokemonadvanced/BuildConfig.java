package com.rentebex.howtodrawpokemonadvanced;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
