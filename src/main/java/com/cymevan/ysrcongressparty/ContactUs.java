package com.cymevan.ysrcongressparty;

/**
 * Shows contactus.html from the assets, as Introduction does.
 */
public class ContactUs extends Introduction {
}
