/*
 * Sends an asynchronous GET through Gdx.net, reads the body on the response thread, then builds
 * the texture inside postRunnable, because GL objects must be made on the render thread. Any body
 * is tried as a picture; one that does not decode is only logged, as is a failed request, and a
 * cancelled one does nothing, so in each case the Image keeps its old drawable.
 */
package com.game.kaio.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** Fetches a picture over HTTP and makes it the drawable of an Image, keeping the Image's size. */
public class HttpImageNew {
	public void requestImage(String url, final Image image) {
		Net.HttpRequest request = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url).build();
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				final byte[] bytes = httpResponse.getResult();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						try {
							Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
							Texture texture = new Texture(pixmap);
							pixmap.dispose();
							image.setDrawable(new TextureRegionDrawable(texture));
						} catch (Exception e) {
							Gdx.app.error("HttpImageNew", "not a picture: " + e.getMessage());
						}
					}
				});
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("HttpImageNew", "request failed: " + t.getMessage());
			}

			@Override
			public void cancelled() {
			}
		});
	}
}
