/*
 * Builds a multipart/form-data body by hand for Volley: getBody writes the text parts from
 * getParams, then the file parts from getByteData, then the closing delimiter, all separated by
 * the boundary that getBodyContentType advertises. Subclasses supply the fields by overriding
 * those two methods. The response passes through untouched: parseNetworkResponse wraps it with its
 * cache headers and deliverResponse hands it to the listener.
 */
package br.com.lanrivel.cegonheiro.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data request. Each entry of getParams() is sent as a text part and each entry
 * of getByteData() as a file part, named by its map key. The listener receives the raw response.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private static final String LINE_END = "\r\n";

    /**
     * Fixed once per instance, so the header from getBodyContentType and every delimiter written
     * in getBody use the same value.
     */
    private final String boundary = "VolleyMultipart" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * The file parts, by field name. None by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();

        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is left out, as if the field were absent
                if (entry.getValue() == null) continue;

                // A field "plate" with value "ABC" becomes the --boundary line, the
                // Content-Disposition line, an empty line and ABC, each ended by CRLF.
                write(body, "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                        + LINE_END
                        + entry.getValue() + LINE_END);
            }
        }

        Map<String, DataPart> data = getByteData();
        if (data != null) {
            for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                DataPart dataPart = entry.getValue();

                write(body, "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + dataPart.getFileName() + "\"" + LINE_END
                        + "Content-Type: " + dataPart.getType() + LINE_END
                        + LINE_END);
                if (dataPart.getContent() != null) {
                    body.write(dataPart.getContent(), 0, dataPart.getContent().length);
                }
                write(body, LINE_END);
            }
        }

        // The closing delimiter ends in two dashes and marks the end of the body; it is written
        // even when there are no parts.
        write(body, "--" + boundary + "--" + LINE_END);

        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Headers and text values are encoded as UTF-8 whatever the platform's default charset is.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Succeeds for any response Volley passes here, keeping the raw bytes and headers for the
        // listener.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }
}
