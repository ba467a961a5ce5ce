// Stand-in for Glide's request manager (not served here).
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(String path) {
        return new RequestBuilder(path);
    }
}
