/*
 * Builds tall share and download images from a picture file and writes them to disk as PNG. Each
 * compose method decodes the file and stretches it to 576x1024. It draws a footer below the
 * picture with captions and the QR code, and some variants also draw the hand image. The
 * "WithHeader" variants first call drawShareHeader, which draws the header block and the picture
 * and returns the picture's top Y. Each footer is laid out from that Y. Every compose method
 * passes its result to saveDebugBitmap, and saveShareImage writes a finished bitmap to the share
 * image directory for the caller to hand on.
 */
package com.yy.only.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.AccountInfo;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stateless holder of static methods; each call decodes its own resources, so calls share no
 * drawing state.
 */
public final class ShareImageRenderer {

    /**
     * 获取分享图片的bitmap
     * 
     * @param image 原图片路径
     * @param resources 资源
     * @return 失败返回null，成功返回合成后的bitmap
     */
    public static Bitmap composeShareImage(String image, Resources resources) {
        // decodeFile yields null for a missing or undecodable file, and the method then returns
        // null instead of drawing anything.
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        if (bitmap != null) {
            /* 原图片 */
            bitmap = Bitmap.createScaledBitmap(bitmap, 576, 1024, false);
            /* 二维码 */
            Bitmap qrBitmap = BitmapFactory.decodeResource(resources, R.drawable.share_qr_code);
            /* 劈叉手 */
            Bitmap pcsBitmap = BitmapFactory.decodeResource(resources, R.drawable.share_hand_weixin);

            // With the fixed 576-wide picture this is 576 / 2 - 45 = 243, so the QR code and the
            // hand are 243x243 squares that each fit inside half the width.
            int postLogoHeight = bitmap.getWidth() / 2 - 45;
            qrBitmap = Bitmap.createScaledBitmap(qrBitmap, postLogoHeight, postLogoHeight, false);
            pcsBitmap = Bitmap.createScaledBitmap(pcsBitmap, postLogoHeight, postLogoHeight, false);

            // The picture height plus one square plus 200 px for the two caption rows and gaps:
            // 1024 + 243 + 200 = 1467.
            int newHeight = (int) Math.ceil(bitmap.getHeight() + qrBitmap.getHeight() + 200);
            // The canvas keeps the picture's width, so every x position below is computed against
            // 576.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), newHeight, bitmap.getConfig());

            Canvas canvas = new Canvas(newBitmap);
            /* 画底色 */
            canvas.drawColor(Color.parseColor("#f9f9f6"));
            /* 画新bitmap */
            canvas.drawBitmap(newBitmap, new Matrix(), null);
            /* 画缩放后的原图片 */
            canvas.drawBitmap(bitmap, 0, 0, null);

            // Baselines are measured from the picture's bottom edge: the first caption sits at
            // 1024 + 60 = 1084, the second at 1134, and the squares start at 1159 and end at 1402,
            // inside the 1467 height.
            int postY = bitmap.getHeight() + 60;
            String shareTextRowOne = resources.getString(R.string.lock_share_text_row_one);
            String shareTextRowTwo = resources.getString(R.string.lock_share_text_row_two);
            Paint shareTextPaint = new Paint();
            /* 画第一行字 */
            shareTextPaint.setColor(Color.parseColor("#52b7ff"));
            shareTextPaint.setTextSize(32);
            int shareTextRowOneWidth = (int) shareTextPaint.measureText(shareTextRowOne);
            // drawText takes the left edge and the baseline, so subtracting the measured width and
            // halving centres the line; the integer division can move it left by up to one pixel.
            canvas.drawText(shareTextRowOne, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, shareTextPaint);
            /* 画第二行字 */
            shareTextPaint.setColor(Color.parseColor("#5f6569"));
            shareTextPaint.setTextSize(25);
            postY += 50;// 第二行文字位于第一行下方
            int shareTextRowTwoWidth = (int) shareTextPaint.measureText(shareTextRowTwo);
            canvas.drawText(shareTextRowTwo, (bitmap.getWidth() - shareTextRowTwoWidth) / 2, postY, shareTextPaint);
            /* 画二维码 */
            postY += 25;
            // (288 - 243) / 2 = 22 centres the QR code in the left half; the hand uses the same
            // offset from 288, landing at x = 310 in the right half.
            canvas.drawBitmap(qrBitmap, (bitmap.getWidth() / 2 - postLogoHeight) / 2, postY, null);
            /* 画劈叉手 */
            canvas.drawBitmap(pcsBitmap, bitmap.getWidth() / 2 + (bitmap.getWidth() / 2 - postLogoHeight) / 2, postY,
                    null);
            // Writes a copy only in debug mode; the returned bitmap is the same object.
            saveDebugBitmap(newBitmap);
            return newBitmap;
        }
        return null;
    }

