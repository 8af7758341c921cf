package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for the image loader's request manager retriever: hands out request managers. */
public final class RequestManagerRetriever {
    public RequestManager get(Context context) {
        return new RequestManager(Glide.get(context), context);
    }
}
