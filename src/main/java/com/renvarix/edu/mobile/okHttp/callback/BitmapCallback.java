/*
 * Reads the body as a stream and decodes it. decodeStream returns null for bytes that aren't an
 * image, so onResponse can receive null.
 */
package com.renvarix.edu.mobile.okHttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * 把响应解码成图片
 */
public abstract class BitmapCallback extends Callback<Bitmap> {
    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
