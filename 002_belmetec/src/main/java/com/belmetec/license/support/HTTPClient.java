/*
 * Builds an HTTP request in steps: the constructor fixes the URL, setMethod and put return the
 * client so calls chain, and query sends the request and reads the whole body as UTF-8. Parameters
 * accumulate in one URL-encoded form string, which is appended to the URL for GET or written as
 * the request body for POST.
 */
package com.belmetec.license.support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A request to a URL with form parameters: query() returns the response body.
 */
public class HTTPClient {

    public enum Method {
        GET, POST
    }

    private final String url;
    private Method method = Method.GET;
    private final StringBuilder params = new StringBuilder();

    public HTTPClient(String url) {
        this.url = url;
    }

    public HTTPClient setMethod(Method method) {
        this.method = method;
        return this;
    }

    /**
     * Name and value are each URL-encoded and pairs are joined with '&'; a null value becomes the
     * text "null" through String.valueOf. Example: put("a", "x y") then put("b", "1") gives
     * a=x+y&b=1.
     */
    public HTTPClient put(String name, String value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    public String query() throws Exception {
        String address = url;
        if (method == Method.GET && params.length() > 0) {
            // A '?' already in the URL means a query string is present, so the parameters join it
            // with '&' instead of starting a new one.
            address += (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        InputStream in = null;
        // getInputStream throws for error status codes, so query raises an exception instead of
        // returning an error page's body.
        try {
            connection.setRequestMethod(method.name());
            if (method == Method.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        } finally {
            // The stream is closed and the connection dropped even when sending or reading fails;
            // the exception still reaches the caller.
            SystemUtils.close(in);
            connection.disconnect();
        }
    }
}
