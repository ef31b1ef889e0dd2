/*
 * Builds a multipart POST request for the Netroid library by encoding text fields and files into a
 * byte array once, in the constructor. The constructor fills a MultipartEntityBuilder, keeps the
 * entity's content type with its boundary, and serializes the entity into memory. The overridden
 * getters then hand that type and those bytes to the transport. Cancellation is a local flag that
 * isCanceled() reports.
 */
package com.yy.only.upload;

import com.duowan.mobile.netroid.request.StringRequest;
import com.duowan.mobile.netroid.Listener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public final class MultipartRequest extends StringRequest {
    String contentType;
    byte[] body;
    private boolean cancelled = false;

    public MultipartRequest(String url, Map<String, String> params,
                            Map<String, String> fileParams,
                            Listener<String> listener) {
        super(Method.POST, url, listener);
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        //设置请求参数
        builder.setCharset(Charset.defaultCharset());
        if (params != null) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                builder.addTextBody(item.getKey(), item.getValue(),
                        ContentType.create("text/plain", Charset.defaultCharset()));
            }
        }
        ContentType contentType;
        if (fileParams != null) {
            for (Map.Entry<String, String> item : fileParams.entrySet()) {
                File file = new File(item.getValue());
                String key = item.getKey();
                contentType = ContentType.DEFAULT_BINARY;
                // Only keys containing "image" or "Image" are sent as image/jpeg with no charset.
                // For example, "avatarImage" gets image/jpeg, while "doc" or "IMAGE" stays
                // application/octet-stream.
                if (key.contains("image") || key.contains("Image")) {
                    contentType = ContentType.create("image/jpeg", (Charset) null);
                }
                // The part's filename is the file's last path segment, and the file's bytes are
                // read only when the entity is written below.
                builder.addBinaryBody(key, file, contentType, file.getName());
            }
        }
        HttpEntity entity = builder.build();
        // This header value carries the generated boundary, so getBodyContentType() must return exactly this string
        // for the server to split the bytes in body.
        this.contentType = entity.getContentType().getValue();
        this.body = null;
        try {
            // The buffer is presized to the entity's reported length, so writing the whole
            // multipart body into it needs no regrowth.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) entity.getContentLength());
            entity.writeTo(bos);
            this.body = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Content type of the request body
    @Override
    public final String getBodyContentType() {
        return this.contentType;
    }

    // Raw request body
    @Override
    public final byte[] getBody() {
        return this.body;
    }

    public final void cancel() {
        // This only sets the flag that isCanceled() reports.
        this.cancelled = true;
    }

    // Whether the request was cancelled
    @Override
    public final boolean isCanceled() {
        return this.cancelled;
    }
}
