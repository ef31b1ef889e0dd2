/*
 * Menu base for image elements. It picks a picture from the system gallery, sends it to
 * ShapePhotoActivity for cutting, and puts the result on the element. pickImage starts request 3;
 * onActivityResult turns the chosen URI into request 5 through openShapeEditor. When request 5
 * returns, the bitmap is taken out of BitmapCache by its key and passed with the mask path to
 * applyImage. startEdition must run first, since finishEdition, applyImage and setImage all use
 * the element it stores.
 */
package com.yy.only.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.yy.only.activity.DiyEditor;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.ImageElement;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapUtils;

/**
 * 图像选取菜单，封装了相册选取图像的功能，并且打开抠图窗口，获取到了抠好的图像。
 * applyImage(Bitmap,String)接口用来把抠图结果设置到element中。
 * 
 *
 */
public class ImagePickMenu extends EditionMenu {

    protected DiyEditor editor;
    protected ImageElement element;

    public ImagePickMenu(DiyEditor editor) {
        this.editor = editor;
    }

    @Override
    public void startEdition(DiyElement selected, boolean isAdded) {
        // selected must be a non-null ImageElement, because it is cast and startEditionFlow is
        // called on it directly.
        this.element = (ImageElement) selected;
        element.startEditionFlow();
    }

    @Override
    public void finishEdition() {
        element.finishEditionFlow();
    }

    /**
     * 打开系统相册
     */
    protected final void pickImage() {
        Intent openAlbumIntent = new Intent();
        openAlbumIntent.setType("image/*");
        openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
        // The result comes back to onActivityResult under code 3.
        editor.startActivityForResult(3, openAlbumIntent);
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes other than 3 and 5 return false.
        boolean handled = true;
        // 3: 相册选图, 5: 形状编辑
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // A successful pick that carries no URI ends here without opening the shape
                // editor.
                if (uri != null) {
                    openShapeEditor(uri);
                }
            } else {
                // A canceled pick puts the decor view back into fullscreen layout on API 16 and
                // above, where these flags exist. After a successful pick the flags are instead
                // restored when the shape editor returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    editor.getActivity().getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                String key = bundle.getString("KEY_IMAGE_ID");
                // The bitmap arrives as a cache key rather than in the intent. Removing the entry
                // right after reading it leaves the cache no longer holding it.
                Bitmap image = BitmapCache.getInstance().get(key);
                BitmapCache.getInstance().remove(key);
                String maskPath = data.getStringExtra("EXTRA_MASK_PATH_STRING");
                applyImage(image, maskPath);
            }
            // Fullscreen flags are reapplied whether or not the shape editor returned a result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                editor.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * 可以重写此方法来实现把图片显示到不同类型的图片元素上。
     * 宽或高超过250时按比例缩小。
     */
    protected void applyImage(Bitmap image, String maskPath) {
        Bitmap target = null;
        if (image != null) {
            float width = image.getWidth();
            float height = image.getHeight();
            // For example, a 1000x500 image gives scale min(0.25, 0.5) = 0.25 and becomes 250x125,
            // and a 200x300 image gives min(1.25, 0.833) = 0.833 and becomes about 167x250. An
            // image within 250 on both sides is used as it is.
            if (width > 250.0F || height > 250.0F) {
                float scale = Math.min(250.0F / width, 250.0F / height);
                target = BitmapUtils.scale(image, scale);
            } else {
                target = image;
            }
        }
        // A null image reaches the element as a null target, together with the mask path.
        element.setImage(target, maskPath);
    }

    /**
     * 打开选取的图像的形状编辑窗口
     */
    protected void openShapeEditor(Uri uri) {
        Intent intent = new Intent(editor.getActivity(), ShapePhotoActivity.class);
        // The URI is passed as a string, with the editor's theme id and a default shape index of
        // 1. Code 5 brings the cut result back.
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_THEME_ID", editor.getThemeId());
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
        editor.startActivityForResult(5, intent);
    }

    /**
     * 设置图片内容
     * 
     * @param image
     *            设置的图片
     * @param mask
     *            为0时向element传入true，否则传入false
     */
    public void setImage(Bitmap image, int mask) {
        element.setImage(image, mask == 0);
    }
}
