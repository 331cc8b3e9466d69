/*
 * Stand-in for the AwesomeValidation library (com.basgeekball.awesomevalidation), written from the
 * app's calls; no registry here serves the library. The rule type the app's validators/ implement.
 */
package com.basgeekball.awesomevalidation.utility.custom;

/**
 * One rule on a field's text: true when the text passes.
 */
public interface SimpleCustomValidation {

    boolean compare(String input);
}