    /**
     * Same footer as composeShareImage, but the picture sits below the header from
     * drawShareHeader; returns null when the file does not decode or themeId is null.
     */
    public static Bitmap composeShareImageWithHeader(String themeId, String image, Resources resources) {
        Bitmap newBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        if (bitmap != null && themeId != null) {
            /* 原图片 */
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建画笔
            bitmap = Bitmap.createScaledBitmap(bitmap, 576, 1024, false);
            /* 二维码 */
            Bitmap qrBitmap = BitmapFactory.decodeResource(resources, R.drawable.share_qr_code);
            /* 劈叉手 */
            Bitmap pcsBitmap = BitmapFactory.decodeResource(resources, R.drawable.share_hand_weixin);

            int postLogoHeight = bitmap.getWidth() / 2 - 45;
            qrBitmap = Bitmap.createScaledBitmap(qrBitmap, postLogoHeight, postLogoHeight, false);
            pcsBitmap = Bitmap.createScaledBitmap(pcsBitmap, postLogoHeight, postLogoHeight, false);

            // The extra 580 px covers the 378 px header plus the 200 px footer, with 2 px to
            // spare: 1024 + 243 + 580 = 1847.
            int newHeight = (int) Math.ceil(bitmap.getHeight() + qrBitmap.getHeight() + 580);
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), newHeight, bitmap.getConfig());

            Canvas canvas = new Canvas(newBitmap);
            /* 画底色 */
            canvas.drawColor(Color.parseColor("#f9f9f6"));
            /* 画新bitmap */
            canvas.drawBitmap(newBitmap, new Matrix(), null);

            // drawShareHeader has already drawn the picture at its returned Y of 378, so the first
            // caption baseline is 378 + 1024 + 60 = 1462; the squares then run from 1537 to 1780.
            int postY = drawShareHeader(bitmap, canvas, paint, themeId, newHeight, resources) + bitmap.getHeight() + 60;

