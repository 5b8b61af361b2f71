/*
 * Applies the result of an image request to a NetworkImageView. An error shows the resource id
 * held in the view's field c, a result with a bitmap sets that bitmap, and a result without one
 * shows the id in field b. A result that arrives immediately is first reposted to the view's
 * queue.
 */
package com.telrerel.yxg.network.net.volley.toolbox;

import com.telrerel.yxg.network.net.volley.t;

final class NetworkImageListener implements g.d_2 {
    /**
     * The constructor always sets this to true, so every immediate result takes the reposting
     * path.
     */
    final boolean deferPost;
    final NetworkImageView imageView;

    NetworkImageListener(NetworkImageView networkImageView) {
        this.imageView = networkImageView;
        this.deferPost = true;
    }

    @Override
    public final void a(t error) {
        NetworkImageView networkImageView = this.imageView;
        // Zero means no fallback resource, and the view is left as it is.
        if (networkImageView.c != 0) {
            networkImageView.setImageResource(networkImageView.c);
        }
    }

    @Override
    public final void a(final g.c_2 response, boolean isImmediate) {
        // Results delivered during the request call are applied on the next layout pass
        if (isImmediate && this.deferPost) {
            this.imageView.post(new Runnable() {
                @Override
                public final void run() {
                    // The repost calls back with isImmediate set to false, so it skips this branch
                    // and cannot post again.
                    NetworkImageListener.this.a(response, false);
                }
            });
            return;
        }
        if (response.a != null) {
            this.imageView.setImageBitmap(response.a);
            return;
        }
        NetworkImageView networkImageView = this.imageView;
        if (networkImageView.b != 0) {
            networkImageView.setImageResource(networkImageView.b);
        }
    }
}
