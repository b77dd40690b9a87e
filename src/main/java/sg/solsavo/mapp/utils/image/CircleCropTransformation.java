/*
 * Glide bitmap transformation that cuts the largest centred square out of the incoming bitmap and
 * paints it as an anti-aliased circle on a transparent square bitmap. The output bitmap is taken
 * from Glide's bitmap pool when one of the right size is free, and is handed back wrapped so the
 * pool can reclaim it later.
 */
package sg.solsavo.mapp.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CircleCropTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public CircleCropTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleCropTransformation(BitmapPool pool) {
        bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outputWidth, int outputHeight) {
        Bitmap avatar = resource.get();
        // The circle's diameter is the shorter side. For a 400x300 bitmap, size is 300, the
        // horizontal offset is 50 and the vertical offset is 0.
        int size = Math.min(avatar.getWidth(), avatar.getHeight());

        int width = (avatar.getWidth() - size) / 2;
        int height = (avatar.getHeight() - size) / 2;

        // The pool may return null when it has no free 300x300 ARGB_8888 bitmap, so a new one is
        // created in that case.
        Bitmap pooled = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (pooled == null) {
            pooled = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(pooled);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by the negative offsets moves the centred square to the canvas
        // origin. With the 400x300 example, source columns 50 to 350 land on canvas columns 0 to
        // 300.
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // The result is wrapped with the pool so the square bitmap can be returned to it when
        // released.
        return BitmapResource.obtain(pooled, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so changing it stops earlier cached results from
        // being reused.
        return "GlideCircleTransformation";
    }


}
