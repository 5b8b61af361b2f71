/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the look of the landscape authorization page; the app passes none.
 */
package com.mob.secverify.datatype;

public class LandUiSettings {
}
