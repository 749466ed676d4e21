/*
 * Renders a view into a bitmap and writes a bitmap to external storage where the media scanner can
 * index it. convertViewToBitmap draws the view at its current size into a new ARGB_8888 bitmap, or
 * returns null when the view has no size. saveBitmap compresses the bitmap as WEBP into an "image"
 * folder at the root of external storage, asks the media scanner to index it and toasts the
 * result. Given a null bitmap, saveBitmap only toasts and logs.
 */
package com.mellevan.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.mellevan.shoppingguide.ui.widget.toast.ToastUtils;
import com.mellevan.shoppingguide.util.dimen.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewBitmapSaver {

    /**
     * 将视图转换成Bitmap
     *
     * @param view 视图对象
     * @return Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // Both values come from the last layout pass; a view that has not been laid out reports 0
        // and gets null back.
        int w = view.getWidth();
        int h = view.getHeight();
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bitmap = null;
        if (w != 0 && h != 0) {
            // ARGB_8888 takes 4 bytes per pixel, so a 720×1280 view needs about 3.7 MB.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // 视图尚无尺寸时无法绘制
        if (bitmap == null) {
            return null;
        }
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.TRANSPARENT);
        // Lays the view out at the origin with its current size, so drawing starts at (0,0) of the
        // canvas.
        view.layout(0, 0, w, h);
        view.draw(c);
        // Drawing goes straight to the canvas, so the cache enabled above is dropped once the
        // bitmap is filled.
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 保存bitmap到本地
     *
     * @param context  用于发送媒体扫描广播
     * @param bitmap   要保存的图片
     * @param quality  压缩质量
     * @param picName  文件名
     */
    public static void saveBitmap(Context context, Bitmap bitmap, int quality,
                                  String picName) {
        LogUtil.debug("ViewToPngUtil---saveBitmap-->开始保存");
        if (bitmap != null) {
            // Writing to the root of external storage needs the storage write permission; without
            // it, opening the stream fails.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File filedir = new File(filePath);
            if (!filedir.exists()) {
                // The mkdirs result is not checked; if the folder cannot be made, the failure
                // shows up as FileNotFoundException when the stream opens.
                filedir.mkdirs();
            }
            File file = new File(filePath, picName);
            // An existing file with the same name is deleted first, so saving overwrites it.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The image is always WEBP whatever extension picName has; quality is in the range
                // 0–100.
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
                out.flush();
                out.close();
                // Asks the media scanner to index the new file by its file URI.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtils.showToast("");
                LogUtil.debug("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtils.showToast("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtils.showToast("");
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("");
            LogUtil.debug("ViewToPngUtil---createAndSave-->null");
        }

    }
}
