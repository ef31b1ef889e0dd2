/*
 * Twelve fully opaque ARGB values; DefaultMenu passes this array to its colour bar.
 */
package com.yy.only.common;

/**
 * The colour palette of the editor's colour bar.
 */
public final class Colors {

    public static final int[] COLORS = { 0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFE53935, 0xFFFF7043, 0xFFFFCA28,
            0xFF66BB6A, 0xFF26A69A, 0xFF49B3FF, 0xFF3F51B5, 0xFF8E24AA, 0xFFEC407A };
}
