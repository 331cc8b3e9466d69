/*
 * Stand-in for the AwesomeValidation library (com.basgeekball.awesomevalidation), written from the
 * app's calls; no registry here serves the library. Only the style the app uses.
 */
package com.basgeekball.awesomevalidation;

/**
 * How failures are shown. BASIC: the message goes on the failing field itself (EditText.setError).
 */
public enum ValidationStyle {
    BASIC
}
