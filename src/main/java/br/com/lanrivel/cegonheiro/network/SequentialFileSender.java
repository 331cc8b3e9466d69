/*
 * Uploads files one at a time to the same URL, each in its own multipart request carrying the
 * shared params. begin resets the state and sends the first file. Each request's callback drives
 * the next step: success reports progress and advances, failure retries the same file until the
 * retry limit and then counts an error and advances. Once the index passes the last file, onEnd
 * reports the error count. fileIndex, currentFileRetryCount and errorsCount are shared by these
 * callbacks, so one sender should run only one sequence at a time.
 */
package br.com.lanrivel.cegonheiro.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SequentialFileSender {
    private String url;
    private Map<String, String> params;
    private Map<String, DataPart> files;
    private IProgressListener listener;
    /**
     * Retries after the first failure, so with 3 a file gets up to 4 attempts before it counts as
     * an error.
     */
    private int retryCountOnFail = 3;




    private int errorsCount = 0;
    private int fileIndex = 0;
    private int currentFileRetryCount = 0;

    public SequentialFileSender(String url, Map<String, String> params, Map<String, DataPart> files, IProgressListener listener) {
        this.url = url;
        this.params = params;
        this.files = files;
        this.listener = listener;
    }



    public void onBegin(){
        System.out.println("[SequentialFileSender] onBegin() " + url);
        errorsCount = 0;
        if (this.listener != null) this.listener.onBegin(files.size());
    }

    public void onFileSendSuccess(){
        System.out.println("   ... success!");
        // Uses the index of the file just sent, before advancing: with 4 files the reports are
        // 0.0, 0.25, 0.5 and 0.75. 1.0 is never reported; onEnd marks completion.
        float progress = (float) this.fileIndex / this.files.size();
        if (this.listener != null) this.listener.onProgress(progress);
        sendNext();
    }

    public void onFileSendFail(){
        // The count is reset per file in sendNext, so the limit applies to each file separately.
        if (this.currentFileRetryCount >= retryCountOnFail){
            System.out.println("   ... fail, no retry!");
            this.errorsCount++;

            sendNext();
        }else{
            System.out.println("   ... fail, trying again!");
            this.currentFileRetryCount++;
            sendCurrent();
        }


    }

    public void onEnd(){
        System.out.println("[SequentialFileSender] onEnd()");
        if (this.listener != null) this.listener.onEnd(this.errorsCount);
    }

    public void begin(){
        onBegin();
        // Starting at -1 makes sendNext's increment land on index 0. With an empty map,
        // sendCurrent calls onEnd right after onBegin.
        this.fileIndex = -1;
        sendNext();
    }


    private void sendNext(){
        this.fileIndex++;
        // Clears the retry count so the new file gets the full number of retries.
        this.currentFileRetryCount = 0;
        System.out.println("[SequentialFileSender] Sending " + this.fileIndex + "...");
        sendCurrent();
    }

    private void sendCurrent(){
        if (this.fileIndex < this.files.size()) {
            // Picks the key by position in the key set's iteration order. This only walks every
            // file once if that order stays the same for the whole run.
            String fileKey = (String) this.files.keySet().toArray()[this.fileIndex];
            DataPart dataPart = this.files.get(fileKey);
            System.out.println("Sending " + fileKey);
            sendOne(this.url, fileKey, dataPart);
        }else{
            onEnd();
        }
    }

    private void sendOne(String url, String fileKey, DataPart dataPart){
        // A single-entry map makes each request carry exactly one file.
        Map<String, DataPart> localFileMap = new HashMap<>();
        localFileMap.put(fileKey, dataPart);

        WebServices.multipartRequest(url, this.params, localFileMap,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response body is not inspected; reaching this listener is enough to
                        // advance.
                        onFileSendSuccess();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFileSendFail();
                    }
                }
        );
    }

}
