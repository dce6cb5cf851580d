/** Stand-in for OkGo's upload progress: the fraction (0..1) of the request body written so far. */
package com.lzy.okgo.model;

public class Progress {
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
