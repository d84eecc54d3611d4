/*
 * Posts a JSON body over HttpURLConnection and returns the response text, or an empty string when
 * the request fails.
 */
package com.testin.agent.report;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.testin.agent.util.Logger;
import com.testin.agent.report2.RecordFormatter;

public class HttpSender
{
  /**
   * Returns the body only for status 200; a non-200 status, or any exception while connecting,
   * writing or reading, leaves result empty, so callers treat empty as failure. The timeout, in
   * milliseconds, applies to both connect and read.
   */
  public static String send(String url,String postData,String reqTag,int timeout)
  {
    String result = "";
    HttpURLConnection con = null;
    OutputStream outputStream = null;
    InputStream inputStream = null;
    // The bytes are taken once, so Content-Length matches exactly what is written below.
    byte[] sends = postData.getBytes();
    try
    {
      Logger.debug("sendData url:" + url);
      Logger.debug("sendData postData:" + postData);
      Logger.debug("sendData reqTag:" + reqTag);
      URL uRL = new URL(url);

      con = (HttpURLConnection)uRL.openConnection();
      con.setDoOutput(true);
      con.setUseCaches(false);
      con.setConnectTimeout(timeout);
      con.setReadTimeout(timeout);
      con.setRequestMethod("POST");
      con.setRequestProperty("Connection", "Keep-Alive");
      con.setRequestProperty("Charset", "UTF-8");
      con.setRequestProperty("Content-Length", String.valueOf(sends.length));
      con.setRequestProperty("Content-Type", "application/json");
      // reqTag, such as "submore" or "sdkcatch", is passed to RecordFormatter.buildHeader to build
      // the Upload-Json header.
      con.addRequestProperty("Upload-Json", RecordFormatter.buildHeader(reqTag));
      outputStream = con.getOutputStream();
      outputStream.write(sends);
      // For error statuses HttpURLConnection throws here, so the catch below treats them as
      // failure.
      inputStream = con.getInputStream();
      if (con.getResponseCode() == 200)
      {
        result = readString(inputStream);
        Logger.debug("sendData succeed with response:" + result);
      }
    } catch (Exception exp) {
      Logger.debug("sendData exception:" + exp.toString());
    } finally {
      // Streams are closed after disconnect; close errors go to reportException rather than being
      // thrown.
      if (con != null)
      {
        con.disconnect();
      }

      if (outputStream != null) {
        try {
          outputStream.close();
        }
        catch (IOException exp) {
          CrashHandler.reportException(exp);
        }
      }

      if (inputStream != null) {
        try {
          inputStream.close();
        }
        catch (IOException exp) {
          CrashHandler.reportException(exp);
        }
      }
    }
    return result;
  }

  private static String readString(InputStream is) throws IOException
  {
    byte[] bs = readBytes(is);
    return new String(bs);
  }

  /**
   * Reads in 1024-byte chunks until end of stream; readString then decodes with the platform
   * default charset.
   */
  private static byte[] readBytes(InputStream is) throws IOException {
    byte[] buf = new byte[1024];

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int len = -1;
    while ((len = is.read(buf)) != -1) {
      out.write(buf, 0, len);
    }
    out.close();
    return out.toByteArray();
  }
}