            String shareTextRowOne = resources.getString(R.string.lock_share_text_row_one);
            String shareTextRowTwo = resources.getString(R.string.lock_share_text_row_two);
            /* 画第一行字 */
            paint.setStyle(Paint.Style.FILL);
            // The header leaves the shared paint white with stroke width 1, so style, stroke and
            // colour are all reset before the captions.
            paint.setStrokeWidth(0);
            paint.setColor(Color.parseColor("#52b7ff"));
            paint.setTextSize(32);
            int shareTextRowOneWidth = (int) paint.measureText(shareTextRowOne);
            canvas.drawText(shareTextRowOne, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, paint);
            /* 画第二行字 */
            paint.setColor(Color.parseColor("#5f6569"));
            paint.setTextSize(25);
            postY += 50;// 第二行文字位于第一行下方
            int shareTextRowTwoWidth = (int) paint.measureText(shareTextRowTwo);
            canvas.drawText(shareTextRowTwo, (bitmap.getWidth() - shareTextRowTwoWidth) / 2, postY, paint);
            /* 画二维码 */
            postY += 25;
            // Same half-width centring as composeShareImage: the QR code at x = 22 and the hand at
            // x = 310.
            canvas.drawBitmap(qrBitmap, (bitmap.getWidth() / 2 - postLogoHeight) / 2, postY, null);
            /* 画劈叉手 */
            canvas.drawBitmap(pcsBitmap, bitmap.getWidth() / 2 + (bitmap.getWidth() / 2 - postLogoHeight) / 2, postY,
                    null);
            saveDebugBitmap(newBitmap);
        }
        return newBitmap;
    }

    /**
     * 获取分享图片的bitmap
     * 
     * @param image 原图片路径
     * @param resources 资源
     * @return 失败返回null，成功返回合成后的bitmap
     */
    public static Bitmap composeDownloadImage(String image, Resources resources) {
        // Returns null at once when the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        if (bitmap == null) {
            return null;
        }
        /* 原图片 */
        bitmap = Bitmap.createScaledBitmap(bitmap, 576, 1024, false);
        /* 二维码 */
        Bitmap qrBitmap = BitmapUtils.drawableToBitmap(resources.getDrawable(R.drawable.share_qr_code));

        int postLogoHeight = bitmap.getWidth() / 2 - 45;
        qrBitmap = Bitmap.createScaledBitmap(qrBitmap, postLogoHeight, postLogoHeight, false);

        // Here 230 px of footer holds five text rows and one centred square: 1024 + 243 + 230 =
        // 1497.
        int newHeight = (int) Math.ceil(bitmap.getHeight() + qrBitmap.getHeight() + 230);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), newHeight, bitmap.getConfig());

        Canvas canvas = new Canvas(newBitmap);
        /* 画底色 */
        canvas.drawColor(Color.WHITE);
        /* 画新bitmap */
        canvas.drawBitmap(newBitmap, new Matrix(), null);
        /* 画缩放后的原图片 */
        canvas.drawBitmap(bitmap, 0, 0, null);

        String shareAppName = resources.getString(R.string.app_name);
        String shareTextRowTwo = resources.getString(R.string.lock_share_text_row_twos);
        String shareTextRowThree = resources.getString(R.string.scan_share_code_and_download_three);
        String shareTextRowFour = resources.getString(R.string.scan_share_code_and_download_four);
        String shareWebSite = resources.getString(R.string.dida_yy_domain);
        Paint shareTextPaint = new Paint();
        /* 画app名字 */
        shareTextPaint.setColor(Color.parseColor("#52b7ff"));
        shareTextPaint.setTextSize(40);
        int shareTextRowOneWidth = (int) shareTextPaint.measureText(shareAppName);
        // Baselines from here are 1074 (app name), 1124 (second row), QR top 1134, 1397, 1432 and
        // 1467 (site), which leaves 30 px under the last row.
        int postY = bitmap.getHeight() + 50;
        canvas.drawText(shareAppName, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, shareTextPaint);

        /* 画第二行字 */
        shareTextPaint.setTextSize(30);
        postY += 50;// 第二行文字位于第一行下方
        int shareTextRowTwoWidth = (int) shareTextPaint.measureText(shareTextRowTwo);
        canvas.drawText(shareTextRowTwo, (bitmap.getWidth() - shareTextRowTwoWidth) / 2, postY, shareTextPaint);

        /* 画二维码 */
        postY += 10;
        // A single square, so it is centred across the full width: (576 - 243) / 2 = 166.
        canvas.drawBitmap(qrBitmap, (bitmap.getWidth() - postLogoHeight) / 2, postY, null);

        /* 画第三行字 */
        shareTextPaint.setTextSize(22);
        shareTextPaint.setColor(Color.parseColor("#999999"));
        shareTextRowOneWidth = (int) shareTextPaint.measureText(shareTextRowThree);
        // The QR code top is at 1134, so adding its height plus 20 puts this row's baseline 20 px
        // below the QR code's bottom edge.
        postY += qrBitmap.getHeight() + 20;
        canvas.drawText(shareTextRowThree, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, shareTextPaint);

        /* 画第四行字 */
        postY += 35;
        shareTextRowOneWidth = (int) shareTextPaint.measureText(shareTextRowFour);
        canvas.drawText(shareTextRowFour, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, shareTextPaint);

        /* 画网址 */
        postY += 35;
        shareTextPaint.setColor(Color.parseColor("#bfc1c4"));
        shareTextRowOneWidth = (int) shareTextPaint.measureText(shareWebSite);
        // Kept as a separate value because the two rule lines below are placed relative to the
        // text's left and right edges.
        int postX = (bitmap.getWidth() - shareTextRowOneWidth) / 2;
        // The two lines that follow use this same grey paint and sit 4 px above the baseline. One
        // runs from the left border to 10 px before the text, the other from 10 px after the text
        // to the right border. A very wide string makes the left line's end x smaller than its
        // start.
        canvas.drawText(shareWebSite, postX, postY, shareTextPaint);
        // 画网址前面的横线
        canvas.drawLine(0, postY - 4, postX - 10, postY - 4, shareTextPaint);
        // 画网址后面的横线
        canvas.drawLine((bitmap.getWidth() + shareTextRowOneWidth) / 2 + 10, postY - 4, bitmap.getWidth(), postY - 4,
                shareTextPaint);
        // Debug copy only; the bitmap itself is returned unchanged.
        saveDebugBitmap(newBitmap);

        return newBitmap;
    }

    /**
     * Download layout placed under the header from drawShareHeader; returns null when the file
     * does not decode or themeId is null.
     */
    public static Bitmap composeDownloadImageWithHeader(String themeId, String image, Resources resources) {
        Bitmap newBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        if (bitmap != null && themeId != null) {
            /* 原图片 */
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建画笔
            bitmap = Bitmap.createScaledBitmap(bitmap, 576, 1024, false);
            /* 二维码 */
            Bitmap qrBitmap = BitmapUtils.drawableToBitmap(resources.getDrawable(R.drawable.share_qr_code));

            int postLogoHeight = bitmap.getWidth() / 2 - 45;
            qrBitmap = Bitmap.createScaledBitmap(qrBitmap, postLogoHeight, postLogoHeight, false);

            // Header 378 + picture 1024 + QR code 243 + 242 px of footer text gives 1887; the site
            // baseline ends at 1845.
            int newHeight = (int) Math.ceil(bitmap.getHeight() + qrBitmap.getHeight() + 620);
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), newHeight, bitmap.getConfig());

            Canvas canvas = new Canvas(newBitmap);
            /* 画底色 */
            canvas.drawColor(Color.parseColor("#f9f9f6"));
            /* 画新bitmap */
            canvas.drawBitmap(newBitmap, new Matrix(), null);

            int postY = drawShareHeader(bitmap, canvas, paint, themeId, newHeight, resources) + bitmap.getHeight() + 60;

            String shareAppName = resources.getString(R.string.app_name);
            String shareTextRowTwo = resources.getString(R.string.lock_share_text_row_twos);
            String shareTextRowThree = resources.getString(R.string.scan_share_code_and_download_three);
            String shareTextRowFour = resources.getString(R.string.scan_share_code_and_download_four);
            String shareWebSite = resources.getString(R.string.dida_yy_domain);
            /* 画app名字 */
            paint.setColor(Color.parseColor("#52b7ff"));
            paint.setTextSize(40);
            int shareTextRowOneWidth = (int) paint.measureText(shareAppName);
            // Shifts the first row up from 1462 to 1452, so the rows run 1452, 1502, QR code
            // 1512–1755, 1775, 1810 and 1845.
            postY -= 10;// 向上移动10像素
            canvas.drawText(shareAppName, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, paint);

            /* 画第二行字 */
            paint.setTextSize(30);
            postY += 50;// 第二行文字位于第一行下方
            int shareTextRowTwoWidth = (int) paint.measureText(shareTextRowTwo);
            canvas.drawText(shareTextRowTwo, (bitmap.getWidth() - shareTextRowTwoWidth) / 2, postY, paint);

            /* 画二维码 */
            postY += 10;
            canvas.drawBitmap(qrBitmap, (bitmap.getWidth() - postLogoHeight) / 2, postY, null);

            /* 画第三行字 */
            paint.setTextSize(22);
            paint.setColor(Color.parseColor("#999999"));
            shareTextRowOneWidth = (int) paint.measureText(shareTextRowThree);
            // The QR code is 243 px tall, so this baseline lands 20 px below it.
            postY += qrBitmap.getHeight() + 20;
            canvas.drawText(shareTextRowThree, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, paint);

            /* 画第四行字 */
            postY += 35;
            shareTextRowOneWidth = (int) paint.measureText(shareTextRowFour);
            canvas.drawText(shareTextRowFour, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, paint);

            /* 画网址 */
            postY += 35;
            paint.setColor(Color.parseColor("#bfc1c4"));
            paint.setStyle(Paint.Style.FILL);
            // The width is measured with size 22, the last size set, so the rule lines are placed
            // against the text as drawn.
            shareTextRowOneWidth = (int) paint.measureText(shareWebSite);
            int startPoint = (bitmap.getWidth() - shareTextRowOneWidth) / 2;
            canvas.drawText(shareWebSite, startPoint, postY, paint);
            // 画网址前面的横线
            canvas.drawLine(0, postY - 4, startPoint - 10, postY - 4, paint);
            // 画网址后面的横线
            canvas.drawLine((bitmap.getWidth() + shareTextRowOneWidth) / 2 + 10, postY - 4, bitmap.getWidth(),
                    postY - 4, paint);
            saveDebugBitmap(newBitmap);
        }
        return newBitmap;
    }

    /**
     * 获取分享图片的bitmap,直接扫码分享
     * 
     * @param image 原图片路径
     * @param resources 资源
     * @return 失败返回null，成功返回合成后的bitmap
     */
    public static Bitmap composeQrDownloadImage(String image, Resources resources) {
        // Returns null when the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        if (bitmap == null) {
            return null;
        }
        /* 原图片 */
        bitmap = Bitmap.createScaledBitmap(bitmap, 576, 1024, false);
        /* 二维码 */
        Bitmap qrBitmap = BitmapUtils.drawableToBitmap(resources.getDrawable(R.drawable.share_qr_code));

        int postLogoHeight = bitmap.getWidth() / 2 - 45;
        qrBitmap = Bitmap.createScaledBitmap(qrBitmap, postLogoHeight, postLogoHeight, false);

        // Four text rows plus the square: 1024 + 243 + 200 = 1467. The baselines are 1074, 1124,
        // QR code 1134–1377, 1397 and 1432.
        int newHeight = (int) Math.ceil(bitmap.getHeight() + qrBitmap.getHeight() + 200);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), newHeight, bitmap.getConfig());

        Canvas canvas = new Canvas(newBitmap);
        /* 画底色 */
        canvas.drawColor(Color.WHITE);
        /* 画新bitmap */
        canvas.drawBitmap(newBitmap, new Matrix(), null);
        /* 画缩放后的原图片 */
        canvas.drawBitmap(bitmap, 0, 0, null);

        String shareAppName = resources.getString(R.string.app_name);
        String shareTextRowTwo = resources.getString(R.string.lock_share_text_row_twos);
        // Uses a single scan caption in place of the two rows of composeDownloadImage, which is
        // why this layout is 30 px shorter.
        String shareTextRowThree = resources.getString(R.string.scan_share_code_and_download);
        String shareWebSite = resources.getString(R.string.dida_yy_domain);
        Paint shareTextPaint = new Paint();
        /* 画app名字 */
        shareTextPaint.setColor(Color.parseColor("#52b7ff"));
        shareTextPaint.setTextSize(40);
        int shareTextRowOneWidth = (int) shareTextPaint.measureText(shareAppName);
        int postY = bitmap.getHeight() + 50;
        canvas.drawText(shareAppName, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, shareTextPaint);

        /* 画第二行字 */
        shareTextPaint.setTextSize(30);
        postY += 50;// 第二行文字位于第一行下方
        int shareTextRowTwoWidth = (int) shareTextPaint.measureText(shareTextRowTwo);
        canvas.drawText(shareTextRowTwo, (bitmap.getWidth() - shareTextRowTwoWidth) / 2, postY, shareTextPaint);

        /* 画二维码 */
        postY += 10;
        // Centred across the full width at x = 166.
        canvas.drawBitmap(qrBitmap, (bitmap.getWidth() - postLogoHeight) / 2, postY, null);

        /* 画第三行字 */
        shareTextPaint.setTextSize(22);
        shareTextPaint.setColor(Color.parseColor("#999999"));
        shareTextRowOneWidth = (int) shareTextPaint.measureText(shareTextRowThree);
        // 20 px below the QR code's bottom edge at 1377, giving 1397.
        postY += qrBitmap.getHeight() + 20;
        canvas.drawText(shareTextRowThree, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, shareTextPaint);

        /* 画网址 */
        postY += 35;
        shareTextPaint.setColor(Color.parseColor("#bfc1c4"));
        shareTextRowOneWidth = (int) shareTextPaint.measureText(shareWebSite);
        // The two lines that follow sit 4 px above the site text's baseline and stop 10 px short
        // of each side of it.
        int startPoint = (bitmap.getWidth() - shareTextRowOneWidth) / 2;
        canvas.drawText(shareWebSite, startPoint, postY, shareTextPaint);
        // 画网址前面的横线
        canvas.drawLine(0, postY - 4, startPoint - 10, postY - 4, shareTextPaint);
        // 画网址后面的横线
        canvas.drawLine((bitmap.getWidth() + shareTextRowOneWidth) / 2 + 10, postY - 4, bitmap.getWidth(), postY - 4,
                shareTextPaint);
        saveDebugBitmap(newBitmap);

        return newBitmap;
    }

    /**
     * Header variant of composeQrDownloadImage; returns null when the file does not decode or
     * themeId is null.
     */
    public static Bitmap composeQrDownloadImageWithHeader(String themeId, String image, Resources resources) {
        Bitmap newBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        if (bitmap != null && themeId != null) {
            /* 原图片 */
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建画笔
            bitmap = Bitmap.createScaledBitmap(bitmap, 576, 1024, false);
            /* 二维码 */
            Bitmap qrBitmap = BitmapUtils.drawableToBitmap(resources.getDrawable(R.drawable.share_qr_code));

            int postLogoHeight = bitmap.getWidth() / 2 - 45;
            qrBitmap = Bitmap.createScaledBitmap(qrBitmap, postLogoHeight, postLogoHeight, false);

            // 1024 + 243 + 585 = 1852; the site baseline ends at 1810, leaving 42 px below it.
            int newHeight = (int) Math.ceil(bitmap.getHeight() + qrBitmap.getHeight() + 585);
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), newHeight, bitmap.getConfig());

            Canvas canvas = new Canvas(newBitmap);
            /* 画底色 */
            canvas.drawColor(Color.parseColor("#f9f9f6"));
            /* 画新bitmap */
            canvas.drawBitmap(newBitmap, new Matrix(), null);

            int postY = drawShareHeader(bitmap, canvas, paint, themeId, newHeight, resources) + bitmap.getHeight() + 60;

            String shareAppName = resources.getString(R.string.app_name);
            String shareTextRowTwo = resources.getString(R.string.lock_share_text_row_twos);
            String shareTextRowThree = resources.getString(R.string.scan_share_code_and_download);
            String shareWebSite = resources.getString(R.string.dida_yy_domain);
            /* 画app名字 */
            canvas.save();
            paint.setColor(Color.parseColor("#52b7ff"));
            paint.setTextSize(40);
            int shareTextRowOneWidth = (int) paint.measureText(shareAppName);
            // Moves the first row from 1462 to 1452; the rest follow as 1502, QR code 1512–1755,
            // 1775 and 1810.
            postY -= 10;// 向上移动10像素
            canvas.drawText(shareAppName, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, paint);

            /* 画第二行字 */
            paint.setTextSize(30);
            postY += 50;// 第二行文字位于第一行下方
            int shareTextRowTwoWidth = (int) paint.measureText(shareTextRowTwo);
            canvas.drawText(shareTextRowTwo, (bitmap.getWidth() - shareTextRowTwoWidth) / 2, postY, paint);

            /* 画二维码 */
            postY += 10;
            canvas.drawBitmap(qrBitmap, (bitmap.getWidth() - postLogoHeight) / 2, postY, null);

            /* 画第三行字 */
            paint.setTextSize(22);
            paint.setColor(Color.parseColor("#999999"));
            shareTextRowOneWidth = (int) paint.measureText(shareTextRowThree);
            postY += qrBitmap.getHeight() + 20;
            canvas.drawText(shareTextRowThree, (bitmap.getWidth() - shareTextRowOneWidth) / 2, postY, paint);

            /* 画网址 */
            postY += 35;
            paint.setColor(Color.parseColor("#bfc1c4"));
            shareTextRowOneWidth = (int) paint.measureText(shareWebSite);
            int startPoint = (bitmap.getWidth() - shareTextRowOneWidth) / 2;
            canvas.drawText(shareWebSite, startPoint, postY, paint);
            // 画网址前面的横线
            canvas.drawLine(0, postY - 4, startPoint - 10, postY - 4, paint);
            // 画网址后面的横线
            canvas.drawLine((bitmap.getWidth() + shareTextRowOneWidth) / 2 + 10, postY - 4, bitmap.getWidth(),
                    postY - 4, paint);
            saveDebugBitmap(newBitmap);
        }
        return newBitmap;
    }

    /**
     * 画分享图片的头部（背景、logo、头像、主题信息）和原图片
     * 
     * @return 原图片绘制的起始Y坐标
     */
    private static int drawShareHeader(Bitmap bitmap, Canvas canvas, Paint paint, String themeId, int height,
            Resources resources) {
        // Draws the shared header onto the caller's canvas and then the picture under it. It
        // returns the picture's top Y, which the callers add the picture height and 60 to.
        Bitmap headBackground = BitmapFactory.decodeResource(resources, R.drawable.share_head_bg);
        Bitmap logo = BitmapFactory.decodeResource(resources, R.drawable.share_image_logo);
        Bitmap logoFirstPublish = BitmapFactory.decodeResource(resources, R.drawable.share_first_publish);

        int postX, postY;
        // The whole header background is stretched into a 576x170 band across the top, whatever
        // its own size.
        Rect src = new Rect(0, 0, headBackground.getWidth(), headBackground.getHeight());
        Rect dst = new Rect(0, 0, bitmap.getWidth(), 170);
        canvas.drawBitmap(headBackground, src, dst, paint);

        /* 画logo */
        postX = 24;
        postY = 14;
        canvas.drawBitmap(logo, postX, postY, paint);

        /* 画头像和个人信息 */
        AccountInfo account = AccountManager.getInstance().getContact();
        // Without a contact the designer line uses the fixed name "Locker".
        String name = account == null ? "Locker" : account.getName();
        String head = String.format(resources.getString(R.string.freelance_designer), name);
        String themeInfo = String.format(resources.getString(R.string.fetch_theme_code), themeId);
        String fetchText = resources.getString(R.string.fetch_theme_with_code);
        // When no stored photo path decodes to a bitmap, the bundled default head is used instead.
        String headImage = PreferenceStorage.getString("PREFS_KEY_OF_PHOTO_HEAD_PATH", "");
        Bitmap headBitmap = BitmapFactory.decodeFile(headImage);
        if (headBitmap == null) {
            // 没有自定义头像时使用默认头像
            headBitmap = BitmapFactory.decodeResource(resources, R.drawable.account_head_default);
        }
        // Both the avatar and the first-publish badge are drawn at this 126 px size.
        final int headLen = 126;
        // Rounded before scaling, so the circular mask is applied at the source resolution and
        // then resized without filtering.
        headBitmap = BitmapUtils.toRoundBitmap(headBitmap);
        headBitmap = Bitmap.createScaledBitmap(headBitmap, headLen, headLen, false);
        postY = 92;
        paint.setAntiAlias(true);
        // Centred at (576 - 126) / 2 = 225 with its top at 92, so it overlaps the 170 px band.
        canvas.drawBitmap(headBitmap, (bitmap.getWidth() - headBitmap.getWidth()) / 2, postY, paint);
        // 画头像外面轮廓
        paint.setColor(Color.parseColor("#f9f9f6"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // A 4 px ring of radius 63 + 2 = 65 around the centre (288, 155), drawn in the page colour
        // to outline the avatar.
        canvas.drawCircle(bitmap.getWidth() / 2, postY + headBitmap.getHeight() / 2, headBitmap.getWidth() / 2 + 2,
                paint);

        // 画head字
        postY += headBitmap.getHeight() + 45;
        // The designer line's baseline is 92 + 126 + 45 = 263.
        paint.setTextSize(28);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.parseColor("#0099ff"));
        postX = (int) paint.measureText(head);
        postX = (bitmap.getWidth() - postX) / 2;
        canvas.drawText(head, postX, postY, paint);

        // 画themeInfo字
        postY += 40;
        // The theme line's baseline is 263 + 40 = 303.
        paint.setTextSize(24);
        paint.setColor(Color.parseColor("#474757"));
        postX = (int) paint.measureText(themeInfo);
        postX = (bitmap.getWidth() - postX) / 2;
        canvas.drawText(themeInfo, postX, postY, paint);

        // 画首发标志
        Bitmap firstPublishBitmap = BitmapUtils.toRoundBitmap(logoFirstPublish);
        firstPublishBitmap = Bitmap.createScaledBitmap(firstPublishBitmap, headLen, headLen, false);
        // The badge is placed 50 px from the right edge at x = 576 - 126 - 50 = 400, and its top
        // is 303 - 50 - 63 = 190.
        postX = bitmap.getWidth() - firstPublishBitmap.getWidth() - 50;
        int firstPublishY = postY - 50 - firstPublishBitmap.getHeight() / 2;
        canvas.drawBitmap(firstPublishBitmap, postX, firstPublishY, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        // 画fetch字
        postY += 40;
        paint.setTextSize(20);
        postX = (int) paint.measureText(fetchText);
        postX = (bitmap.getWidth() - postX) / 2;
        canvas.drawText(fetchText, postX, postY, paint);

        // The fetch line is at 343, so the picture's top is 343 + 35 = 378, the value returned.
        postY += 35;
        // Drawn with no paint, so the picture keeps its own pixels and ignores the anti-alias
        // flag.
        canvas.drawBitmap(bitmap, 0, postY, null);
        paint.setColor(Color.WHITE);
        // Fills everything from the picture's bottom (1402) down to the canvas height with white,
        // so the caller's footer text is drawn over white rather than the page colour.
        canvas.drawRect(new Rect(0, bitmap.getHeight() + postY, bitmap.getWidth(), height), paint);
        // Returns 378 for every call, because all the offsets above are fixed.
        return postY;
    }

    /**
     * Only in debug mode; each call overwrites the same fixed file, and errors are printed, not
     * thrown.
     */
    private static void saveDebugBitmap(Bitmap bitmap) {
        if (DebugLog.isDebugMode()) {
            File f = new File("/sdcard/test.png");
            try {
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Outside debug mode nothing is written, only this log line.
            Log.d("Debug", "Debug Mode is closed");
        }
    }

    /**
     * Always writes to share.png in the share image directory and overwrites the previous file.
     * The absolute path is returned even when the write threw, since the exception is only
     * printed.
     */
    public static String saveShareImage(Bitmap bitmap) {
        File f = new File(PathUtils.getShareImageDir(), "share.png");
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.log("share image path->" + f.getAbsolutePath());
        return f.getAbsolutePath();
    }
}
