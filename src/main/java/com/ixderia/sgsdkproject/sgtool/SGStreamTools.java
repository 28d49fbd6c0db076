/*
 * Sends one JSON POST over HttpURLConnection and reads the whole reply into memory. Only status
 * 200 counts as success. Any other status, a timeout or an exception gives null after an error
 * log. Once a connection is opened, the finally block disconnects it on every path.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SGStreamTools {

    /**
     * POSTs the JSON body to the URL and returns the reply's bytes, or null when the request fails.
     */
    public static byte[] SendRequest(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Ten seconds to connect and ten more for each read, so a stalled server fails the
            // call instead of hanging it.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Must be set before getOutputStream, or the body can't be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream os = connection.getOutputStream();
            os.write(json.getBytes("UTF-8"));
            os.close();
            // Even another 2xx status such as 201 returns null here.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SGLog.e("SendRequest " + url + " answered " + connection.getResponseCode());
                return null;
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            return bos.toByteArray();
        } catch (Exception e) {
            SGLog.e("SendRequest " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
