/*
 * Keeps one shared registry of image attachments keyed by ids the caller chooses. attachFromCamera
 * marks an id as current and either starts the CropImage camera and crop activity from the current
 * BaseActivity or asks for camera permission. The hosting activity must then pass its
 * onActivityResult here, which stores the cropped image Uri, or null on error, under that id and
 * tells the listener. Because current holds only one id, each capture must finish before the next
 * one starts, and setListener clears the stored attachments.
 */
package br.com.lanrivel.cegonheiro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.BaseActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.HashMap;
import java.util.Map;

public class DocumentAttachmentManager {

    /**
     * Attributes.
     */
    private String current = null;
    /**
     * A null value marks an id whose crop failed; getAttachment returns null for that and for an
     * id never attached, while containsKey on the map tells them apart.
     */
    private Map<String, Uri> attachments = new HashMap<>();
    private DocumentAttachmentManagerListener listener = null;
    private static DocumentAttachmentManager _instance = null;

    /**
     * Singleton.
     */
    private DocumentAttachmentManager() {
        this.init();
    }

    /**
     * The first call builds the instance, and building it runs init, which sets the cropper
     * option.
     */
    public static DocumentAttachmentManager instance() {
        if (_instance == null) {
            _instance = new DocumentAttachmentManager();
        }

        return _instance;
    }

    /**
     * Methods.
     */

    /**
     * Call it before start to use.
     * So you don't have to worry about the old resources.
     */
    public void reset() {
        this.attachments = new HashMap<>();
        listener = null;
    }

    public void setListener(DocumentAttachmentManagerListener listener) {
        // reset runs first, so registering a listener also drops the attachments gathered so far
        // along with the previous listener.
        this.reset();
        this.listener = listener;
    }

    public void init() {
        // Sets a static option of the cropper library, so it applies to every crop started
        // anywhere in the app.
        CropImageOptions.defaultRequireHandlerChange = true;
    }

    public void attachFromCamera(String id) {
        Context context = AppController.getAppContext();

        if (context == null) return;

        BaseActivity baseActivity = AppController.getInstance().getCurrentActivity();

        // Set before the permission check, so when permission is missing the id stays current but
        // no activity starts and the caller must call again after the grant.
        this.current = id;

        if (Native.isGrantedPermission(context, Native.Permission.CAMERA)) {
            CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(baseActivity);
        }
        else {
            Native.askPermission(baseActivity, Native.Permission.CAMERA);
        }

    }

    public void onAttachmentSuccess(String id, Uri uri) {
        this.attachments.put(id, uri);

        if (this.listener != null) {
            this.listener.onAttachmentSuccess(id, uri);
        }
    }

    public void onAttachmentFail(String id) {
        this.attachments.put(id, null);

        if (this.listener != null) {
            this.listener.onAttachmentFail(id);
        }
    }

    /**
     * Results with other request codes return at once, so an activity can forward all its results
     * here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) return;

        CropImage.ActivityResult result = CropImage.getActivityResult(data);

        // Any other result code, such as RESULT_CANCELED, stores nothing and calls no listener.
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = result.getUri();
            this.onAttachmentSuccess(this.current, resultUri);
        }
        else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            this.onAttachmentFail(this.current);
            System.err.println("Erro ao anexar documento: " + result.getError());
        }
    }

    /**
     * Setters and getters.
     */
    public Uri getAttachment(String id) {
        return this.attachments.get(id);
    }

    public Map<String, Uri> getAttachments() {
        return this.attachments;
    }

    public void setAttachments(Map<String, Uri> attachments) {
        this.attachments = attachments;
    }
}
