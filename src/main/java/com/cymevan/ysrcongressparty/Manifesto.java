package com.cymevan.ysrcongressparty;

/**
 * Shows manifesto.html from the assets, as Introduction does.
 */
public class Manifesto extends Introduction {
}
