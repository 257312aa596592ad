package com.dorvotor.rer.shortcasesinsurgery;

/**
 * Shows the privacy policy: the HTML stored in common_tab under "PRIVACYPOLICY". A blank page
 * when nothing has been stored yet.
 */
public class privacypolicy_activity extends toc_activity {
    {
        // An instance initializer runs after toc_activity's field initializers and before
        // onCreate, so these values win.
        title = "Privacy Policy";
        item = "PRIVACYPOLICY";
    }
}
