/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), written from the
 * app's calls; no registry here serves the library. Only the members the app uses.
 */
package com.theartofdev.edmodo.cropper;

import java.io.Serializable;

/**
 * The options CropImage.ActivityBuilder collects and hands to CropImageActivity.
 */
public class CropImageOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Default the app sets once (DocumentAttachmentManager.init). This stand-in's crop screen has
     * no setting it would change, so the value is only kept.
     */
    public static boolean defaultRequireHandlerChange = false;

    /** Guidelines drawn inside the crop rectangle; null draws none. */
    public CropImageView.Guidelines guidelines = null;
}
