package com.telrerel.yxg;

/**
 * Build-time switches read by the login, XueGuan-selection and personal-centre screens.
 */
public final class Flags {

    /**
     * Single-XueGuan mode: when true the XueGuan is fetched directly (no splash or selection
     * list) and the personal centre hides the model, extra-entry and teacher entries. This build
     * runs the regular multi-XueGuan flow.
     */
    public static final boolean enabled = false;

    /**
     * True for a production release; the invite-code field on the register screen is shown only
     * in non-production builds.
     */
    public static final boolean isPrdRelease = true;

    private Flags() {
    }
}
