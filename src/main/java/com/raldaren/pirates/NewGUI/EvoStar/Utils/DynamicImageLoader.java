/*
 * Fetches an image over HTTP on its own thread and hands it to an ImageLoadListener as a
 * TextureRegion. The worker reads the response into a fixed 500 KiB buffer, decodes it to a Pixmap
 * and copies it into one whose sides are the next powers of two. The GL texture itself is built in
 * a runnable posted to the libGDX application thread. Every listener call, success or failure, is
 * also made on that thread.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.StreamUtils;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DynamicImageLoader
{

    /**
     * Set on the application thread just before imageLoaded is called; it is null until then.
     */
    TextureRegion loadedImage = null;

    public DynamicImageLoader(final String url, final ImageLoadListener listener)
    {

        new Thread(new ActionRunnable(new Action2()
        {
            @Override
            public void run()
            {

                // Because the buffer is fixed, download reports 0 for any response of 512000 bytes
                // or more, and that result is handled as a failure below.
                final byte[] data = new byte[500 * 1024];
                final int read = download(data, url);
                if (read != 0)
                {
                    final Pixmap pixmap;
                    try
                    {
                        // A body that is not a decodable image throws here; the failure is
                        // reported on the application thread and the worker stops.
                        pixmap = new Pixmap(data, 0, read);
                    }
                    catch (Exception ex)
                    {
                        Gdx.app.postRunnable(new ActionRunnable(new Action2()
                        {
                            @Override
                            public void run()
                            {
                                listener.loadFailed();
                            }
                        }));
                        return;
                    }
                    final int width = pixmap.getWidth();
                    final int height = pixmap.getHeight();
                    // Example: a 300x200 image is copied into the top-left corner of a 512x256
                    // pixmap.
                    int potWidth = MathUtils.nextPowerOfTwo(pixmap.getWidth());
                    int potHeight = MathUtils.nextPowerOfTwo(pixmap.getHeight());
                    final Pixmap potPixmap = new Pixmap(potWidth, potHeight, pixmap.getFormat());
                    potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
                    pixmap.dispose();

                    Gdx.app.postRunnable(new ActionRunnable(new Action2()
                    {
                        @Override
                        public void run()
                        {
                            // Texture creation needs the GL context, so it happens here rather
                            // than on the worker. The region crops the padding back off, for
                            // example 0,0,300,200 out of 512x256.
                            Texture texture = new Texture(potPixmap);
                            potPixmap.dispose();
                            loadedImage = new TextureRegion(texture, 0, 0, width, height);
                            listener.imageLoaded(loadedImage);
                        }
                    }));
                }
                else
                {
                    Gdx.app.postRunnable(new ActionRunnable(new Action2()
                    {
                        @Override
                        public void run()
                        {
                            listener.loadFailed();
                        }
                    }));
                }
            }

            private int download(byte[] data, String url2)
            {
                int offset = 0;
                InputStream input = null;
                try
                {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url2).openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.setUseCaches(true);
                    connection.connect();
                    input = connection.getInputStream();
                    while (true)
                    {
                        // image does not fit into the buffer
                        if (offset == data.length) return 0;
                        int length = input.read(data, offset, data.length - offset);
                        if (length == -1) break;
                        offset += length;
                    }
                    return offset;
                }
                catch (Exception ex)
                {
                    // Any network or stream exception returns 0, which the caller treats the same
                    // as an empty or oversized download; the stream is closed in every case.
                    return 0;
                }
                finally
                {
                    StreamUtils.closeQuietly(input);
                }
            }
        })).start();
    }

}
