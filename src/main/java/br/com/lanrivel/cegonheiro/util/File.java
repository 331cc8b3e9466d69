/*
 * Gathers static helpers that move bytes between streams, files and content Uris: copying a raw
 * resource into the cache directory, reading whole inputs into byte arrays, writing buffers or
 * text to disk and reading text lines. The three getBytes overloads share one read loop over an
 * InputStream, and the Uri and file overloads close the stream they open themselves. The text
 * helpers and the stream-to-file copy print IO failures instead of throwing, while getBytes and
 * writing a ByteArrayOutputStream pass IOException on. Because this class is named File,
 * java.io.File is always written fully qualified.
 */
package br.com.lanrivel.cegonheiro.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import br.com.lanrivel.cegonheiro.AppController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class File {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// Methods ///

    /**
     * Pega um arquivo de dentro da resource em res/raw.
     * @param context Context.
     * @param id R.raw.nome_do_arquivo_sem_extensao.
     * @param filename Com extensão.
     */
    public static java.io.File getResource(Context context, int id, String filename) throws IOException {
        // The resource is copied again on every call, replacing any cached file of the same name,
        // and writeToFile closes the resource stream afterwards.
        InputStream is = context.getResources().openRawResource(id);
        java.io.File file = new java.io.File(context.getCacheDir(), filename);

        if (!file.exists()) {
            file.createNewFile();
        }

        File.writeToFile(is, file);

        return file;
    }

    public static byte[] getBytes(Uri uri) throws IOException {
        Context context = AppController.getAppContext();

        // Returns null instead of throwing when there is no application context, so callers must
        // check for null.
        if (context == null) return null;

        InputStream inputStream = context.getContentResolver().openInputStream(uri);

        try {
            return File.getBytes(inputStream);
        }
        finally {
            // Errors on close are dropped so they cannot hide the returned bytes or an exception
            // from reading.
            try {
                inputStream.close();
            }
            catch (IOException e) {}
        }
    }

    public static byte[] getBytes(java.io.File file) throws IOException {
        InputStream inputStream = File.getInputStream(file);

        try {
            return File.getBytes(inputStream);
        }
        finally {
            try {
                inputStream.close();
            }
            catch (IOException e) {}
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; a 2500-byte stream usually takes reads of
     * 1024, 1024 and 452. The input is left open because the caller owns it.
     */
    public static byte[] getBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n = 0;

        try {
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        }
        finally {
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // everything collected.
            try {
                output.close();
            }
            catch (IOException e) {}
        }

        return output.toByteArray();
    }

    /**
     * Writes text to filename under the external storage root, appending when append is true and
     * replacing the contents otherwise.
     */
    public static void writeToFile(String filename, String data, boolean append, Context context) {
        try {
            java.io.File file = new java.io.File(Environment.getExternalStorageDirectory() + java.io.File.separator + filename);

            if (!file.exists()) {
                file.createNewFile();
            }

            // FileWriter encodes the text with the platform default charset.
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, append));

            bufferedWriter.write(data);
            bufferedWriter.flush();
            bufferedWriter.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the file at path with the whole buffer and closes the output even when writing
     * throws.
     */
    public static void writeToFile(String path, ByteArrayOutputStream data) throws IOException {
        FileOutputStream output = new FileOutputStream(new java.io.File(path));

        try {
            data.writeTo(output);
        }
        finally {
            output.close();
        }
    }

    /**
     * Copies until read returns 0 or -1, then closes the output and then the input in finally, so
     * the caller's input is used up and closed; errors are printed, not thrown, so a partial copy
     * returns the same way as a complete one.
     */
    public static void writeToFile(InputStream input, java.io.File file) {
        OutputStream output = null;

        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;

            while((read = input.read(buffer)) > 0){
                output.write(buffer, 0, read);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally {
            try {
                if (output != null) output.close();

                input.close();
            }
            catch(IOException e1){
                e1.printStackTrace();
            }
        }
    }

    public static InputStream getInputStream(java.io.File file) throws FileNotFoundException {
        return File.getInputStream(file.getAbsolutePath());
    }

    /**
     * Only the Uri's path is used as a file path, so this reads file Uris; content Uris need the
     * ContentResolver route used by getBytes(Uri).
     */
    public static InputStream getInputStream(Uri uri) throws FileNotFoundException {
        return File.getInputStream(uri.getPath());
    }

    public static InputStream getInputStream(String path) throws FileNotFoundException {
        java.io.File file = new java.io.File(path);

        return new FileInputStream(file);
    }

    /**
     * Reads lines from filename under the external storage root and adds a newline after each;
     * returns an empty string when the file is missing or reading fails.
     */
    public static String readFromFile(String filename, int limit, Context context) {
        String ret = "";

        try {
            java.io.File file = new java.io.File(Environment.getExternalStorageDirectory() + java.io.File.separator + filename);

            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                int i = 0;
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString + "\n");

                    // The check comes after the append, so a positive limit keeps limit + 1 lines:
                    // with limit 2, lines at i = 0, 1 and 2 are kept before the break. A limit of
                    // 0 reads the whole file.
                    if ((limit != 0) && (limit <= i)){
                        break;
                    }

                    i++;
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
