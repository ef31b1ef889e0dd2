/*
 * Shows the signed-in account's name, sex and avatar and lets each be changed. The name and sex
 * rows hand off to listener classes. The avatar is downloaded into a fixed temp file. A new
 * picture from the gallery or camera is scaled, written over that same file and sent, together
 * with the current name and sex, to AccountManager.updateProfile. Without an account the screen
 * finishes at once.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.AccountInfo;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.PhotoPicker;
import com.yy.only.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The signed-in user's name, sex and avatar; each change is sent to the server. */
public class PersonalProfileActivity extends BasicActivity {
    /**
     * Width in pixels of the stored avatar; its height follows the picture's aspect ratio.
     */
    private static final int AVATAR_SIZE = 256;

    File avatarFile;
    AccountInfo profile;
    /**
     * onActivityResult reads the camera photo's file from this instance.
     */
    PhotoPicker photoPicker = new PhotoPicker();
    private ImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_profile_activity);
        TitleBar.setup(this, getString(R.string.profile_title));
        profile = AccountManager.getInstance().getContact();
        // Only a signed-in user has a profile to edit.
        if (profile == null) {
            finish();
            return;
        }
        // The same file holds the downloaded avatar and any newly picked one, so a new pick
        // overwrites the downloaded copy.
        avatarFile = new File(PathUtils.getTempDir() + "avatar.jpg");
        TextView nameView = (TextView) findViewById(R.id.profile_name);
        TextView sexView = (TextView) findViewById(R.id.profile_sex);
        avatarView = (ImageView) findViewById(R.id.profile_avatar);
        nameView.setText(profile.getName());
        // Any sex value other than 1, including 0, is shown as woman.
        sexView.setText(profile.getSex() == 1 ? R.string.sex_man : R.string.profile_sex_woman);
        findViewById(R.id.profile_name_row).setOnClickListener(new ProfileFieldClickListener(this, nameView));
        findViewById(R.id.profile_sex_row).setOnClickListener(new ProfileEditClickListener(this, sexView));
        avatarView.setOnClickListener(new PhotoClickListener(this, avatarView));
        if (!TextUtils.isEmpty(profile.getHeadImage())) {
            FileDownloader.download(avatarFile.getAbsolutePath(), profile.getHeadImage(), new AvatarLoadListener(this, avatarView));
        }
    }

    // A picture from the gallery (274) or the camera becomes the new avatar.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the avatar and profile unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap picture = null;
        try {
            // A gallery result carries a content Uri in data; a camera result is read from the
            // picker's file instead, so its data may be null.
            if (requestCode == 274 && data != null && data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(in);
                in.close();
            } else if (requestCode == PhotoPicker.REQUEST_TAKE_PHOTO) {
                picture = BitmapFactory.decodeFile(photoPicker.getPhotoFile().getAbsolutePath());
            }
            // An undecodable picture, or any other request code, ends here without an update.
            if (picture == null) {
                return;
            }
            // Integer maths sets the height: 1024x768 becomes 256x192, and 600x900 becomes
            // 256x384.
            Bitmap avatar = Bitmap.createScaledBitmap(picture, AVATAR_SIZE, AVATAR_SIZE * picture.getHeight() / picture.getWidth(), true);
            FileOutputStream out = new FileOutputStream(avatarFile);
            // The file is fully written and closed before its path is uploaded below.
            avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            avatarView.setImageBitmap(BitmapUtils.toAvatarBitmap(avatar));
            // The name and sex are sent unchanged; only the avatar path is new.
            AccountManager.getInstance().updateProfile(profile.getName(), profile.getSex(), avatarFile.getAbsolutePath());
        } catch (Exception e) {
            // Any failure, such as an unreadable stream or a write error, is only printed, and the
            // profile is not updated.
            e.printStackTrace();
        }
    }
}
