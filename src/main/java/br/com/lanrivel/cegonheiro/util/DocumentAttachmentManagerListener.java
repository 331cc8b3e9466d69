/*
 * Receives an attachment id when a crop succeeds, together with its Uri, or when it fails.
 */
package br.com.lanrivel.cegonheiro.util;

import android.net.Uri;

public interface DocumentAttachmentManagerListener {

    void onAttachmentSuccess(String id, Uri uri);

    void onAttachmentFail(String id);
}
